/*
 * Hosts a LicensesFragment in a plain fragment layout without the settings toolbar and hands the
 * intent extras to it.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class LicensesActivity extends BaseActivity {

    private LicensesFragment fragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment);

        fragmentManager = g();
        // The fragment is built only when there is no saved state, so on recreation the fragment
        // field stays null.
        if (bundle == null) {
            fragment = new LicensesFragment();
            fragment.g(getIntent().getExtras());
            fragmentManager.a().b(R.id.fragment, fragment).a();
        }
    }
}
