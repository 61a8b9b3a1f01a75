/*
 * Base for the settings screens: it loads a layout holding a toolbar and a fragment container,
 * binds the toolbar, and fills the container with whatever fragment the subclass returns from
 * initBilling. Ads are turned off through shouldShowAds, and the home item closes the screen.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public abstract class BaseSettingsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    /**
     * Subclasses return a new fragment here; onCreate calls it only when there is no saved state.
     */
    protected abstract Fragment initBilling();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_toolbar);
        // Binding must come after setContentView, since the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        a(toolbar);
        m_().a(true);

        FragmentManager fragmentManager = g();
        // A fragment is built only on a fresh start; with a saved bundle the FragmentManager
        // brings back the earlier one instead.
        if (bundle == null) {
            Fragment fragment = initBilling();
            fragment.g(getIntent().getExtras());
            fragmentManager.a().b(R.id.fragment, fragment).a();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home item finishes this activity; every other item goes to the parent handler.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
