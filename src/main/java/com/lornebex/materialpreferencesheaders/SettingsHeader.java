package com.lornebex.materialpreferencesheaders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A single header in a category of a {@link com.lornebex.materialpreferencesheaders.SettingsView}.
 */
public class SettingsHeader extends RelativeLayout {
    private View container;
    /**
     * Default divider background. setDividerBackground replaces it, so a later
     * setDividerVisible(true) reapplies the replacement rather than this default.
     */
    private int dividerBackground = DrawableIds.settings_divider;

    private ImageView icon;

    private TextView titleView;

    public SettingsHeader(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.settings_header, this);

        container = findViewById(ViewIds.mph_header_container);
        icon = (ImageView) findViewById(ViewIds.mph_header_icon);
        titleView = (TextView) findViewById(ViewIds.mph_header_text);
    }

    /**
     * Sets the icon shown in the header.
     */
    public SettingsHeader setIcon(int icon) {
        this.icon.setImageResource(icon);
        return this;
    }

    /**
     * Sets a click listener for the header.
     */
    public SettingsHeader setClickListener(OnClickListener listener) {
        // The listener goes on the inner container, so only clicks inside that view trigger it.
        container.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets whether dividers should be shown or not.
     */
    public SettingsHeader setDividerVisible(boolean visible) {
        if (visible) {
            titleView.setBackgroundResource(dividerBackground);
        } else {
            // Resource id 0 removes the background, which hides the divider.
            titleView.setBackgroundResource(0);
        }
        return this;
    }

    /**
     * Sets the color of the header icon.
     */
    public SettingsHeader setIconColor(int color) {
        // setColorFilter(int) tints the icon in SRC_ATOP mode, so transparent pixels stay
        // transparent.
        icon.setColorFilter(color);
        return this;
    }

    /**
     * Sets the text of the header.
     */
    public SettingsHeader setTitle(int text) {
        titleView.setText(text);
        return this;
    }

    /**
     * Sets the color of the header text.
     */
    public SettingsHeader setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * Sets the divider drawable of this header and applies it.
     */
    public SettingsHeader setDividerBackground(int drawable) {
        dividerBackground = drawable;
        // Applied at once even if dividers were hidden, so calling this also makes the divider
        // visible.
        titleView.setBackgroundResource(drawable);
        return this;
    }
}
