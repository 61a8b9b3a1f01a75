/*
 * Edit screen for one comment, built on EditFragment: it restores the Comment from the
 * "contribution" argument string, seeds the editor with its body, and shows a progress dialog
 * while the edit runs and an error Snackbar if it fails. On success it ends the activity with
 * RESULT_OK and the edited comment's id under "result_id" in the result Intent.
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.OriginalMessageDialogFragment;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.base.edit.EditFragment;

import net.dean.jraw.ApiException;
import net.dean.jraw.models.Comment;
import net.dean.jraw.models.PublicContribution;
import net.dean.jraw.util.JrawUtils;

public class EditCommentFragment extends EditFragment<Comment> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_comment;
    }

    @Override
    public void showProgress() {
        // Tagged with progressKey so showError can look the same dialog up again.
        ProgressDialogFragment.newInstance(a(R.string.edit_comment_progress_dialog_message))
                .show(o(), progressKey);
    }

    /**
     * Needs showProgress to have run first: findFragmentByTag returns null when no fragment has
     * the progressKey tag, and the call on it would then throw.
     */
    @Override
    public void showError(Throwable e) {
        ((ProgressDialogFragment) o().findFragmentByTag(progressKey))
                .a();

        // An ApiException has its explanation placed into the message text; any other error shows
        // the fixed message.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Snackbar.make(getView(),
                    getString(R.string.edit_comment_error_explanation, apiException.getExplanation()),
                    Snackbar.LENGTH_LONG)
                    .a();
        } else {
            Snackbar.make(getView(),
                    R.string.edit_comment_error,
                    Snackbar.LENGTH_LONG)
                    .a();
        }
    }

    @Override
    public void onEdited(PublicContribution contribution) {
        Intent intent = new Intent();
        intent.putExtra("result_id", contribution.getId());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, contribution and initialText keep their prior values.
        if (arg != null) {
            contribution = new Comment(JrawUtils.fromString(arg.getString("contribution")));
            initialText = ((Comment) contribution).getBody();
        }
    }

    @Override
    protected void openOriginal() {
        // Shows the body as loaded from the arguments, not the text being edited.
        OriginalMessageDialogFragment.newInstance(contribution.getBody())
                .show(o(), "dialog");
    }
}
