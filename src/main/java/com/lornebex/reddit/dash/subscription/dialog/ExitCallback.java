/*
 * Hook that ExitDialog calls once the user confirms exit, after saving the preference.
 */
package com.lornebex.reddit.dash.subscription.dialog;

public interface ExitCallback {
    void onExit();
}
