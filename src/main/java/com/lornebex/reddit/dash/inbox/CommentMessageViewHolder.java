/*
 * Shows one comment message in a list row and routes the row's clicks. The constructor binds the
 * views and attaches listeners: the whole row goes to the ReplyCallback, and the upvote, downvote
 * and more buttons get small listener objects that carry the VoteHandler or MessageDialogHandler.
 * bindMessage fills the texts and colors from a CommentMessageItem and stores it; the click and
 * vote paths all read that stored message. refresh, called through Refreshable, repaints only the
 * colors without rebuilding any text.
 */
package com.lornebex.reddit.dash.inbox;

import android.content.Context;
import android.support.v4.b.a_2;
import android.support.v7.a.w;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.inbox.options.CommentOptionsFragment;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.HtmlTextView;

import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * A ViewHolder that displays a comment message.
 */
public class CommentMessageViewHolder extends du
        implements View.OnClickListener, Refreshable {

    @Bind(R.id.subjectIcon) ImageView subjectIcon;
    @Bind(R.id.subject) TextView subject;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.header) TextView header;
    @Bind(R.id.commentBody) HtmlTextView commentBody;
    @Bind(R.id.upvote) ImageView upvote;
    @Bind(R.id.downvote) ImageView downvote;
    @Bind(R.id.more) ImageView more;

    private DashApplication application = DashApplication.getInstance();
    /**
     * Read once per holder; bindHeader asks it for the current account to decide whether the
     * author is the local user.
     */
    private AccountManager2 dataRepository = application.getUserRepository();
    /**
     * Null until bindMessage runs; after that the click and vote methods act on whichever message
     * was bound last, so a recycled holder acts on its new item.
     */
    private CommentMessageItem message;
    private Context context;
    /**
     * May be null, in which case clicks on the row do nothing.
     */
    private ReplyCallback listener;

    public CommentMessageViewHolder(final View itemView,
                                      final Context context,
                                      final ReplyCallback listener,
                                      final VoteHandler voteHandler,
                                      final MessageDialogHandler messageDialogHandler) {
        super(itemView);
        // Binding has to come first, because the button fields that get listeners below are only
        // filled by this call.
        ButterKnife.bind(this, itemView);

        this.context = context;
        itemView.setOnClickListener(this);

        this.listener = listener;

        upvote.setOnClickListener(VoteClickListener.create(this, voteHandler));
        downvote.setOnClickListener(ReplyClickListener.create(this, voteHandler));

        more.setOnClickListener(ReplyDialogClickListener.create(this, messageDialogHandler, context));
    }

    /**
     * The message is stored first because bindHeader and updateColors read it. The link title is
     * HTML-unescaped, e.g. "&amp;" becomes "&", while the body is set as already-spanned HTML.
     */
    public void bindMessage(CommentMessageItem message) {
        this.message = message;

        subject.setText(message.getSubject());
        title.setText(StringEscapeUtils.unescapeHtml4(message.getLinkTitle()));
        bindHeader();
        commentBody.setHtml(message.getBodySpanned());
        updateColors();
    }

    /**
     * Builds "from <author> via <subreddit> <separator> <time>" as one styled text, with each
     * label made by TextStyler and plain spaces between the parts. isLocal is a case-sensitive
     * equals between the author and the current account's identifier, and it decides how
     * authorLabel styles the name.
     */
    private void bindHeader() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.comment_message_from))
                .append(" ");
        boolean isLocal = message.getAuthor().equals(dataRepository.getCurrentAccount()
                .getIdentifier());
        String author = message.getAuthor();
        builder.append(TextStyler.authorLabel(context, author, message.getDistinguishedStatus(), isLocal, false));
        builder.append(" ")
                .append(context.getString(R.string.comment_message_via))
                .append(" ");
        builder.append(TextStyler.subredditLabel(context, message.getSubreddit()));
        builder.append(" ")
                .append(context.getString(R.string.separator))
                .append(" ");
        builder.append(TextStyler.formatTimestamp(context, message.getCreated().getTime()));

        header.setText(builder);
    }

    @Override
    public void onClick(final View v) {
        if (listener != null) {
            listener.onMessageClicked(message);
        }
    }

    /**
     * Shows a CommentOptionsFragment for the bound message under the tag "dialog"; context is cast
     * to w, so it must be an instance of that type.
     */
    void showOptionsDialog(final MessageDialogHandler listener,
                                   final Context context, final View view) {
        CommentOptionsFragment.newInstance(message, listener, this)
                .a(((w) context).g(), "dialog");
    }

    /**
     * Works as a toggle: a message that is already downvoted is sent NO_VOTE, and any other state
     * (upvoted or no vote) is sent DOWNVOTE, with this holder passed along. A null handler turns
     * the click into a no-op.
     */
    void onDownvoteClicked(final VoteHandler voteHandler, final View view) {
        if (voteHandler != null) {
            if (message.getVote() == VoteDirection.DOWNVOTE) {
                voteHandler.vote(message, VoteDirection.NO_VOTE, this);
            } else {
                voteHandler.vote(message, VoteDirection.DOWNVOTE, this);
            }
        }
    }

    /**
     * Mirrors the downvote toggle: an upvoted message goes to NO_VOTE, and any other state goes to
     * UPVOTE, e.g. a downvoted message switches straight to UPVOTE.
     */
    final void onUpvoteClicked(final VoteHandler voteHandler, final View view) {
        if (voteHandler != null) {
            if (message.getVote() == VoteDirection.UPVOTE) {
                voteHandler.vote(message, VoteDirection.NO_VOTE, this);
            } else {
                voteHandler.vote(message, VoteDirection.UPVOTE, this);
            }
        }
    }

    /**
     * At most one arrow has a vote color at a time: the voted arrow uses upvoteColor or
     * downvoteColor, and the other arrow, or both when there is no vote, uses the theme's
     * iconsColor. Unread messages tint the subject and its icon with colorAccent; read ones use
     * iconsColor and textColorSecondary.
     */
    private void updateColors() {
        if (message.getVote() == VoteDirection.UPVOTE) {
            upvote.setColorFilter(a_2.b(context, R.color.upvoteColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else if (message.getVote() == VoteDirection.DOWNVOTE) {
            downvote.setColorFilter(a_2.b(context, R.color.downvoteColor));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else {
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        if (message.isRead()) {
            subjectIcon.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            subject.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary));
        } else {
            subjectIcon.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.colorAccent));
            subject.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.colorAccent));
        }
    }

    /**
     * Uses the vote and read state the bound message holds now, so it must be called after the
     * message changes for the row to show it.
     */
    @Override
    public void refresh() {
        updateColors();
    }

}
