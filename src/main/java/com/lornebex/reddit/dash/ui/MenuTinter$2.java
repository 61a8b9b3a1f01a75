package com.lornebex.reddit.dash.ui;

import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Like MenuTinter$1, but items failing isTintable get the initial/off pair instead of being
 * skipped.
 */
class MenuTinter$2 implements Runnable
{
    final MenuTinter controller;

    MenuTinter$2(MenuTinter controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        final int size = controller.menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = controller.menu.getItem(i);
            if (MenuTinter.isTintable(item)) {
                MenuTinter.tint(item, controller.onValue, controller.fallbackValue);
            } else {
                // This is the same item as item above.
                MenuTinter.tint(controller.menu.getItem(i), controller.initialValue, controller.offValue);
            }

            if (item.hasSubMenu()) {
                SubMenu submenu = item.getSubMenu();
                for (int j = 0; j < submenu.size(); j++) {
                    MenuTinter.tint(submenu.getItem(j), controller.onValue, controller.fallbackValue);
                }
            }
        }

        if (controller.initialValue != null || controller.offValue != null) {
            // Reuses the stored lastValue instead of resolving the theme attribute again.
            controller.applyTint(controller.lastValue);
        }
    }
}
