/*
 * Callback that RepeaterTask invokes once each time it runs.
 */
package com.lornebex.reddit.dash.ui;

public interface RepeaterListener {
    void onTick();
}
