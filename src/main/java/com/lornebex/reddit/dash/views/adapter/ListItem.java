package com.lornebex.reddit.dash.views.adapter;

import android.graphics.drawable.Drawable;

/**
 * One row of a menu sheet: an id the click handler switches on, an icon and a title.
 */
public class ListItem {

    private final int id;
    private final Drawable drawable;
    private final String title;

    public ListItem(int id, Drawable drawable, String title) {
        this.id = id;
        this.drawable = drawable;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }
}
