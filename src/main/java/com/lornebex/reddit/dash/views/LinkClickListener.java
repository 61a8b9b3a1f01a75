/*
 * Callback pair that LinkTouchMethod calls with a touched link's URL.
 */
package com.lornebex.reddit.dash.views;

public interface LinkClickListener {
    void onLinkClick(String str);

    void onLinkLongClick(String str);
}
