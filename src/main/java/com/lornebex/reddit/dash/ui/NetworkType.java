/*
 * Connection kinds reported by NetworkUtils; NONE covers every other case.
 */
package com.lornebex.reddit.dash.ui;

public enum NetworkType {
    WIFI,
    MOBILE,
    NONE
}
