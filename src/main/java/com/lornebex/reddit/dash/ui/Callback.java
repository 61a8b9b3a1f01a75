/*
 * Single-method hook that callers invoke once their work is done.
 */
package com.lornebex.reddit.dash.ui;

public interface Callback {
    void onDone();
}
