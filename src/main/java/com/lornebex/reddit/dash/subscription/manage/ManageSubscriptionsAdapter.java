/*
 * Adapts a list of subscriptions to a RecyclerView whose rows can be reordered by dragging. Each
 * model's subscription type picks a view type, and the view type picks one of three view holders.
 * Subreddit and domain rows report remove requests to a shared SubscriptionRemoveListener, while
 * multireddit rows only show a name. The adapter keeps its own LinkedList copy of the input, which
 * drag moves reorder in place and getSubscriptions returns in its new order.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.ui.ViewUtil;

import java.util.LinkedList;
import java.util.List;

public class ManageSubscriptionsAdapter extends RecyclerView.Adapter<ManageSubscriptionsAdapter.DraggableViewHolder>
        implements DraggableItemAdapter<ManageSubscriptionsAdapter.DraggableViewHolder> {

    public static abstract class DraggableViewHolder extends AbstractDraggableItemViewHolder {

        /**
         * Every row layout must contain views with these two ids, since onCheckCanStartDrag reads
         * both for any holder.
         */
        @Bind(R.id.container) View container;
        @Bind(R.id.dragHandle) View dragHandle;

        public DraggableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SubredditViewHolder extends DraggableViewHolder {
        @Bind(R.id.subredditName) TextView subredditName;
        @Bind(R.id.remove) View remove;

        /**
         * May be null, in which case a tap on remove does nothing.
         */
        private SubscriptionRemoveListener clickListener;

        public SubredditViewHolder(View itemView, SubscriptionRemoveListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        public void bind(final SubscriptionModel model) {

            subredditName.setText(model.getDisplayName());

            // the "all" entry and entries without a name cannot be removed
            if (model.getName() == null || model.getName().equals("all")) {
                remove.setVisibility(View.GONE);
            } else {
                remove.setVisibility(View.VISIBLE);
                // The lambda captures the model of this binding, so a recycled holder reports
                // whichever model it was last bound to.
                remove.setOnClickListener(v -> onRemoveClicked(model, v));
            }
        }

        void onRemoveClicked(final SubscriptionModel model, View v) {
            if (clickListener != null) {
                clickListener.onRemoveRequested(model);
            }
        }
    }

    public static class MultiredditViewHolder extends DraggableViewHolder {
        @Bind(R.id.multiredditName) TextView multiredditName;
        @Bind(R.id.edit) View edit;

        public MultiredditViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final SubscriptionModel model) {
            multiredditName.setText(model.getDisplayName());
        }
    }

    public static class DomainViewHolder extends DraggableViewHolder {
        @Bind(R.id.domain) TextView domain;
        @Bind(R.id.remove) View remove;

        private SubscriptionRemoveListener clickListener;

        public DomainViewHolder(View itemView, SubscriptionRemoveListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        public void bind(final SubscriptionModel model) {
            domain.setText(model.getDisplayName());
            // Unlike subreddit rows, domain rows always show a remove action, and every bind sets
            // a new listener that captures the current model.
            remove.setOnClickListener(v -> onRemoveClicked(model, v));
        }

        void onRemoveClicked(final SubscriptionModel model, View v) {
            if (clickListener != null) {
                clickListener.onRemoveRequested(model);
            }
        }
    }

    /**
     * A private LinkedList copy made in setSubscriptions, so moves never change the caller's list;
     * indexed get, remove and add each walk the list.
     */
    private List<SubscriptionModel> subscriptions;
    private SubscriptionRemoveListener clickListener;

    public ManageSubscriptionsAdapter(List<SubscriptionModel> subscriptions,
                                      SubscriptionRemoveListener clickListener) {
        setSubscriptions(subscriptions);

        this.clickListener = clickListener;

        // Stable ids let the RecyclerView follow rows through moves by getItemId, so each model's
        // id should be unique within the list.
        setHasStableIds(true);
    }

    /**
     * --- RecyclerView Adapter ---
     */

    /**
     * This method is called when creating ViewHolder
     * It should not bind data to views
     */
    @Override
    public DraggableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DraggableViewHolder vh = null;

        // The numbers 0, 1 and 2 must match those returned by getItemViewType. Only the subreddit
        // and domain holders receive the remove listener.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_subreddit, parent, false);
            vh = new SubredditViewHolder(v, clickListener);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_multireddit, parent, false);
            vh = new MultiredditViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_domain, parent, false);
            vh = new DomainViewHolder(v, clickListener);
        }

        return vh;
    }

    /**
     * This method is called when binding data to views
     */
    @Override
    public void onBindViewHolder(DraggableViewHolder holder, int position) {
        // Dispatches on the holder's runtime class rather than on the view type, passing the model
        // at the same position to that holder's bind.
        if (holder instanceof SubredditViewHolder) {
            ((SubredditViewHolder) holder).bind(subscriptions.get(position));
        } else if (holder instanceof MultiredditViewHolder) {
            ((MultiredditViewHolder) holder).bind(subscriptions.get(position));
        } else if (holder instanceof DomainViewHolder) {
            ((DomainViewHolder) holder).bind(subscriptions.get(position));
        }
    }

    /**
     * Copies the given list rather than keeping it, and does not notify observers itself.
     */
    public void setSubscriptions(List<SubscriptionModel> subscriptions) {
        this.subscriptions = new LinkedList<>(subscriptions);
    }

    @Override
    public int getItemViewType(int position) {
        SubscriptionModel model = subscriptions.get(position);

        // SUBREDDIT, MULTIREDDIT and DOMAIN map to 0, 1 and 2. Any other type falls back to the
        // superclass, whose default in RecyclerView.Adapter is 0, the subreddit layout.
        switch (model.getSubscriptionType()) {
            case SUBREDDIT:
                return 0;
            case MULTIREDDIT:
                return 1;
            case DOMAIN:
                return 2;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    /**
     * Returns the internal list itself, so it reflects every drag reorder, and any change made
     * through it affects the adapter.
     */
    public List<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }

    /**
     * --- ItemDraggableManager Adapter ---
     */
    @Override
    public boolean onCheckCanStartDrag(DraggableViewHolder holder, int dragPosition, int x, int y) {
        View itemView = holder.container;
        View dragHandle = holder.dragHandle;

        // The touch point is shifted by the container's left and top plus its translation before
        // being tested against the handle. Adding 0.5 before the int cast rounds a non-negative
        // translation: left 10 with translation 3.6 gives 10 + (int) 4.1 = 14, so a touch at x 50
        // becomes 36.
        final int offsetX = itemView.getLeft() + (int) (ViewCompat.getTranslationX(itemView) + 0.5f);
        final int offsetY = itemView.getTop() + (int) (ViewCompat.getTranslationY(itemView) + 0.5f);

        // a drag may only start from the drag handle
        return ViewUtil.containsPoint(dragHandle, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(DraggableViewHolder holder, int dragPosition) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition lands the item directly at its final
        // index. For [A, B, C, D, E] moving 0 to 3, removal leaves [B, C, D, E] and insertion
        // gives [B, C, D, A, E], with A at 3.
        if (fromPosition != toPosition) {
            SubscriptionModel movedFilter = subscriptions.remove(fromPosition);
            subscriptions.add(toPosition, movedFilter);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id comes straight from the model and is what the stable-id tracking set up in the
        // constructor relies on.
        return subscriptions.get(position).getId();
    }
}
