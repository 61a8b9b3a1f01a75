/*
 * Hosts the search screen: it sets the activity_fragment layout and, only on a fresh start,
 * creates a SearchFragment, calls its g with the launching intent's extras and hands it with
 * R.id.fragment to fragmentManager.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class SearchActivity extends BaseActivity {

  private SearchFragment searchFragment;
  private FragmentManager fragmentManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);
    fragmentManager = g();

    // On recreation the FragmentManager restores its fragments itself, so a new fragment is built
    // only when there is no saved state.
    if (savedInstanceState == null) {
      searchFragment = new SearchFragment();
      searchFragment.g(getIntent().getExtras());
      fragmentManager.a()
        .b(R.id.fragment, searchFragment).a();
    }
  }
}
