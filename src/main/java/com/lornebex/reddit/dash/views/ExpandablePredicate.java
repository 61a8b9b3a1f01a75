package com.lornebex.reddit.dash.views;

import android.view.View;

/**
 * Per-item predicate made by ExpandableDrawerItem.f(). a() forwards all four arguments to that
 * item's handleClick and returns its result.
 */
final class ExpandablePredicate implements com.mikepenz.a.e_2 {

    private final ExpandableDrawerItem item;

    private ExpandablePredicate(ExpandableDrawerItem item) {
        this.item = item;
    }

    public static com.mikepenz.a.e_2 of(ExpandableDrawerItem item) {
        return new ExpandablePredicate(item);
    }

    @Override
    public boolean a(View view, com.mikepenz.a.k adapter, com.mikepenz.a.o item, int position) {
        // this.item is needed because the parameter named item hides the field.
        return this.item.handleClick(view, adapter, item, position);
    }

}
