/*
 * Hosts a single reply fragment chosen from the "type" extra. COMMENT gives a CommentReplyFragment
 * and MESSAGE a ReplyPrivateMessageFragment, while any other kind or missing extras finish the
 * activity. After recreation the fragment is found again by R.id.fragment instead of being
 * rebuilt. Back goes to that fragment's confirmDiscard.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.base.reply.ReplyFragment;

import net.dean.jraw.models.meta.Model;

public class ReplyMessageActivity extends BaseActivity {

    private ae fragmentManager;
    private ReplyFragment replyFragment;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is sent to the fragment's confirmDiscard; without a fragment it falls through to
        // the default.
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
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // The extra must hold a Model.Kind; a null value makes the switch throw
                // NullPointerException.
                Model.Kind kind = (Model.Kind) b.get("type");

                switch (kind) {
                    case COMMENT:
                        replyFragment = new CommentReplyFragment();
                        break;
                    case MESSAGE:
                        replyFragment = new ReplyPrivateMessageFragment();
                        break;
                    default:
                        finish();
                }
            } else
                finish();

            fragmentManager = g();
            // Nothing to show when the activity is already finishing
            if (replyFragment == null) {
                return;
            }
            // The whole extras Bundle, "type" included, is handed to the fragment through g.
            replyFragment.g(b);
            fragmentManager.a().b(R.id.fragment, replyFragment).a();
        }
    }
}
