/*
 * Lists search results as large submission cards and routes card actions back to the
 * SubmissionSearchListing: a click opens the comments, and vote, save and hide toggles call the
 * listing. The update methods apply changes made elsewhere by finding the entry with the same
 * submission id and changing it in place, or removing it for a hide.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.Identifiable;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.subscription.submission.HideListener;
import com.lornebex.reddit.dash.subscription.submission.SaveListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClickListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionLargeCardViewHolder;
import com.lornebex.reddit.dash.subscription.submission.VoteListener;

import net.dean.jraw.models.VoteDirection;

public class SubmissionSearchAdapter extends ListingAdapter<SubmissionSearchListing, SubmissionItem> implements SubmissionClickListener, HideListener, SaveListener, VoteListener {
  /**
   * Each SubmissionItem row gets type 1, which onCreateViewHolder turns into a large card; rows of
   * any other type fall through to the parent's type.
   */
  protected final int viewType = 1;

  public SubmissionSearchAdapter(Context context, SubmissionSearchListing presenter) {
    super(context, presenter);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof SubmissionLargeCardViewHolder) {
      SubmissionLargeCardViewHolder largeCardHolder = (SubmissionLargeCardViewHolder)viewHolder;
      largeCardHolder.bind(getItem(position));
    }
  }

  @Override public int getItemViewType(int position) {
    return (getItem(position) instanceof SubmissionItem) ? viewType : super.getItemViewType(position);
  }

  @Override public void onSubmissionClick(SubmissionItem item) {
    // Uses the submission's own subreddit name, not the search scope, to open its comments.
    Navigator.openCommentsWithItem(context, item.getSubmission().getSubredditName(), item, null, false);
  }

  public void updateVote(SubmissionItem item, VoteDirection direction) {
    // Linear scan that stops at the first matching id, so a submission not in the list is ignored;
    // a match at index 3 gets the new vote and then a_(3) is called.
    for (int i = 0; i < z_(); i++) {
      SubmissionItem inList = getItem(i);
      // Matches by id rather than by reference, so an item object from another screen still
      // updates this row.
      if (inList.getSubmission().getId().equals(item.getSubmission().getId())) {
        inList.setVote(direction);
        a_(i);
        break;
      }
    }
  }
  @Override public void onVoteChanged(SubmissionItem item, VoteDirection voteDirection, Refreshable refreshable) {
    // Passes the card's Refreshable along to the listing unchanged.
    presenter.vote(item, voteDirection, refreshable);
  }

  public void updateSaved(SubmissionItem item, boolean saved) {
    // Same id scan as updateVote, setting the saved flag on the first match and calling a_ for
    // that index.
    for (int i = 0; i < z_(); i++) {
      SubmissionItem inList = getItem(i);
      if (inList.getSubmission().getId().equals(item.getSubmission().getId())) {
        inList.setSaved(saved);
        a_(i);
        break;
      }
    }
  }
  @Override public void onSaveToggled(SubmissionItem item, boolean save, Refreshable refreshable) {
    presenter.setSaved((ContributionHolder) item, save, refreshable);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // Type 1 inflates row_submission_large_card and passes this adapter as all four listeners; any
    // other type is built by the parent.
    if (viewType == this.viewType) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_submission_large_card, parent, false);
      viewHolder = new SubmissionLargeCardViewHolder(v, context, this, this, this, this);
    } else {
      viewHolder = super.onCreateViewHolder(parent, viewType);
    }

    return viewHolder;
  }

  // A hidden submission is removed from the list
  public void updateHidden(SubmissionItem item, boolean hidden) {
    // Removal happens only when an entry with the same id is found; an unknown submission leaves
    // the list unchanged.
    for (int i = 0; i < z_(); i++) {
      SubmissionItem itemInList = getItem(i);

      if (itemInList.getSubmission().getId().equals(item.getSubmission().getId())) {
        removeItem(item);
        break;
      }
    }
  }
  @Override public void onHideToggled(SubmissionItem item, boolean hide, Refreshable refreshable) {
    // Passes the hide choice and the card's Refreshable to the listing unchanged.
    presenter.setHidden(item, hide, refreshable);
  }

}
