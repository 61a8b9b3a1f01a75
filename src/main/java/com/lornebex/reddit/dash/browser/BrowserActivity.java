/*
 * Hosts a BrowserFragment in a plain container layout with ads turned off, and hands the launching
 * intent's extras to the fragment as its arguments. The saved-state check adds the fragment only
 * on first creation, which stops a second copy after recreation. In that case browserFragment
 * stays null.
 */
package com.lornebex.reddit.dash.browser;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class BrowserActivity extends BaseActivity {

  private ae fragmentManager;
  private BrowserFragment browserFragment;

  @Override
  protected boolean shouldShowAds() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);
    fragmentManager = getSupportFragmentManager();
    if (savedInstanceState == null) {
      browserFragment = new BrowserFragment();
      browserFragment.setArguments(getIntent().getExtras());
      fragmentManager.a().b(R.id.fragment, browserFragment).a();
    }
  }
}
