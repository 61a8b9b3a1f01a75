package com.lornebex.materialpreferencesheaders;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each category card in a {@link com.lornebex.materialpreferencesheaders.SettingsView}.
 */
public class SettingsCategory extends RelativeLayout {
    private CardView card;
    private int dividerDrawable;
    private SettingsHeader[] headers;
    private ViewGroup headersContainer;
    private int headerIconColor = 0;

    private int headerTextColor = 0;
    private TextView nameView;
    private boolean showDividers;

    public SettingsCategory(Context context) {
        super(context);
        initViews();
    }

    /**
     * Dividers are on by default. A dividerDrawable of 0 keeps each header's own default divider
     * background.
     */
    private void initViews() {
        inflate(getContext(), LayoutIds.settings_category, this);

        card = (CardView) findViewById(ViewIds.mph_category_card);
        nameView = (TextView) findViewById(ViewIds.mph_category_name);
        headersContainer = (ViewGroup) findViewById(ViewIds.mph_category_headers);
        showDividers = true;
        dividerDrawable = 0;
    }

    /**
     * A null or empty header array adds nothing. Icon and text colors of 0 count as unset. Every
     * header except the last gets a divider; with 3 headers, indices 0 and 1 do. A second call
     * re-adds views that already have this container as parent, which Android rejects with an
     * IllegalStateException.
     */
    protected SettingsCategory build() {
        if (headers != null) {
            for (int i = 0; i < headers.length; i++) {
                SettingsHeader header = headers[i];
                if (headerIconColor != 0) header = header.setIconColor(headerIconColor);
                if (headerTextColor != 0) header = header.setTitleColor(headerTextColor);
                if (showDividers && i < headers.length - 1) {
                    header = header.setDividerVisible(showDividers);
                    if (dividerDrawable != 0) header = header.setDividerBackground(dividerDrawable);
                }
                headersContainer.addView(header);
            }
        }
        return this;
    }

    /**
     * Sets the text of the category name.
     */
    public SettingsCategory setTitle(int text) {
        // The int is a string resource id, not text or a number to display.
        nameView.setText(text);
        return this;
    }

    /**
     * Sets the headers in the category card.
     */
    public SettingsCategory setHeaders(SettingsHeader... headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Sets the color of the category name.
     */
    public SettingsCategory setTitleColor(int color) {
        // Applied to the view at once, unlike the header colors, which are only stored until
        // build().
        nameView.setTextColor(color);
        return this;
    }

    /**
     * Sets the drawable shown between the headers in a category. Calling this will set dividers
     * to visible.
     */
    public SettingsCategory setDividerDrawable(int drawable) {
        // Passing 0 keeps the header's default divider instead of replacing it.
        showDividers = true;
        dividerDrawable = drawable;
        return this;
    }

    /**
     * Sets the background color of the card.
     */
    public SettingsCategory setCardColor(int color) {
        // Applied to the card at once; it does not wait for build().
        card.setBackgroundColor(color);
        return this;
    }

    /**
     * Sets the color of the icons in the category.
     */
    public SettingsCategory setHeaderIconColor(int iconColor) {
        this.headerIconColor = iconColor;
        return this;
    }

    /**
     * Sets the color of the header text in the category.
     */
    public SettingsCategory setHeaderTextColor(int textColor) {
        this.headerTextColor = textColor;
        return this;
    }
}
