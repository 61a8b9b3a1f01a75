/*
 * Collects settings for a MenuTinter, then builds one and attaches it to an activity.
 */
package com.lornebex.reddit.dash.ui;

import android.app.Activity;
import android.view.Menu;

public final class MenuControllerBuilder
{

    final Menu menu;

    boolean isEnabled;
    boolean isActive;

    /**
     * Boxed, so a value that was never set stays null; only initialValue has a setter here.
     */
    Integer initialValue;
    Integer onValue;
    Integer offValue;
    Integer fallbackValue;

    Integer selectedValue;
    Integer lastValue;

    MenuControllerBuilder(Menu menu) {
        this.menu = menu;
    }

    public MenuControllerBuilder setInitialValue(int initialValue) {
        this.initialValue = initialValue;
        return this;
    }

    public MenuTinter build(Activity activity) {
        // The tinter reads this builder and is attached before it is returned.
        MenuTinter controller = new MenuTinter(this);
        controller.attach(activity);
        return controller;
    }
}
