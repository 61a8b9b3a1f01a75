/*
 * Hosts an InboxFragment in the activity_fragment layout, creating it and passing it the launching
 * intent's extras only when there is no saved state.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

/**
 * An activity that displays various received messages as well as a new message UI.
 */
public class InboxActivity extends BaseActivity {

    private InboxFragment fragment;
    private ae fragmentManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        fragmentManager = g();
        // When a saved state is present nothing is created here, so the fragment field stays null;
        // the extras may carry the "where" tab number the fragment reads.
        if (savedInstanceState == null) {
            fragment = new InboxFragment();
            fragment.g(getIntent().getExtras());
            fragmentManager.a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }

}
