/*
 * ListItem that also carries badge text and a badge background. ItemAdapter gives it view type 1,
 * so ItemWithBadgeViewHolder reads both getters when binding.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.graphics.drawable.Drawable;

public class BadgeItem extends ListItem {

    private String badgeText;
    private Drawable badgeBackground;

    public BadgeItem(int id, Drawable drawable, String title, String badgeText, Drawable badgeBackground) {
        super(id, drawable, title);
        this.badgeText = badgeText;
        this.badgeBackground = badgeBackground;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public Drawable getBadgeBackground() {
        return badgeBackground;
    }

}
