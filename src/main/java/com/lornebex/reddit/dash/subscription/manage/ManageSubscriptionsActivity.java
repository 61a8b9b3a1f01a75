/*
 * Hosts ManageSubscriptionsFragment in the one-fragment layout, creating the fragment only on a
 * fresh start.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class ManageSubscriptionsActivity extends BaseActivity {

    private ae fragmentManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        fragmentManager = g();
        // A recreated activity gets its fragments back from saved state, so a new fragment is
        // built only when savedInstanceState is null, which avoids a second copy.
        if (savedInstanceState == null) {
            ManageSubscriptionsFragment content = new ManageSubscriptionsFragment();

            fragmentManager.a()
                    .b(R.id.fragment, content)
                    .a();
        }
    }
}
