/*
 * Forwards every click to the inbox fragment's onFabClicked with the clicked view; create is the
 * only way to build one, since the constructor is private.
 */
package com.lornebex.reddit.dash.inbox;

import android.view.View;

final class InboxFragmentClickListener implements View.OnClickListener {

    private final InboxFragment fragment;

    private InboxFragmentClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(InboxFragment fragment) {
        return new InboxFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFabClicked(view);
    }
}
