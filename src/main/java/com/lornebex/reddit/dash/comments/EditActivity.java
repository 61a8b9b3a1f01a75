package com.lornebex.reddit.dash.comments;

import android.os.Bundle;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.base.edit.EditFragment;

import net.dean.jraw.models.meta.Model;

/**
 * Full edit screen for an own post (type LINK) or comment (type COMMENT); the fragment sets this
 * activity's result when the edit is saved.
 */
public class EditActivity extends BaseActivity {

    private EditFragment editFragment;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (editFragment != null) {
            editFragment.requestClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        if (savedInstanceState != null) {
            editFragment = (EditFragment) g().findFragmentById(R.id.fragment);
        } else {
            Bundle extras = getIntent().getExtras();
            Model.Kind kind = extras != null ? (Model.Kind) extras.get("type") : null;
            if (kind == Model.Kind.LINK) {
                editFragment = new EditSubmissionFragment();
            } else if (kind == Model.Kind.COMMENT) {
                editFragment = new EditCommentFragment();
            } else {
                finish();
                return;
            }
            // The fragment reads "contribution" from the extras.
            editFragment.g(extras);
            g().a().b(R.id.fragment, editFragment).a();
        }
    }
}
