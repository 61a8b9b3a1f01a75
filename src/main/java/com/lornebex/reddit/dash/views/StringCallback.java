/*
 * Single-method callback that hands one String to its implementer.
 */
package com.lornebex.reddit.dash.views;

public interface StringCallback {
    void deliver(String s);
}
