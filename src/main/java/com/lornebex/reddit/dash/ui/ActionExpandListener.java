/*
 * Keeps a MenuTinter's value in step when a menu item's action view expands or collapses; both
 * callbacks apply the same value and then refresh the tinter.
 */
package com.lornebex.reddit.dash.ui;

import android.view.MenuItem;

public class ActionExpandListener implements MenuItem.OnActionExpandListener {

    private final MenuTinter controller;

    public ActionExpandListener(MenuTinter controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Uses the selected value when one is set, and falls back to initialValue otherwise.
        int color = controller.selectedValue == null ? controller.initialValue : controller.selectedValue;
        controller.setValue(color);
        controller.refresh();
        // Returning true lets the expand or collapse go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        int color = controller.selectedValue == null ? controller.initialValue : controller.selectedValue;
        controller.setValue(color);
        controller.refresh();
        return true;
    }
}
