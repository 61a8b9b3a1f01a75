/*
 * Hosts the discover screen: sets the shared fragment layout and, on a fresh start only, puts a
 * new DiscoverFragment into R.id.fragment, passing the intent extras through g.
 */
package com.lornebex.reddit.dash.discover;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class DiscoverActivity extends BaseActivity {
    private DiscoverFragment fragment;
    private ae supportFragmentManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        supportFragmentManager = g();
        // A restored activity skips this branch, so no second DiscoverFragment is added to the
        // container.
        if (savedInstanceState == null) {
            fragment = new DiscoverFragment();
            fragment.g(getIntent().getExtras());

            supportFragmentManager
                    .a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }
}
