/*
 * Binds the SubmissionItem rows of a subscription listing to one of three card styles: large,
 * small or classic. The style comes from the current SubmissionCardStyle and, for large cards, a
 * full-preview setting. The adapter passes itself as every click, long-click, hide, save and vote
 * listener to the holders it creates, and it sends vote, save and hide requests to the
 * SubscriptionListingPresenter. updateVote, updateSaved, restoreSelection and restoreSaved are
 * public calls that apply outcomes back to the list. Two pieces of state sit beside the item list:
 * the long-click-selected items whose menu is shown, and each hidden item's former position.
 */
package com.lornebex.reddit.dash.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.ViewedPostsStore;
import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.subscription.submission.HideListener;
import com.lornebex.reddit.dash.subscription.submission.LongClickListener;
import com.lornebex.reddit.dash.subscription.submission.SaveListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClassicViewHolder;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClickListener;
import com.lornebex.reddit.dash.subscription.submission.SubmissionLargeCardViewHolder;
import com.lornebex.reddit.dash.subscription.submission.SubmissionSmallCardViewHolder;
import com.lornebex.reddit.dash.subscription.submission.VoteListener;
import com.lornebex.reddit.dash.ui.Refreshable;

import java.util.HashMap;
import java.util.HashSet;

import net.dean.jraw.models.VoteDirection;

public class SubmissionAdapter extends ListingAdapter<SubscriptionListingPresenter,SubmissionItem>
        implements SubmissionClickListener, HideListener, LongClickListener, SaveListener, VoteListener {

    /**
     * View type codes returned by getItemViewType. The large style has two codes, 1 and 10, which
     * onCreateViewHolder handles alike, so holders made under one preview setting stay in a
     * separate RecyclerView pool from those made under the other.
     */
    protected final int VIEW_TYPE_LARGE_CARD = 1;
    protected final int VIEW_TYPE_LARGE_CARD_ALT = 10;
    protected final int VIEW_TYPE_SMALL_CARD = 2;
    protected final int VIEW_TYPE_CLASSIC = 3;

    /**
     * Items whose card menu is shown. onItemLongClick toggles them, onBindViewHolder reapplies
     * them because holders are reused for other positions, and clearItems empties the set.
     */
    private HashSet<SubmissionItem> selectedItems;
    /**
     * Position each item had when onHideToggled ran; restoreSelection reads it back and then drops
     * it.
     */
    private HashMap<SubmissionItem, Integer> positionsByItem;
    private SubmissionCardStyle layoutType;

    private DashApplication app;
    private AppSettings settings;
    /**
     * Viewed-post store that removeLastItem asks to decide which items to drop.
     */
    private ViewedPostsStore filter;

    public SubmissionAdapter(Context context,
                             SubmissionCardStyle type,
                             SubscriptionListingPresenter presenter) {
        super(context, presenter);
        app = DashApplication.getInstance();
        settings = app.getPrefs();
        filter = app.getViewedPostsStore();
        layoutType = type;
        positionsByItem = new HashMap<>();
        selectedItems = new HashSet<>();
    }

    /**
     * Large-card holders only get bind. Small and classic holders also have their menu shown or
     * hidden from selectedItems, so a recycled holder does not keep another item's menu state.
     * Holders of any other type are left unbound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubmissionItem submission = getItem(position);
        if(holder instanceof SubmissionLargeCardViewHolder) {
            ((SubmissionLargeCardViewHolder)holder).bind(submission);
        } else if(holder instanceof SubmissionSmallCardViewHolder) {
            SubmissionSmallCardViewHolder cardViewHolder = (SubmissionSmallCardViewHolder) holder;
            cardViewHolder.bind(submission);
            cardViewHolder.setMenuVisible(selectedItems.contains(submission));
        } else if (holder instanceof SubmissionClassicViewHolder) {
            SubmissionClassicViewHolder classicViewHolder = (SubmissionClassicViewHolder) holder;
            classicViewHolder.setSubmission(submission);
            classicViewHolder.setMenuVisible(selectedItems.contains(submission));
        }
    }

    /**
     * Toggles selection for small and classic cards and updates the clicked holder at once; long
     * clicks on large cards change nothing. Example: a first long click adds the item and shows
     * its menu, and a second removes it and hides the menu.
     */
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, SubmissionItem contribution) {
        if(viewHolder instanceof SubmissionSmallCardViewHolder) {
            if(selectedItems.contains(contribution)) {
                selectedItems.remove(contribution);
            } else {
                selectedItems.add(contribution);
            }

            SubmissionSmallCardViewHolder holder = (SubmissionSmallCardViewHolder) viewHolder;
            holder.setMenuVisible(selectedItems.contains(contribution));
        } else if(viewHolder instanceof SubmissionClassicViewHolder) {
            if(selectedItems.contains(contribution)) {
                selectedItems.remove(contribution);
            } else {
                selectedItems.add(contribution);
            }

            SubmissionClassicViewHolder holder = (SubmissionClassicViewHolder) viewHolder;
            holder.setMenuVisible(selectedItems.contains(contribution));
        }
    }

    @Override
    public void onSubmissionClick(SubmissionItem contribution) {
        // Opens the comments for the item in its own subreddit, passing null and false for the
        // remaining arguments.
        Navigator.openCommentsWithItem(context, contribution.getSubmission().getSubredditName(), contribution, null, false);
    }

    /**
     * Finds the listed item by submission id, not by reference, so a separate SubmissionItem for
     * the same post updates the row on screen. Only the first match changes before the loop stops,
     * and if no id matches nothing happens. Example: ids [a, b, c] and a vote on b set the vote on
     * index 1.
     */
    public void updateVote(SubmissionItem voted, VoteDirection direction) {
        for(int i = 0; i < getItemCount(); i++) {
            SubmissionItem current = getItem(i);
            if(current.getSubmission().getId().equals(voted.getSubmission().getId())) {
                current.setVote(direction);
                a_(i);
                break;
            }
        }
    }

    @Override
    public void onVoteChanged(SubmissionItem item, VoteDirection vote, Refreshable view) {
        presenter.vote(item, vote, view);
    }

    /**
     * Uses the same id search as updateVote and sets the saved flag on the first matching row
     * only.
     */
    public void updateSaved(SubmissionItem current, boolean isSaved) {
        for(int i = 0; i < getItemCount(); i++) {
            SubmissionItem submission = getItem(i);
            if(submission.getSubmission().getId().equals(current.getSubmission().getId())) {
                submission.setSaved(isSaved);
                a_(i);
                break;
            }
        }
    }

    @Override
    public void onSaveToggled(SubmissionItem submission, boolean isSaved, Refreshable view) {
        presenter.setSaved((ContributionHolder) submission, isSaved, view);
    }

    /**
     * getItemViewType reads layoutType, so rows typed after this call get view types for the new
     * style.
     */
    public void setLayoutType(SubmissionCardStyle layoutType) {
        this.layoutType = layoutType;
        y_();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every submission type inflates the layout for the current layoutType; only the holder
        // class differs. Any other view type goes to the superclass.
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_LARGE_CARD || viewType == VIEW_TYPE_LARGE_CARD_ALT) {
            int layoutRes = SubmissionCardStyle.getLayoutRes(layoutType);
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

            holder = new SubmissionLargeCardViewHolder(view, context, this, this, this, this);
        } else if(viewType == VIEW_TYPE_SMALL_CARD){
            int layoutRes = SubmissionCardStyle.getLayoutRes(layoutType);
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

            holder = new SubmissionSmallCardViewHolder(view, context,
                    this,
                    this,
                    this,
                    this,
                    this);
        } else if(viewType == VIEW_TYPE_CLASSIC) {
            int layoutRes = SubmissionCardStyle.getLayoutRes(layoutType);
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

            holder = new SubmissionClassicViewHolder(view, context,
                    this,
                    this,
                    this,
                    this,
                    this);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Precondition: onHideToggled must have stored this item's position, otherwise get returns
     * null and unboxing it to int throws NullPointerException. The item goes back at its recorded
     * index and the entry is then removed, so a second restore for the same item fails the same
     * way.
     */
    public void restoreSelection(SubmissionItem submission) {
        int position = positionsByItem.get(submission);
        insertItem(position, submission);
        positionsByItem.remove(submission);
    }

    /**
     * Removes the given submission when a row with the same id exists and isSaved is true; when
     * isSaved is false the list is left unchanged.
     */
    public void restoreSaved(SubmissionItem submission, boolean isSaved) {
        for(int i = 0; i < getItemCount(); i++) {
            SubmissionItem current = getItem(i);
            if(current.getSubmission().getId().equals(submission.getSubmission().getId())
                    && isSaved) {
                removeItem(submission);
                break;
            }
        }
    }

    /**
     * The position is recorded before the presenter is called, so that restoreSelection can put
     * the item back where it was.
     */
    @Override
    public void onHideToggled(SubmissionItem item, boolean hidden, Refreshable view) {
        positionsByItem.put(item, indexOf(item));
        presenter.setHidden(item, hidden, view);
    }

    /**
     * A null item falls back to the superclass type. Otherwise SMALL_CARD gives 2 and CLASSIC
     * gives 3. Any other style gives 10 when full preview is on, and 1 when it is off.
     */
    @Override
    public int getItemViewType(int position) {
        SubmissionItem item = getItem(position);
        if(item != null) {
            switch (layoutType) {
                case SMALL_CARD:
                    return VIEW_TYPE_SMALL_CARD;
                case CLASSIC:
                    return VIEW_TYPE_CLASSIC;
                default:
                    return settings.isLargeCardFullPreview() ? VIEW_TYPE_LARGE_CARD_ALT : VIEW_TYPE_LARGE_CARD;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Also drops saved positions and selection so that no entry outlives the items that are gone.
     */
    @Override
    public void clearItems() {
        super.clearItems();
        positionsByItem.clear();
        selectedItems.clear();
    }

    /**
     * Removes every item the viewed-posts store reports as viewed. It gathers them into a set
     * first, so the list is not changed while it is being iterated.
     */
    public void removeLastItem() {
        HashSet<SubmissionItem> items = new HashSet<>();
        for(SubmissionItem item : getItems()) {
            if(filter.isViewed(item)) {
                items.add(item);
            }
        }
        removeItems(items);
    }
}
