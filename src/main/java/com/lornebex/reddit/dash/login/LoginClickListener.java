/*
 * A click listener that opens a fixed URL through LoginFragment.openInExternalBrowser, passing
 * along the view that was tapped.
 */
package com.lornebex.reddit.dash.login;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    private final LoginFragment fragment;

    private final String url;

    private LoginClickListener(LoginFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    /**
     * Only this factory builds instances, because the constructor is private.
     */
    public static View.OnClickListener create(LoginFragment fragment, String url) {
        return new LoginClickListener(fragment, url);
    }

    @Override
    public void onClick(View view) {
        fragment.openInExternalBrowser(url, view);
    }
}
