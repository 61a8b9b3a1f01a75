/*
 * View callbacks that show the authorization URL and then a redirect URL carrying an authorization
 * code.
 */
package com.lornebex.reddit.dash.login;

public interface LoginCallbackView extends com.b.a.a.e_2 {
    void showAuthUrl(String authUrl);

    void showAuthCode(String code);
}
