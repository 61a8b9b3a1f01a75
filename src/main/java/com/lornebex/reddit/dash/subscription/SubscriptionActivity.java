/*
 * Hosts a SubscriptionFragment in an activity that owns a Drawer and exposes it through
 * DrawerHost, so hosted code can attach a toolbar or fetch the drawer. onCreate sets the content
 * layout, builds the drawer, then adds a new fragment carrying the launching intent's extras. The
 * fragment is added only when savedInstanceState is null; on a restore no fragment is created and
 * the fragment field stays null.
 */
package com.lornebex.reddit.dash.subscription;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.main.DrawerHost;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

public class SubscriptionActivity extends BaseActivity implements DrawerHost {

    private Drawer drawer;
    private FragmentManager fragmentManager;
    private SubscriptionFragment fragment;

    private void initBilling() {
        // Builds the Drawer for this activity with Gravity.END among its builder settings.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .b(Gravity.END)
                .a(false)
                .e();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        drawer.setToolbar(this, toolbar, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // initBilling builds the drawer field, so it must run before setToolbar, getDrawer or
        // onBackPressed use drawer.
        initBilling();

        fragmentManager = g();

        if (savedInstanceState == null) {
            fragment = new SubscriptionFragment();
            fragment.g(getIntent().getExtras());
            fragmentManager.a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }

    @Override
    public Drawer getDrawer() {
        return drawer;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the drawer while d() reports true; the activity's default back handling
        // runs only otherwise.
        if(drawer.d()) {
            drawer.c();
        } else {
            super.onBackPressed();
        }
    }
}
