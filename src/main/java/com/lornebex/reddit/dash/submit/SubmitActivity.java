package com.lornebex.reddit.dash.submit;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

/**
 * New post screen. An optional "subreddit" extra fills in the subreddit.
 */
public class SubmitActivity extends BaseActivity {

    private ae fragmentManager;
    private SubmitFragment submitFragment;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (submitFragment != null) {
            submitFragment.confirmDiscard();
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
            submitFragment = (SubmitFragment) fragmentManager.findFragmentById(R.id.fragment);
        } else {
            submitFragment = new SubmitFragment();
            // The intent extras, including an optional "subreddit", become the fragment's
            // arguments.
            submitFragment.g(getIntent().getExtras());
            fragmentManager.a().b(R.id.fragment, submitFragment).a();
        }
    }
}
