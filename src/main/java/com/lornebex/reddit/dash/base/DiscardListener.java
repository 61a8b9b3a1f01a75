/*
 * DiscardDialogFragment calls this when its positive button is clicked and it has a listener.
 */
package com.lornebex.reddit.dash.base;

public interface DiscardListener {
    public void onDiscard();
}
