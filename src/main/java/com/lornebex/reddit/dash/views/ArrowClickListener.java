/*
 * Click handler for the arrow container that ArrowViewHolder installs: it keeps the holder and
 * drawer it was built with, and on each click it hands the clicked view and that drawer to
 * ArrowViewHolder.toggleArrow.
 */
package com.lornebex.reddit.dash.views;

import android.view.View;

final class ArrowClickListener implements View.OnClickListener {

    private final ArrowViewHolder holder;
    private final com.mikepenz.materialdrawer.c_2 drawer;

    private ArrowClickListener(ArrowViewHolder holder, com.mikepenz.materialdrawer.c_2 drawer) {
        this.holder = holder;
        this.drawer = drawer;
    }

    public static View.OnClickListener of(ArrowViewHolder holder, com.mikepenz.materialdrawer.c_2 drawer) {
        return new ArrowClickListener(holder, drawer);
    }

    @Override public void onClick(View view) {
        holder.toggleArrow(drawer, view);
    }
    
}
