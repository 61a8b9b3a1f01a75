package com.mikepenz.a;

import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.d.c_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FastAdapter as the drawer uses it: drawer items as a list, sub items under expanded items. */
public class k extends cv<du> {
    /** Receives row clicks. */
    public interface ClickHandler {
        void onClick(View view, int position, c_2<?, ?> item);
    }

    private final List<c_2<?, ?>> items = new ArrayList<>();
    private final SparseArray<c_2<?, ?>> itemOfType = new SparseArray<>();
    private final ClickHandler clickHandler;

    public k(ClickHandler clickHandler) { this.clickHandler = clickHandler; }

    public List<c_2<?, ?>> getItems() { return items; }

    public c_2<?, ?> getItem(int position) { return items.get(position); }

    @Override
    public int z_() { return items.size(); }

    @Override
    public int c(int position) {
        c_2<?, ?> item = items.get(position);
        itemOfType.put(item.a(), item);
        return item.a();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public du b(ViewGroup parent, int viewType) {
        c_2 item = itemOfType.get(viewType);
        View view = item.createView(parent);
        com.mikepenz.a.b.c_2 factory = item.d();
        return factory != null ? factory.b(view) : new com.mikepenz.materialdrawer.d.d_2(view);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(du holder, int position) {
        c_2 item = items.get(position);
        holder.a.setTag(item);
        item.a(holder);
        if (item.j()) {
            holder.a.setOnClickListener(v -> {
                int p = items.indexOf(item);
                if (p >= 0) clickHandler.onClick(v, p, item);
            });
        } else {
            holder.a.setOnClickListener(null);
            holder.a.setClickable(false);
        }
    }

    /** toggleExpandable: shows or hides the sub items of the item at position. */
    public void n(int position) {
        if (position < 0 || position >= items.size()) return;
        c_2<?, ?> item = items.get(position);
        List<com.mikepenz.materialdrawer.d.a.a_2> sub = item.h();
        if (sub == null) return;
        if (item.g()) {
            // Collapse removes one row per direct sub item; the library also removes the rows of
            // expanded sub items beneath it.
            for (int i = 0; i < sub.size() && position + 1 < items.size(); i++) items.remove(position + 1);
            item.setExpanded(false);
        } else {
            int at = position + 1;
            for (com.mikepenz.materialdrawer.d.a.a_2 s : sub) items.add(at++, (c_2<?, ?>) s);
            item.setExpanded(true);
        }
        y_();
    }
}
