/*
 * View contract with one call, which opens the authorization page for a URL string.
 */
package com.lornebex.reddit.dash.login;

import com.lornebex.reddit.dash.base.MvpView;

public interface LoginView extends MvpView {
    void openAuthPage(String authUrl);
}
