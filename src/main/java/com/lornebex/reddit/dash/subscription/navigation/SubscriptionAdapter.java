/*
 * Keeps its own copy of the subscription rows and one selected model. updateItems turns a new list
 * into single removals, inserts and moves through removeAt, insertAt and moveItem, after which
 * items matches the new list in content and order. Rows are highlighted by equality with
 * selectedModel rather than by index, and a row click updates the selection before calling the
 * listener.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.SubscriptionType;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    /**
     * Index of selectedModel in items, or -1 when it is absent; recomputed by setSelectedModel,
     * updateItems and row clicks.
     */
    int selectedPosition;
    SubscriptionModel selectedModel;
    private Context context;
    private List<SubscriptionModel> items;
    OnSubscriptionClickListener listener;
    private int backgroundResId;

    public SubscriptionAdapter(Context context, List<SubscriptionModel> items, SubscriptionModel currentSubscription, OnSubscriptionClickListener listener) {
        this.context = context;
        // Copied so removals, inserts and moves never change the caller's list, which the fragment
        // keeps filtering.
        this.items = new ArrayList<SubscriptionModel>(items);
        this.listener = listener;

        setSelectedModel(currentSubscription);

        // Looked up once; unselected rows reuse this background, and 0 is kept if the theme lacks
        // the attribute.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        backgroundResId = a.getResourceId(0, 0);
        a.recycle();
    }

    private void removeMissing(List<SubscriptionModel> newModels) {
        // Walks backwards so removing index i never shifts an entry still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            final SubscriptionModel model = items.get(i);
            if (!newModels.contains(model)) {
                removeAt(i);
            }
        }
    }

    private void addMissing(List<SubscriptionModel> newModels) {
        final int N = newModels.size();
        // Runs forward after removeMissing, so every earlier new model is already present and
        // index i is in range. Example: items [A, C], new [A, B, C] inserts B at 1.
        for (int i = 0; i < N; i++) {
            final SubscriptionModel model = newModels.get(i);
            if (!items.contains(model)) {
                insertAt(i, model);
            }
        }
    }

    private void reorderToMatch(List<SubscriptionModel> newModels) {
        // Fills from the end: once a suffix matches, the wanted model sits at or before
        // toPosition, so moving it leaves the suffix intact. Example: items [B, A, C], new [A, B,
        // C]: B moves from 0 to 1.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final SubscriptionModel model = newModels.get(toPosition);
            final int fromPosition = items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public SubscriptionModel removeAt(int position) {
        final SubscriptionModel model = items.remove(position);
        f(position);
        return model;
    }

    @Override
    public SubscriptionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubscriptionAdapter.ViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_navigation_subscription, viewGroup, false));
    }

    public void insertAt(int position, SubscriptionModel model) {
        items.add(position, model);
        b_(position);
    }

    public void setSelectedModel(SubscriptionModel selectedModel) {
        this.selectedModel = selectedModel;
        this.selectedPosition = items.indexOf(selectedModel);
    }

    @Override
    public void onBindViewHolder(SubscriptionAdapter.ViewHolder holder, int position) {
        SubscriptionModel model = items.get(position);
        holder.bind(model);
        // Both branches set background and typeface because recycled holders keep the previous
        // row's styling.
        if (model.equals(selectedModel)) {
            holder.itemView.setBackgroundColor(ThemeUtil.resolveAttrData(context, R.attr.listSelectedColor));
            holder.subscription.setTypeface(holder.subscription.getTypeface(), Typeface.BOLD);
        } else {
            holder.itemView.setBackgroundResource(backgroundResId);
            // Typeface.create derives a non-bold face; passing NORMAL to setTypeface would leave
            // an already bold face bold.
            holder.subscription.setTypeface(Typeface.create(holder.subscription.getTypeface(), Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Updates list of items in the adapter, removing, inserting and moving elements one by one
     * so that each change is animated.
     */
    public void updateItems(List<SubscriptionModel> models) {
        removeMissing(models);
        addMissing(models);
        reorderToMatch(models);
        // The selected model may have been filtered out, in which case this becomes -1.
        selectedPosition = items.indexOf(selectedModel);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // toPosition is an index in the list after removal: moving 0 to 2 in [A, B, C] gives [B,
        // C, A].
        final SubscriptionModel model = items.remove(fromPosition);

        items.add(toPosition, model);
        c_(fromPosition, toPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final SubscriptionAdapter adapter;

        @Bind(R.id.subscription)
        TextView subscription;
        @Bind(R.id.indicator)
        TextView indicator;

        private SubscriptionModel model;

        public ViewHolder(SubscriptionAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
        }

        public void bind(SubscriptionModel model) {

            this.model = model;
            subscription.setText(model.getDisplayName());

            // Only multireddits and domains show a labelled indicator; anything else hides it,
            // which also clears the label left by a recycled row.
            if (model.getSubscriptionType() == SubscriptionType.MULTIREDDIT) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setText(R.string.indicator_multireddit);
            } else if (model.getSubscriptionType() == SubscriptionType.DOMAIN) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setText(R.string.indicator_domain);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Captured before the selection fields are overwritten; it is -1 when nothing was
            // selected.
            final int lastSelectedPos = adapter.selectedPosition;
            adapter.selectedModel = this.model;
            adapter.selectedPosition = g();
            adapter.a_(lastSelectedPos);
            adapter.a_(adapter.selectedPosition);

            if (adapter.listener != null) adapter.listener.onItemClick(v, model);
        }
    }

}
