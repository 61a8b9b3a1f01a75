/*
 * Adapter that turns inbox items into rows and routes the actions taken on those rows.
 * getItemViewType picks a comment row or a private-message row from the item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts holder and item on
 * the same split, so the three must stay in step. The adapter passes itself to each view holder as
 * the handler for clicks, votes and replies. Votes go to the presenter, opening a comment goes
 * through Navigator, and a reply goes either straight to the reply screen or to a quick-reply
 * dialog, depending on the user's editor setting.
 */
package com.lornebex.reddit.dash.inbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.data.state.MessageItem;
import com.lornebex.reddit.dash.data.state.PrivateMessageItem;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.PrivateMessage;
import net.dean.jraw.models.VoteDirection;

public class InboxAdapter extends ListingAdapter<InboxPresenter, MessageItem>
        implements com.lornebex.reddit.dash.inbox.ReplyCallback, MessageDialogHandler, VoteHandler, PrivateMessageReplyListener, PrivateMessageActionListener {

    /**
     * Row type codes shared by getItemViewType and onCreateViewHolder; any other code, such as the
     * one returned for a null item, is left to the base adapter.
     */
    protected final int commentViewType = 1, privateMessageViewType = 2;

    private DashApplication app;
    private AppSettings userSettings;

    /**
     * Callbacks handed to each quick-reply dialog. Success needs no action. On failure the user
     * sees a toast, and the reply screen opens with the message and the text they typed, so the
     * draft survives the failed send.
     */
    protected ReplyCallback<CommentMessage> commentReplyListener;
    protected ReplyCallback<PrivateMessage> privateReplyListener;


    public InboxAdapter(Context context, InboxPresenter presenter) {
        super(context, presenter);

        app = DashApplication.getInstance();
        userSettings = app.getPrefs();

        commentReplyListener = new ReplyCallback<CommentMessage>() {
            @Override
            public void onSuccess(CommentMessage contribution, String text, String replyId) {
                // Do nothing
            }

            @Override
            public void onFailure(Throwable error, CommentMessage contribution, String text) {
                Toast.makeText(InboxAdapter.this.context, R.string.quick_reply_error_message, Toast.LENGTH_LONG).show();
                Navigator.replyToCommentMessage(InboxAdapter.this.context, contribution, text);
            }
        };

        privateReplyListener = new ReplyCallback<PrivateMessage>() {
            @Override
            public void onSuccess(PrivateMessage contribution, String text, String replyId) {
                // Do nothing
            }

            @Override
            public void onFailure(Throwable error, PrivateMessage contribution, String text) {
                Toast.makeText(InboxAdapter.this.context, R.string.quick_reply_error_message, Toast.LENGTH_LONG).show();
                Navigator.replyToPrivateMessage(InboxAdapter.this.context, contribution, text);
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holder and item are cast on the same test: a CommentMessageViewHolder is only created
        // for positions whose item is a CommentMessageItem, so the item cast holds as long as
        // getItemViewType and onCreateViewHolder agree.
        if (holder instanceof CommentMessageViewHolder) {
            CommentMessageViewHolder commentHolder = (CommentMessageViewHolder) holder;
            CommentMessageItem item = (CommentMessageItem) getItem(position);

            commentHolder.bindMessage(item);

        } else if (holder instanceof PrivateMessageViewHolder) {
            PrivateMessageViewHolder privateHolder = (PrivateMessageViewHolder) holder;
            PrivateMessageItem item = (PrivateMessageItem) getItem(position);

            privateHolder.bind(item);
        }
    }

    @Override
    public void onMessageClicked(CommentMessageItem item) {
        // When no post id can be taken from the comment message, the click does nothing; otherwise
        // the comment thread opens and this item's id is passed along.
        String postId = TextStyler.extractPostId(item.getCommentMessage());

        if (postId != null) {
            Navigator.openComments(context, item.getSubreddit(), postId, item.getId(), false);
        }
    }

    @Override
    public void vote(final CommentMessageItem item, final VoteDirection vote, final Refreshable listener) {
        presenter.vote(item, vote, listener);
    }

    @Override
    public void onReply(final CommentMessageItem item, final Refreshable listener) {
        CommentMessage msg = item.getCommentMessage();
        // With the advanced editor as the default, the reply screen opens with an empty draft.
        // Otherwise a quick-reply dialog is shown, and the cast needs context to be an
        // android.support.v7.a.w.
        if (userSettings.isAdvancedEditorDefault()) {
            Navigator.replyToCommentMessage(context, msg, "");
        } else {
            CommentReplyDialogFragment dialogFragment = CommentReplyDialogFragment.newInstance(msg, commentReplyListener);
            dialogFragment.show(((android.support.v7.a.w) context).g(), "dialog");
        }
    }

    @Override
    public void onReply(PrivateMessageItem message) {
        // A reply without a callback is the same as onReplyWithCallback with a null listener.
        onReplyWithCallback(message, null);
    }

    @Override
    public void onReplyWithCallback(PrivateMessageItem item, Refreshable listener) {
        PrivateMessage msg = item.getPrivateMessage();
        // Same editor choice as the comment reply, using the private-message dialog and
        // privateReplyListener.
        if (userSettings.isAdvancedEditorDefault()) {
            Navigator.replyToPrivateMessage(context, msg, "");
        } else {
            PrivateMessageReplyDialogFragment dialogFragment = PrivateMessageReplyDialogFragment.newInstance(msg, privateReplyListener);
            dialogFragment.show(((android.support.v7.a.w) context).g(), "dialog");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == commentViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_comment, parent, false);
            holder = new CommentMessageViewHolder(view, context, this, this, this);
        } else if (viewType == privateMessageViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_private, parent, false);
            holder = new PrivateMessageViewHolder(view, context, this, this);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem item = getItem(position);

        // A null item gets the base adapter's type; every non-null item that is not a
        // CommentMessageItem is treated as a private message.
        if (item == null) {
            return super.getItemViewType(position);
        } else if (item instanceof CommentMessageItem) {
            return commentViewType;
        } else {
            return privateMessageViewType;
        }
    }
}
