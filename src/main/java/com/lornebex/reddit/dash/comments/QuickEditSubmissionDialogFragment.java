/*
 * Dialog form of submission editing: newInstance stores the submission and a callback, the text
 * field starts with its selftext, saving hands the field's current text to presenter.edit, and
 * openInEditor moves to the full editor through Navigator with only the submission, not the typed
 * text.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.edit.ContributionCallback;
import com.lornebex.reddit.dash.base.edit.QuickEditDialogFragment;

import net.dean.jraw.models.Submission;

public class QuickEditSubmissionDialogFragment extends QuickEditDialogFragment<Submission> {

    public static QuickEditSubmissionDialogFragment newInstance(Submission submission, ContributionCallback<Submission> listener) {
        QuickEditSubmissionDialogFragment fragment = new QuickEditSubmissionDialogFragment();
        fragment.b(false);
        fragment.setContribution(submission);
        fragment.setCallback(listener);
        return fragment;
    }

    @Override
    protected int getHintTextRes() {
        return R.string.edit_submission_quick_text_hint;
    }

    @Override
    protected void fillText() {
        text.setText(contribution.getSelftext());
    }

    @Override
    protected void saveText() {
        presenter.edit(contribution, text.getText().toString());
    }

    @Override
    protected void openInEditor() {
        Navigator.editSubmission(getActivity(), contribution);
    }
}
