/*
 * Tints menu item icons with colours held as nullable Integers. forMenu returns a builder whose
 * values the constructor copies. attach then sets an ActionExpandListener holding this tinter on
 * each top-level item with an action view, and runs AttachTintPass once. refresh runs
 * RefreshTintPass, and setValue changes onValue for the next refresh. Each pass tints with
 * onValue, falling back to fallbackValue. When initialValue or offValue is set, the pass then lays
 * the attribute colour over every top-level item.
 */
package com.lornebex.reddit.dash.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Tints the icons of a toolbar menu, and tints them again when an action view expands or
 * collapses. Built through {@link #forMenu(Menu)}.
 */
public class MenuTinter {

    final Menu menu;

    /**
     * Colours come in pairs (onValue with fallbackValue, initialValue with offValue): the second
     * of a pair is used when the first is null, and when both are null the icon keeps its look.
     */
    Integer onValue;
    Integer fallbackValue;
    Integer initialValue;
    Integer offValue;
    Integer selectedValue;
    /**
     * Filled from the attribute by AttachTintPass, and reused as stored by RefreshTintPass; before
     * attach it still holds the builder's value.
     */
    Integer lastValue;

    /**
     * Theme attribute of an extra colour applied after the first pass; 0 means none.
     */
    int attribute;

    MenuTinter(MenuControllerBuilder builder) {
        this.menu = builder.menu;
        this.onValue = builder.onValue;
        // Items get the initial colour until an expand listener sets another one.
        this.fallbackValue = builder.fallbackValue != null ? builder.fallbackValue : builder.initialValue;
        this.initialValue = builder.initialValue;
        this.offValue = builder.offValue;
        this.selectedValue = builder.selectedValue;
        this.lastValue = builder.lastValue;
    }

    public static MenuControllerBuilder forMenu(Menu menu) {
        return new MenuControllerBuilder(menu);
    }

    /**
     * Call before refresh so that lastValue holds the resolved attribute colour; items inside
     * submenus get no expand listener.
     */
    void attach(Activity activity) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getActionView() != null) {
                item.setOnActionExpandListener(new ActionExpandListener(this));
            }
        }
        new AttachTintPass(this, activity).run();
    }

    static boolean isTintable(MenuItem item) {
        return item.getIcon() != null;
    }

    /**
     * The first colour wins: tint(item, null, WHITE) uses WHITE, while tint(item, RED, WHITE) uses
     * RED.
     */
    static void tint(MenuItem item, Integer color, Integer fallback) {
        Integer tint = color != null ? color : fallback;
        Drawable icon = item.getIcon();
        if (tint == null || icon == null) {
            return;
        }
        // mutate gives this item its own drawable state, so setTint does not recolour other users
        // of the same icon resource.
        icon = icon.mutate();
        icon.setTint(tint);
        item.setIcon(icon);
    }

    /**
     * Attribute 0 gives null, which applyTint takes as nothing to do.
     */
    static Integer resolveColor(Activity activity, int attribute) {
        return attribute == 0 ? null : ThemeUtil.resolveAttrData(activity, attribute);
    }

    /**
     * Overrides the earlier tint on top-level items only; submenu items keep their
     * onValue/fallback colour.
     */
    void applyTint(Integer color) {
        if (color == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            tint(menu.getItem(i), color, null);
        }
    }

    void setValue(int color) {
        onValue = color;
    }

    void refresh() {
        new RefreshTintPass(this).run();
    }

    static class AttachTintPass implements Runnable
    {
        final MenuTinter controller;
        final Activity activity;

        AttachTintPass(MenuTinter controller, Activity activity) {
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

                // Submenu items skip the isTintable check, since tint itself returns when the icon
                // is missing.
                if (item.hasSubMenu()) {
                    SubMenu submenu = item.getSubMenu();
                    for (int j = 0; j < submenu.size(); j++) {
                        MenuTinter.tint(submenu.getItem(j), controller.onValue, controller.fallbackValue);
                    }
                }
            }

            // Runs after the per-item loop so the attribute colour wins. For example, a fallback
            // of white followed by a resolved grey leaves every top-level icon grey.
            if (controller.initialValue != null || controller.offValue != null) {
                // Stored in lastValue, which RefreshTintPass reapplies without resolving the attribute
                // again.
                controller.lastValue = MenuTinter.resolveColor(activity, controller.attribute);
                controller.applyTint(controller.lastValue);
            }
        }
    }

    /**
     * Like AttachTintPass, but items failing isTintable get the initial/off pair instead of being
     * skipped.
     */
    static class RefreshTintPass implements Runnable
    {
        final MenuTinter controller;

        RefreshTintPass(MenuTinter controller)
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
                    MenuTinter.tint(controller.menu.getItem(i), controller.initialValue, controller.offValue);
                }

                if (item.hasSubMenu()) {
                    SubMenu submenu = item.getSubMenu();
                    for (int j = 0; j < submenu.size(); j++) {
                        MenuTinter.tint(submenu.getItem(j), controller.onValue, controller.fallbackValue);
                    }
                }
            }

            // A null lastValue (attribute 0, or attach never run) keeps the first loop's tint.
            if (controller.initialValue != null || controller.offValue != null) {
                controller.applyTint(controller.lastValue);
            }
        }
    }
}
