package com.lornebex.reddit.dash.comments;

import android.os.Bundle;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.base.reply.ReplyFragment;

import net.dean.jraw.models.meta.Model;

/**
 * Full reply screen for a post (type LINK) or a comment (type COMMENT); the fragment returns the
 * new reply's id as this activity's result.
 */
public class ReplyActivity extends BaseActivity {

    private ReplyFragment replyFragment;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (replyFragment != null) {
            replyFragment.confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        if (savedInstanceState != null) {
            replyFragment = (ReplyFragment) g().findFragmentById(R.id.fragment);
        } else {
            Bundle extras = getIntent().getExtras();
            Model.Kind kind = extras != null ? (Model.Kind) extras.get("type") : null;
            if (kind == Model.Kind.LINK) {
                replyFragment = new ReplySubmissionFragment();
            } else if (kind == Model.Kind.COMMENT) {
                replyFragment = new ReplyCommentFragment();
            } else {
                finish();
                return;
            }
            // The fragment reads "parent" and "text" from the extras.
            replyFragment.g(extras);
            g().a().b(R.id.fragment, replyFragment).a();
        }
    }
}
