/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.lornebex.reddit.dash.ui;

public interface Refreshable {
    void refresh();
}
