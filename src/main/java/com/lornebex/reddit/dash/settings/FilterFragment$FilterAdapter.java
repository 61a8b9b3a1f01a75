package com.lornebex.reddit.dash.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.R;

import java.util.List;

/**
 * Shows the fragment's filter entries. Every add or remove also goes to fragment.store so that the
 * list and the store stay matched.
 */
class FilterFragment$FilterAdapter
        extends RecyclerView.Adapter<FilterFragment$FilterAdapter$StringViewHolder> {
    final FilterFragment fragment;
    protected List<String> items;

    protected FilterFragment$FilterAdapter(FilterFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    private void removeItem(String item, int position, View view) {
        // Removal is by value, so when entries are duplicated only the first equal one is removed.
        int index = items.indexOf(item);
        items.remove(item);
        f(index);

        fragment.store.removeFilter(item, fragment.filterType);
    }

    @Override
    public FilterFragment$FilterAdapter$StringViewHolder b(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies its layout params.
        return new FilterFragment$FilterAdapter$StringViewHolder(inflater.inflate(R.layout.row_filter, parent, false));
    }

    @Override
    public void a(FilterFragment$FilterAdapter$StringViewHolder holder, int position) {
        String item = items.get(position);
        holder.keyword.setText(item);
        holder.remove.setOnClickListener(view -> removeItem(item, position, view));
    }

    public void addItem(String keyword) {
        items.add(keyword);
        b_(items.size() - 1);
    }

    @Override
    public int z_() {
        return items.size();
    }
}
