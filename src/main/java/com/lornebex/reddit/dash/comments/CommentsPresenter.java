/*
 * Drives a comment thread screen: it fetches one submission with its comment tree through
 * RedditApi and sends deleteContribution, refreshComment, insertComment and loadMoreComments
 * requests for single items, reporting each outcome to the attached CommentsView. The sort, the
 * focus id and the last loaded SubmissionItem are held as state; refresh and showCurrentState read
 * them, and loadSubmission overwrites the item and the subreddit name on each load. Every callback
 * that touches the view first checks isViewAttached, so a response arriving after detachView
 * changes nothing on screen. attachView registers with the EventBus for hide and save events and
 * detachView unregisters, so the two calls must alternate.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.base.ItemActionPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.event.StateAccessHolder;
import com.lornebex.reddit.dash.data.event.SubmissionFlag;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.MoreCommentsItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.List;

import net.dean.jraw.http.SubmissionRequest;
import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.CommentSort;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.meta.Model;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsPresenter extends ItemActionPresenter<CommentsView> {

    /**
     * Overwritten by loadSubmission with the subreddit of each loaded submission.
     */
    private String subredditName;
    /**
     * Passed to SubmissionRequest.Builder by refresh; no method here changes it after
     * construction.
     */
    private String sourceSubreddit;
    /**
     * showCurrentState checks it for null before showing it; getSubmissionId does not, so it needs
     * a value set by the constructor or by a completed load.
     */
    private SubmissionItem submissionItem;
    /**
     * Starts from the settings default and changes only through applySort; refresh sends it with
     * every request.
     */
    private CommentSort sort;
    /**
     * When null, refresh asks for the thread without a focus; otherwise the request is focused on
     * this id with a context of 3.
     */
    private String focusId;

    /**
     * The default sort is read once here, so later changes to that setting do not reach an
     * existing presenter.
     */
    public CommentsPresenter(EventBus eventBus, AccountManager2 accountManager,
                             AppSettings settings,
                             String subredditName, String sourceSubreddit,
                             SubmissionItem submissionItem, String focusId) {
        super(eventBus, accountManager);
        this.subredditName = subredditName;
        this.sourceSubreddit = sourceSubreddit;
        this.submissionItem = submissionItem;
        this.focusId = focusId;
        this.sort = settings.getDefaultCommentSorting();
    }

    @Override
    public void attachView(CommentsView view) {
        super.attachView(view);
        // The event handlers below are live only from here until detachView; EventBus rejects a
        // second register of the same object, so every attach needs a matching detach.
        eventBus.register(this);
    }

    /**
     * Sends deleteContribution for the item's full name; the no-argument handler calls
     * onSubmissionHidden and the Throwable handler calls showHideError, both with the same item.
     */
    public void hideSubmission(final SubmissionItem item) {
        RedditApi.deleteContribution(item.getFullName())
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a(d.l subscription) {

                    }

                    @Override
                    public void a() {
                        if (isViewAttached()) {
                            getView().onSubmissionHidden(item);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showHideError(e, item);
                        }
                    }
                });
    }

    /**
     * Sends refreshComment for the item's node; success is reported as onSubmissionSaved, failure
     * as showSaveError with the same item.
     */
    public void saveSubmission(final CommentItem commentItem) {
        RedditApi.refreshComment(commentItem.getNode())
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a(d.l subscription) {

                    }

                    @Override
                    public void a() {
                        if (isViewAttached()) {
                            getView().onSubmissionSaved(commentItem);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showSaveError(e, commentItem);
                        }
                    }
                });
    }

    /**
     * Sends insertComment on the item's node with a string made of the comment kind value, an
     * underscore and the typed text. The List handler leaves the returned nodes untouched; only
     * the A_ handler updates the view, through showSubmission, and a failure hands the item and
     * the original text to showReplyError.
     */
    public void replyToSubmission(final CommentItem commentItem, final String text) {
        RedditApi.insertComment(commentItem.getNode(), Model.Kind.COMMENT.getValue() + "_" + text)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<List<CommentNode>>() {
                    @Override
                    public void A_() {
                        if (isViewAttached()) {
                            getView().showSubmission(commentItem);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showReplyError(e, commentItem, text);
                        }
                    }

                    @Override
                    public void a(List<CommentNode> nodes) {

                    }
                });
    }

    /**
     * Requests more comments for the item's node; the List handler leaves the returned nodes
     * untouched, and the view hears through showMoreComments with the original item, or
     * showCommentsError on failure.
     */
    public void loadMoreComments(final MoreCommentsItem moreComments) {
        RedditApi.loadMoreComments(moreComments.getNode())
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<List<CommentNode>>() {
                    @Override
                    public void A_() {
                        if (isViewAttached()) {
                            getView().showMoreComments(moreComments);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showCommentsError(e, moreComments);
                        }
                    }

                    @Override
                    public void a(List<CommentNode> nodes) {

                    }
                });
    }

    /**
     * Sends deleteContribution for the comment item's full name and reports through
     * onSubmissionUnsaved or showUnsaveError with that item.
     */
    public void unsaveSubmission(final CommentItem commentItem) {
        RedditApi.deleteContribution(commentItem.getFullName())
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a(d.l subscription) {

                    }

                    @Override
                    public void a() {
                        if (isViewAttached()) {
                            getView().onSubmissionUnsaved(commentItem);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showUnsaveError(e, commentItem);
                        }
                    }
                });
    }

    /**
     * Same request shape as replyToSubmission but keyed by a bare CommentNode; the A_ handler
     * calls onCommentSaving with it, and failures pass the node and the text to
     * showCommentReplyError.
     */
    public void replyToComment(final CommentNode node, final String text) {
        RedditApi.insertComment(node, Model.Kind.COMMENT.getValue() + "_" + text)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<List<CommentNode>>() {
                    @Override
                    public void A_() {
                        if (isViewAttached()) {
                            getView().onCommentSaving(node);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showCommentReplyError(e, node, text);
                        }
                    }

                    @Override
                    public void a(List<CommentNode> nodes) {

                    }
                });
    }

    /**
     * Always reloads; applySort with reload false only records and displays the sort.
     */
    public void setSort(CommentSort sort) {
        applySort(sort, true);
    }

    public void applySort(CommentSort sort, boolean reload) {
        e.a.a_2.a("Changing sorting to %s", sort);
        // Assigned before refresh because refresh reads this.sort when it builds the request;
        // swapping the two lines would reload with the old sort.
        this.sort = sort;
        // With reload false only the field and the view's sort display change, and the comments
        // already on screen stay as they are.
        if (reload) {
            refresh(false);
        }
        if (isViewAttached()) {
            getView().showSort(sort);
        }
    }

    @Override
    public void detachView(boolean active) {
        super.detachView(active);
        // After this, hide and save events posted on the bus no longer reach this presenter.
        eventBus.unregister(this);
    }

    /**
     * Clears the listed comments, then shows the loading row when fromSwipe is false or the
     * refreshing indicator when it is true, and requests the submission with the current sort. A
     * failure shows the generic showError; a result is shown as the submission header followed by
     * its comment tree.
     */
    public void refresh(boolean fromSwipe) {
        if (isViewAttached()) {
            getView().clearComments();
        }
        if (!fromSwipe && isViewAttached()) {
            getView().showLoadingRow();
        } else if (fromSwipe && isViewAttached()) {
            getView().showRefreshing();
        }
        // For example, with focusId "abc" the request carries the sort, focus "abc" and context 3;
        // with focusId null only the sort is added.
        SubmissionRequest.Builder builder = new SubmissionRequest.Builder(sourceSubreddit)
                .sort(sort);
        if (focusId != null) {
            builder.focus(focusId)
                    .context(3);
        }

        // loadSubmission turns the fetched Submission into the SubmissionItem that the handler
        // below shows, storing it in the fields on the way.
        RedditApi.getSubmission(builder.build())
                .a(this::loadSubmission)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<SubmissionItem>() {
                    @Override
                    public void A_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void a(SubmissionItem submissionItem) {
                        if (isViewAttached()) {
                            getView().showSubmissionItem(submissionItem);
                            getView().showComments(submissionItem.getSubmission().getComments());
                        }
                    }
                });
    }

    /**
     * Replaces submissionItem and subredditName with the loaded submission's data, so
     * getSubmissionItem and getSubmissionId reflect the newest load even when no view is attached
     * to show it.
     */
    private d.d_2 loadSubmission(Submission submission) {
        submissionItem = new SubmissionItem(submission);
        subredditName = submission.getSubredditName();
        return d.d_2.a(submissionItem);
    }

    /**
     * Repaints the held sort and, if a submission is already held, its header at once, then always
     * reloads with the loading row rather than the swipe indicator.
     */
    public void showCurrentState() {
        if (isViewAttached()) {
            getView().showSort(sort);
            if (submissionItem != null) {
                getView().showSubmissionItem(submissionItem);
            }
        }
        refresh(false);
    }

    /**
     * Delivered on the main thread. null is passed where the save handler passes the event's
     * listener. setHidden posts its result as a SubmissionFlag too, carrying the state the item
     * already has; only a flag that differs from it is a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(SubmissionFlag event) {
        if (event.isEnabled() != event.getSubmission().isHidden())
            setHidden(event.getSubmission(), event.isEnabled(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCommentEvent(StateAccessHolder event) {
        // Delivered on the main thread; the event's state, flag and listener go to setSaved
        // unchanged, with no check against the current state as onHideEvent makes.
        setSaved(event.getState(), event.isEnabled(), event.getListener());
    }

    public CommentSort getSort() {
        return sort;
    }

    public SubmissionItem getSubmissionItem() {
        return submissionItem;
    }

    public String getSubmissionId() {
        // With no submission held, this dereference throws NullPointerException.
        return submissionItem.getSubmission().getId();
    }

    /**
     * Takes effect on the next refresh only; it does not reload by itself.
     */
    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }
}
