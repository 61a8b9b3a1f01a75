/*
 * Shows a user's comments and submissions in one list with two kinds of row. c picks a row type
 * from the item's class, b builds the matching holder, and a binds the item by casting it
 * according to the holder's class. The adapter passes itself to both holder types it builds, since
 * it implements every callback interface they take. Through those callbacks, comment clicks and
 * submission clicks open screens through Navigator, while votes, saves and hides go to the
 * presenter along with the Refreshable the row supplied.
 */
package com.lornebex.reddit.dash.profile;

import android.content.Context;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.state.BaseItem;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.subscription.submission.HideListener;
import com.lornebex.reddit.dash.subscription.submission.SaveListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClickListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionLargeCardViewHolder;
import com.lornebex.reddit.dash.subscription.submission.VoteListener;
import com.lornebex.reddit.dash.ui.Refreshable;

import java.util.HashMap;

import net.dean.jraw.models.VoteDirection;

public class ContributionsAdapter extends ListingAdapter<ContributionsPresenter, BaseItem> implements
        CommentClickCallback, HideCallback, VoteCallback,
        SubmissionClickListener, HideListener, SaveListener, VoteListener {

    /**
     * These row type ids are returned by c and switched on in b, so the two methods must stay in
     * step. They must also differ from whatever super.c returns for a null item, or b would build
     * a comment or card holder for that row.
     */
    protected final int commentViewType = 1;
    protected final int submissionViewType = 2;

    private HashMap<SubmissionItem, Integer> heights;

    public ContributionsAdapter(Context context, ContributionsPresenter presenter) {
        super(context, presenter);
        heights = new HashMap<>();
    }

    /**
     * The cast follows the holder's class, not the item's, so it relies on c having given the row
     * a type that matches its item. Any other holder, such as one from super.b, is left unbound
     * here.
     */
    @Override
    public void a(du holder, int position) {
        if (holder instanceof SubmissionLargeCardViewHolder) {
            SubmissionItem item = (SubmissionItem) getItem(position);
            ((SubmissionLargeCardViewHolder) holder).bind(item);
        }
        else if (holder instanceof CommentContributionViewHolder) {
            CommentItem item = (CommentItem) getItem(position);
            ((CommentContributionViewHolder) holder).bind(item);
        }
    }

    @Override
    public void onSubmissionClick(SubmissionItem submission) {
        // Passes the item itself, plus the subreddit name read from its wrapped Submission, so
        // Navigator can open that thread.
        Navigator.openCommentsWithItem(this.context, submission.getSubmission().getSubredditName(), submission,
                null, false);
    }

    @Override
    public void onVoteChanged(SubmissionItem submission, VoteDirection voteDir, Refreshable refreshable) {
        // ask presenter to apply the vote
        presenter.vote(submission, voteDir, refreshable);
    }

    @Override
    public void onSaveToggled(SubmissionItem submission, boolean isSaved, Refreshable refreshable) {
        // ask presenter to mark an item as saved
        presenter.setSaved(submission, isSaved, refreshable);
    }

    @Override
    public void onCommentClicked(CommentItem contribution) {
        // substring(3) drops the first three characters, so an id written as t3_abc becomes abc.
        // An id shorter than three characters throws StringIndexOutOfBoundsException. The
        // comment's own id is passed along with it.
        String submissionId = contribution.getComment().getSubmissionId().substring(3);
        Navigator.openComments(this.context, contribution.getComment().getSubredditName(), submissionId,
                contribution.getComment().getId(), false);
    }

    @Override
    public void onVote(CommentItem contribution, VoteDirection voteDir, Refreshable refreshable) {
        // ask presenter to apply the vote
        presenter.vote(contribution, voteDir, refreshable);
    }

    @Override
    public void onSaveChanged(CommentItem contribution, boolean isSaving, Refreshable refreshable) {
        // This method belongs to HideCallback, whose single method carries a save flag. The flag
        // goes to presenter.setSaved together with the comment and its Refreshable.
        presenter.setSaved(contribution, isSaving, refreshable);
    }

    @Override
    public du b(ViewGroup parent, int viewType) {
        du holder;

        // Type 1 inflates row_contribution_comment. Passing false lets parent supply the layout
        // params without attaching the view.
        if (viewType == commentViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contribution_comment, parent, false);
            holder = new CommentContributionViewHolder(view, this.context, this, this, this);
        } else if (viewType == submissionViewType) {
            // Submission rows always use the layout SubmissionCardStyle gives for LARGE_CARD,
            // paired with SubmissionLargeCardViewHolder.
            int layoutRes = SubmissionCardStyle.getLayoutRes(SubmissionCardStyle.LARGE_CARD);
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            holder = new SubmissionLargeCardViewHolder(view, this.context, this, this, this, this);
        } else {
            // Any other type falls through to the superclass, for example the type super.c returns
            // for a null item.
            holder = super.b(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onHideToggled(SubmissionItem submission, boolean isHiding, Refreshable refreshable) {
        // mark as hidden by finding its current position and storing list index
        heights.put(submission, indexOf(submission));
        presenter.setHidden(submission, isHiding, refreshable);
    }

    @Override
    public int c(int position) {
        BaseItem item = getItem(position);
        // A null item gets the superclass's type and holder. Every non-null item that is not a
        // CommentItem is treated as a submission, so binding will cast it to SubmissionItem.
        if (item == null)  {
            return super.c(position);
        } else if (item instanceof CommentItem) {
            return commentViewType;
        } else {
            return submissionViewType;
        }
    }
}
