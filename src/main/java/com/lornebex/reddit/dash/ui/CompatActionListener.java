/*
 * Support-library counterpart of ActionExpandListener. Callbacks a and b each set the tinter to
 * its selected value, or to its initial value when none is selected, and then refresh it.
 */
package com.lornebex.reddit.dash.ui;

import android.support.v4.view.at;
import android.view.MenuItem;

public class CompatActionListener implements at {

    private final MenuTinter controller;

    public CompatActionListener(MenuTinter controller) {
        this.controller = controller;
    }

    @Override
    public boolean a(MenuItem item) {
        // Makes the same choice, in the same order, as ActionExpandListener.
        int color = controller.selectedValue == null ? controller.initialValue : controller.selectedValue;
        controller.setValue(color);
        controller.refresh();
        return true;
    }

    @Override
    public boolean b(MenuItem item) {
        int color = controller.selectedValue == null ? controller.initialValue : controller.selectedValue;
        controller.setValue(color);
        controller.refresh();
        return true;
    }
}
