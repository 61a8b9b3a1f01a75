/*
 * Hosts a ProfileFragment in the activity_fragment layout and passes it the launching intent's
 * extras as its arguments. The fragment is created only on a fresh start; when state is being
 * restored none is created and the fragment field stays null.
 */
package com.lornebex.reddit.dash.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class ProfileActivity extends BaseActivity {
    private Fragment fragment;
    private ae fragmentManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
        fragmentManager = g();

        if (savedInstanceState == null) {
            fragment = new ProfileFragment();
            fragment.g(getIntent().getExtras());
            fragmentManager.a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }
}
