/*
 * Outcome callbacks from LoginAuthPresenter: loadAds after a failed login and initAdsHelper after
 * a successful one.
 */
package com.lornebex.reddit.dash.login;

public interface LoginAuthView extends com.b.a.a.e_2 {

  void loadAds();

  void initAdsHelper();
}
