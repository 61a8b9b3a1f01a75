package com.lornebex.reddit.dash.ui;

import android.app.Activity;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Tints tintable top-level items and all first-level submenu items with the on/fallback pair, then
 * re-resolves and applies the attribute color.
 */
class MenuTinter$1 implements Runnable
{
    final MenuTinter controller;
    final Activity activity;

    MenuTinter$1(MenuTinter controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        final int size = controller.menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = controller.menu.getItem(i);
            if (MenuTinter.isTintable(item)) {
                MenuTinter.tint(item, controller.onValue, controller.fallbackValue);
            }

            if (item.hasSubMenu()) {
                SubMenu submenu = item.getSubMenu();
                // Submenu items are tinted whether or not they pass isTintable; deeper nesting is
                // not visited.
                for (int j = 0; j < submenu.size(); j++) {
                    MenuTinter.tint(submenu.getItem(j), controller.onValue, controller.fallbackValue);
                }
            }
        }

        if (controller.initialValue != null || controller.offValue != null) {
            // Stored in lastValue, which MenuTinter$2 reapplies without resolving the attribute
            // again.
            controller.lastValue = MenuTinter.resolveColor(activity, controller.attribute);
            controller.applyTint(controller.lastValue);
        }
    }
}
