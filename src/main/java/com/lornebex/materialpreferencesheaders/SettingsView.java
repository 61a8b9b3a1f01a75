package com.lornebex.materialpreferencesheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical list of category cards. Colors and the divider set here are stored and pushed into each
 * category only when build() runs, so they must be set before that call.
 */
public class SettingsView extends LinearLayout {
    private int categoryTextColor = 0;
    private SettingsCategory[] categories;
    private LinearLayout categoryContainer;
    private int cardColor = 0;
    private int headerIconColor = 0;
    private int headerTextColor = 0;
    private int dividerDrawable = 0;

    public SettingsView(Context context) {
        super(context);
        initViews();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.settings_view, this);
        categoryContainer = (LinearLayout) findViewById(ViewIds.mph_categories);
    }

    /**
     * setCategories must be called first, or the loop throws a NullPointerException. A value of 0
     * means "not set" and leaves the category's own styling alone, so a fully transparent color of
     * 0 cannot be applied. Each call appends every category to the container again.
     */
    public SettingsView build() {
        for (SettingsCategory category : categories) {
            if (categoryTextColor != 0) category = category.setTitleColor(categoryTextColor);
            if (cardColor != 0) category = category.setCardColor(cardColor);
            if (headerIconColor != 0) category = category.setHeaderIconColor(headerIconColor);
            if (headerTextColor != 0) category = category.setHeaderTextColor(headerTextColor);
            if (dividerDrawable != 0) category = category.setDividerDrawable(dividerDrawable);
            categoryContainer.addView(category.build());
        }
        return this;
    }

    /**
     * Sets the text color of the category name, applied to every category when the view is built.
     */
    public SettingsView setCategoryTextColor(int textColor) {
        categoryTextColor = textColor;
        return this;
    }

    /**
     * Stores the varargs array as passed; an empty call gives a view with no cards.
     */
    public SettingsView setCategories(SettingsCategory... categories) {
        this.categories = categories;
        return this;
    }

    /**
     * Sets the color of the card background in each category, applied when the view is built.
     */
    public SettingsView setCardColor(int cardColor) {
        this.cardColor = cardColor;
        return this;
    }

    /**
     * Sets the color of the icon in category headers, applied when the view is built.
     */
    public SettingsView setHeaderIconColor(int iconColor) {
        headerIconColor = iconColor;
        return this;
    }

    /**
     * Sets the color of the text in category headers, applied when the view is built.
     */
    public SettingsView setHeaderTextColor(int textColor) {
        headerTextColor = textColor;
        return this;
    }

    /**
     * Sets the drawable used for the dividers between the headers in each category, applied
     * when the view is built.
     */
    public SettingsView setDividerDrawable(int drawable) {
        dividerDrawable = drawable;
        return this;
    }
}
