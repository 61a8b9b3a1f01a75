/*
 * Dialog form of comment editing: newInstance stores the comment and a callback, the text field
 * starts with the comment body, saving hands the field's current text to presenter.edit, and
 * openInEditor moves to the full editor through Navigator with only the comment, not the typed
 * text.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.edit.ContributionCallback;
import com.lornebex.reddit.dash.base.edit.QuickEditDialogFragment;

import net.dean.jraw.models.Comment;

public class QuickEditCommentDialogFragment extends QuickEditDialogFragment<Comment> {

    public static QuickEditCommentDialogFragment newInstance(Comment comment, ContributionCallback<Comment> listener) {
        QuickEditCommentDialogFragment fragment = new QuickEditCommentDialogFragment();
        fragment.b(false);
        fragment.setContribution(comment);
        fragment.setCallback(listener);
        return fragment;
    }

    @Override
    protected int getHintTextRes() {
        return R.string.edit_comment_quick_text_hint;
    }

    @Override
    protected void fillText() {
        text.setText(contribution.getBody());
    }

    @Override
    protected void saveText() {
        presenter.edit(contribution, text.getText().toString());
    }

    @Override
    protected void openInEditor() {
        Navigator.editComment(getActivity(), contribution);
    }
}
