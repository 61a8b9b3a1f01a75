package com.lornebex.reddit.dash.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Tints the icons of a toolbar menu, and tints them again when an action view expands or
 * collapses. Built through {@link #forMenu(Menu)}.
 */
public class MenuTinter {

    final Menu menu;

    Integer onValue;
    Integer fallbackValue;
    Integer initialValue;
    Integer offValue;
    Integer selectedValue;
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

    void attach(Activity activity) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getActionView() != null) {
                item.setOnActionExpandListener(new ActionExpandListener(this));
            }
        }
        new MenuTinter$1(this, activity).run();
    }

    static boolean isTintable(MenuItem item) {
        return item.getIcon() != null;
    }

    static void tint(MenuItem item, Integer color, Integer fallback) {
        Integer tint = color != null ? color : fallback;
        Drawable icon = item.getIcon();
        if (tint == null || icon == null) {
            return;
        }
        icon = icon.mutate();
        icon.setTint(tint);
        item.setIcon(icon);
    }

    static Integer resolveColor(Activity activity, int attribute) {
        return attribute == 0 ? null : ThemeUtil.resolveAttrData(activity, attribute);
    }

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
        new MenuTinter$2(this).run();
    }
}
