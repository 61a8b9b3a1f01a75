package com.lornebex.reddit.dash.comments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

/**
 * Hosts one comments screen, handed this activity's extras (subreddit, submission or
 * submissionNode, comment, browser, noParticipation). With "browser" set the linked page is shown
 * beside the comments.
 */
public class CommentsActivity extends BaseActivity {

    private BaseCommentsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Only on first creation: after a recreation the saved fragment comes back by itself.
        if (savedInstanceState != null) {
            fragment = (BaseCommentsFragment) g().findFragmentById(R.id.fragment);
        } else {
            Bundle extras = getIntent().getExtras();
            boolean browser = extras != null && extras.getBoolean("browser", false);
            fragment = browser ? new WebAndCommentsFragment() : new CommentsFragment();
            fragment.g(extras);
            g().a().b(R.id.fragment, fragment).a();
        }
    }

    /**
     * Volume keys step through the comments when the setting is on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null && DashApplication.getInstance().getPrefs().isUseVolumeButtonsNavigation()
                && fragment.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The reply and edit screens are started from this activity (request codes 1 to 4); their
     * results go to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null && requestCode >= 1 && requestCode <= 4) {
            fragment.a(requestCode, resultCode, data);
        }
    }
}
