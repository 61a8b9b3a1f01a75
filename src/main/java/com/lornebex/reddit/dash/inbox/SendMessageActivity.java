/*
 * Hosts one SendMessageFragment in R.id.fragment. On first creation it makes the fragment and
 * passes it the intent extras through g. After recreation it finds the existing fragment by id
 * instead of adding a second one. Back goes to that fragment's confirmDiscard whenever one is
 * held.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class SendMessageActivity extends BaseActivity {

    private ae fragmentManager;
    private SendMessageFragment sendFragment;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (sendFragment != null) {
            sendFragment.confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        fragmentManager = g();

        if (savedInstanceState != null) {
            sendFragment = (SendMessageFragment) fragmentManager.findFragmentById(R.id.fragment);
        } else {
            sendFragment = new SendMessageFragment();
            sendFragment.g(getIntent().getExtras());
            fragmentManager.a().b(R.id.fragment, sendFragment).a();
        }
    }
}
