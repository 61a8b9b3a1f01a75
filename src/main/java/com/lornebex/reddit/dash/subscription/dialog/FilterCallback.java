/*
 * Receives whether FilterDialog toggled any option before its apply choice.
 */
package com.lornebex.reddit.dash.subscription.dialog;

public interface FilterCallback {
    void onFiltersApplied(boolean didChange);
}
