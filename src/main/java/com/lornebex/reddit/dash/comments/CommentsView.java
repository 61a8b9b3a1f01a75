/*
 * Declares the callbacks CommentsPresenter calls to render a thread: loading, refreshing and error
 * states, the submission header, the comment tree and the sort, plus a success and an error method
 * for each single-item request. Error methods receive the Throwable together with the item, node
 * or text that was sent, so the screen can tie a failure to what failed.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.base.ItemActionView;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.MoreCommentsItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.CommentSort;

public interface CommentsView extends ItemActionView {

    void clearComments();

    void showLoadingRow();

    void showError();

    void showRefreshing();

    void showSubmissionItem(SubmissionItem submissionItem);

    void showSubmission(CommentItem commentItem);

    void showMoreComments(MoreCommentsItem moreComments);

    void showHideError(Throwable e, SubmissionItem item);

    void showSaveError(Throwable e, CommentItem item);

    void showReplyError(Throwable e, CommentItem item, String message);

    void showCommentsError(Throwable e, MoreCommentsItem item);

    void showCommentReplyError(Throwable e, CommentNode comment, String text);

    /**
     * Receives the root node of the submission's comment tree.
     */
    void showComments(CommentNode node);

    void showSort(CommentSort sort);

    void onCommentSaving(CommentNode node);

    void onSubmissionHidden(SubmissionItem item);

    void showUnsaveError(Throwable e, CommentItem item);

    void onSubmissionSaved(CommentItem item);

    void onSubmissionUnsaved(CommentItem item);
}
