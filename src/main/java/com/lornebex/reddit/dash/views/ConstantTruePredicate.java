/*
 * Stateless shared predicate that ExpandableDrawerItem.e() returns. Every call to a() answers true
 * through ExpandableDrawerItem.alwaysTrue, whatever view, adapter, item or position it gets.
 */
package com.lornebex.reddit.dash.views;

import android.view.View;

final class ConstantTruePredicate implements com.mikepenz.a.e_2 {

    private static final ConstantTruePredicate INSTANCE = new ConstantTruePredicate();

    private ConstantTruePredicate() {}

    public static com.mikepenz.a.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean a(View view, com.mikepenz.a.k adapter, com.mikepenz.a.o item, int position) {
        return ExpandableDrawerItem.alwaysTrue(view, adapter, item, position);
    }

}
