/*
 * Displays one comment row and turns taps on it into actions. The constructor binds the views and
 * wires every listener once. bindItem then fills the row from a CommentItem each time the row is
 * reused, and refresh redraws only the header, which also carries the vote colours. Handlers read
 * the shared CommentsAdapter for context, settings, account state and the presenter, and send
 * clicks, long presses, votes, replies, edits and deletes back to it or to dialogs; all of them
 * rely on bindItem having set item first.
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.dialog.DeleteCommentDialogFragment;
import com.lornebex.reddit.dash.comments.menu.CommentMenuFragment;
import com.lornebex.reddit.dash.content.LinkRouter;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ViewUtil;
import com.lornebex.reddit.dash.views.HtmlTextView;

import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.Flair;
import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

public class CommentsAdapter$CommentViewHolder
        extends du
        implements Refreshable {
    final CommentsAdapter adapter;
    @Bind(R.id.comment)
    View comment;
    @Bind(R.id.commentBody)
    HtmlTextView commentBody;
    @Bind(R.id.commentContainer)
    View commentContainer;
    @Bind(R.id.commentHeader)
    TextView commentHeader;
    @Bind(R.id.commentMarker)
    View commentMarker;
    @Bind(R.id.commentMenu)
    View commentMenu;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.downvote)
    ImageView downvote;
    @Bind(R.id.edit)
    ImageView edit;
    /**
     * Set by bindItem and read by updateHeader and every handler, so none of them may run before
     * the first bind.
     */
    CommentItem item;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.reply)
    ImageView reply;
    @Bind(R.id.upvote)
    ImageView upvote;
    @Bind(R.id.childrenHiddenCount)
    TextView childrenHiddenCount;

    public CommentsAdapter$CommentViewHolder(CommentsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Binding has to come before the listener setup below, because the view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, view);
        // Row taps and long presses go to the adapter, which chooses between opening the action
        // menu and folding the replies according to its reverse-click setting.
        view.setOnClickListener(this::onItemClick);
        view.setOnLongClickListener(this::onLongClick);
        this.commentBody.setOnLinkClick(this::openLink);
        this.upvote.setOnClickListener(this::upvoteComment);
        this.downvote.setOnClickListener(this::downvoteComment);
        this.reply.setOnClickListener(this::replyToComment);
        this.edit.setOnClickListener(this::editComment);
        this.delete.setOnClickListener(this::confirmDelete);
        this.more.setOnClickListener(this::showCommentMenu);
    }

    // Entry points of the CommentViewHolder*Click helper listeners.
    static void access$3100(CommentsAdapter$CommentViewHolder h, String url) { h.openLink(url); }
    static void access$3700(CommentsAdapter$CommentViewHolder h, View v) { h.editComment(v); }
    static void access$3800(CommentsAdapter$CommentViewHolder h, View v) { h.confirmDelete(v); }
    static void access$3900(CommentsAdapter$CommentViewHolder h, View v) { h.showCommentMenu(v); }

    /**
     * Handed to the delete dialog as its callback in confirmDelete; passes this row's item to the
     * presenter's unsaveSubmission.
     */
    final void collapseComment() {
        this.adapter.presenter.unsaveSubmission(this.item);
    }

    private void showCommentMenu(View view) {
        // The menu also receives this holder, so it can call refresh on this row. The context cast
        // throws ClassCastException if the adapter was built with a context of another type.
        CommentMenuFragment.newInstance(this.adapter.menuHelper, this.adapter.submission.getSubmission(), this.item, this).a(((android.support.v7.a.w) this.adapter.context).g(), "dialog");
    }

    /**
     * Links that LinkRouter classifies as URL go to the adapter's linkHandler; every other type is
     * opened by LinkRouter itself.
     */
    private void openLink(String url) {
        ContentType type = LinkRouter.resolveType(this.adapter.context, url);
        switch (type) {
            case URL:
                this.adapter.linkHandler.onInput(url);
                break;
            default:
                LinkRouter.openLink(this.adapter.context, url);
                break;
        }

    }

    /**
     * Rebuilds the whole header from item on each call: author label, optional flair, score, then
     * edited or posted time, each joined by a separator string with a space on each side. Gilded,
     * saved and controversial badges follow, separated by single spaces. It also tints the vote
     * arrows, so refresh only needs to call this after a vote.
     */
    private void updateHeader() {
        SpannableStringBuilder header = new SpannableStringBuilder();
        SpannableStringBuilder separator = (new SpannableStringBuilder(" ")).append(this.adapter.context.getString(R.string.separator)).append(" ");
        boolean isMine = this.item.getAuthor().equals(this.adapter.accounts.getCurrentAccount().getIdentifier());
        boolean isOp = this.item.getAuthor().equals(this.adapter.submission.getAuthor());
        String author = this.item.getAuthor();
        header.append(TextStyler.authorLabel(this.adapter.context, author, this.item.getDistinguishedStatus(), isMine, isOp));
        Flair flair = this.item.getAuthorFlair();
        // Flair appears only when it has non-empty text and showFlair is on. The text is trimmed,
        // and HTML entities such as &amp; are turned back into characters before styling.
        if (flair != null && flair.getText() != null && !flair.getText().isEmpty() && this.adapter.showFlair) {
            header.append(separator);
            header.append(TextStyler.flairLabel(this.adapter.context, StringEscapeUtils.unescapeHtml4(flair.getText().trim())));
        }

        header.append(separator);
        SpannableStringBuilder score;
        if (this.item.isScoreHidden()) {
            score = new SpannableStringBuilder(this.adapter.context.getString(R.string.comment_score_hidden));
        } else {
            // The same adjusted score selects the plural form and fills the format, so a score of
            // 1 can use different wording from a score of 2.
            score = new SpannableStringBuilder(this.adapter.context.getResources().getQuantityString(R.plurals.comment_score, this.item.getAdjustedScore(), Integer.valueOf(this.item.getAdjustedScore())));
        }

        // Each branch sets both arrows, not just the active one, because holders are reused: an
        // upvoted row rebound to an unvoted comment must lose its colour. With no vote, the score
        // falls back to the theme's secondary text colour.
        if (this.item.getVote() == VoteDirection.UPVOTE) {
            score.setSpan(new ForegroundColorSpan(android.support.v4.b.a_2.b(this.adapter.context, R.color.upvoteColor)), 0, score.length(), 33);
            this.upvote.setColorFilter(android.support.v4.b.a_2.b(this.adapter.context, R.color.upvoteColor));
            this.downvote.setColorFilter(this.adapter.iconColor);
        } else if (this.item.getVote() == VoteDirection.DOWNVOTE) {
            score.setSpan(new ForegroundColorSpan(android.support.v4.b.a_2.b(this.adapter.context, R.color.downvoteColor)), 0, score.length(), 33);
            this.downvote.setColorFilter(android.support.v4.b.a_2.b(this.adapter.context, R.color.downvoteColor));
            this.upvote.setColorFilter(this.adapter.iconColor);
        } else {
            score.setSpan(new ForegroundColorSpan(this.adapter.secondaryTextColor), 0, score.length(), 33);
            this.upvote.setColorFilter(this.adapter.iconColor);
            this.downvote.setColorFilter(this.adapter.iconColor);
        }

        header.append(score);
        header.append(separator);
        // The edited label needs both the comment's edited flag and an edit date on the item; if
        // either is missing, only the creation time is shown.
        if (this.item.getComment().hasBeenEdited() && this.item.getEditDate() != null) {
            header.append(TextStyler.editedLabel(this.adapter.context, this.item.getCreated().getTime(), this.item.getEditDate().getTime()));
        } else {
            header.append(TextStyler.formatTimestamp(this.adapter.context, this.item.getCreated().getTime()));
        }

        if (this.item.getTimesGilded() > 0) {
            header.append(" ");
            header.append(TextStyler.gildedIndicator(this.adapter.context, this.item.getTimesGilded()));
        }

        if (this.item.isSaved()) {
            header.append(" ");
            header.append(TextStyler.savedIndicator(this.adapter.context));
        }

        // Controversial comments get a badge only when showStickyBadge is on; the adapter reads
        // that flag from the show-controversial-indicator setting.
        if (this.item.isControversial() && this.adapter.showStickyBadge) {
            header.append(" ");
            header.append(TextStyler.controversialIndicator(this.adapter.context));
        }

        this.commentHeader.setText(header);
    }

    /**
     * Signed-out readers are sent to the fragment's not-logged-in handling instead of the dialog;
     * the same check guards editing and replying.
     */
    private void confirmDelete(View view) {
        if (this.adapter.accounts.isLoggedIn()) {
            DeleteCommentDialogFragment.newInstance(this::collapseComment).a(((android.support.v7.a.w) this.adapter.context).g(), "dialog");
        } else {
            this.adapter.fragment.onNotLoggedIn();
        }

    }

    private void editComment(View view) {
        if (this.adapter.accounts.isLoggedIn()) {
            // The advanced-editor setting chooses between a full editor screen and a quick dialog.
            // The dialog reports back through the adapter's commentEditCallback, which opens the
            // full editor on failure.
            if (this.adapter.settings.isAdvancedEditorDefault()) {
                Navigator.editComment((Activity) this.adapter.context, this.item.getComment());
            } else {
                QuickEditCommentDialogFragment.newInstance(this.item.getComment(), this.adapter.commentEditCallback).a(((android.support.v7.a.w) this.adapter.context).g(), "dialog");
            }
        } else {
            this.adapter.fragment.onNotLoggedIn();
        }

    }

    final void replyToComment(View view) {
        if (this.adapter.accounts.isLoggedIn()) {
            if (this.adapter.settings.isAdvancedEditorDefault()) {
                // The empty string starts the full reply editor with no text. The quick dialog's
                // failure path in commentReplyCallback instead reopens that editor with the
                // message already typed.
                Navigator.replyToComment((Activity) this.adapter.context, this.item.getComment(), "");
            } else {
                QuickReplyCommentDialogFragment.newInstance(this.item.getComment(), this.adapter.commentReplyCallback).a(((android.support.v7.a.w) this.adapter.context).g(), "dialog");
            }
        } else {
            this.adapter.fragment.onNotLoggedIn();
        }

    }

    final void downvoteComment(View view) {
        // With collapseOnAction set, voting also hides this row's action menu with an animation
        // and restores its unfocused background.
        if (this.adapter.collapseOnAction) {
            this.adapter.updateCommentView(this, true);
        }

        // Focus is dropped so the adapter no longer gives this row the selected look on its next
        // bind.
        this.adapter.clearFocus();
        // A second downvote withdraws the vote: DOWNVOTE becomes NO_VOTE, while UPVOTE or NO_VOTE
        // becomes DOWNVOTE. The holder is passed so the presenter can call its refresh.
        if (this.item.getVote() == VoteDirection.DOWNVOTE) {
            this.adapter.presenter.vote(this.item, VoteDirection.NO_VOTE, this);
        } else {
            this.adapter.presenter.vote(this.item, VoteDirection.DOWNVOTE, this);
        }

    }

    final void upvoteComment(View view) {
        if (this.adapter.collapseOnAction) {
            this.adapter.updateCommentView(this, true);
        }

        this.adapter.clearFocus();
        // Mirror of downvoteComment: UPVOTE toggles to NO_VOTE, and any other state becomes
        // UPVOTE.
        if (this.item.getVote() == VoteDirection.UPVOTE) {
            this.adapter.presenter.vote(this.item, VoteDirection.NO_VOTE, this);
        } else {
            this.adapter.presenter.vote(this.item, VoteDirection.UPVOTE, this);
        }

    }

    /**
     * Returns the adapter's result, which is always true, so Android treats the long press as
     * handled and no click follows it.
     */
    final boolean onLongClick(View view) {
        return this.adapter.handleLongClick(this);
    }

    final void onItemClick(View view) {
        this.adapter.handleClick(this);
    }

    /**
     * Only the header is redrawn, which covers score, vote tint and the saved badge; the body and
     * action visibility stay as bindItem left them.
     */
    @Override
    public void refresh() {
        this.updateHeader();
    }

    /**
     * Every visibility and colour below is set in both directions because a recycled holder still
     * shows its previous comment's state.
     */
    public void bindItem(CommentItem item) {
        this.item = item;
        CommentNode node = item.getNode();
        // Edit and delete appear only when the comment's author string equals adapter.user's
        // identifier exactly.
        if (item.getAuthor().equals(this.adapter.user.getIdentifier())) {
            this.edit.setVisibility(View.VISIBLE);
            this.delete.setVisibility(View.VISIBLE);
        } else {
            this.edit.setVisibility(View.GONE);
            this.delete.setVisibility(View.GONE);
        }

        // Archived submissions hide reply and both vote buttons; locked ones hide only reply;
        // otherwise all three show.
        if (this.adapter.submission.isArchived()) {
            this.reply.setVisibility(View.GONE);
            this.upvote.setVisibility(View.GONE);
            this.downvote.setVisibility(View.GONE);
        } else if (this.adapter.submission.isLocked()) {
            this.reply.setVisibility(View.GONE);
            this.upvote.setVisibility(View.VISIBLE);
            this.downvote.setVisibility(View.VISIBLE);
        } else {
            this.reply.setVisibility(View.VISIBLE);
            this.upvote.setVisibility(View.VISIBLE);
            this.downvote.setVisibility(View.VISIBLE);
        }

        // Indentation grows with depth through TextStyler.pageOffset and markerWidth. Top-level
        // comments (depth 1) show no marker; deeper ones take a colour from markerColors chosen by
        // depth.
        ViewUtil.setLeftPadding(this.adapter.context, this.commentContainer, TextStyler.pageOffset(this.adapter.markerWidth, node.getDepth()));
        if (node.getDepth() == 1) {
            this.commentMarker.setVisibility(View.GONE);
        } else {
            this.commentMarker.setVisibility(View.VISIBLE);
            this.commentMarker.setBackgroundColor(TextStyler.cyclicPick(this.adapter.markerColors, node.getDepth()));
        }

        this.updateHeader();
        if (this.adapter.collapsedChildren.containsKey(item)) {
            // The count is the number of rows stashed when the replies were folded, which includes
            // load-more and continuation rows as well as comments.
            this.childrenHiddenCount.setText(this.adapter.context.getString(R.string.hidden_children_count, Integer.valueOf(this.adapter.collapsedChildren.get(item).size())));
            this.childrenHiddenCount.setVisibility(View.VISIBLE);
        } else {
            this.childrenHiddenCount.setVisibility(View.GONE);
        }

        this.commentBody.setHtml(item.getBodySpanned());
        // Search matches in selectedItems get the highlighted background and other rows the
        // default. Any focus styling is applied afterwards by the adapter's bind.
        if (this.adapter.selectedItems.contains(item)) {
            this.comment.setBackgroundColor(this.adapter.highlightedBackground);
        } else {
            this.comment.setBackgroundColor(this.adapter.defaultBackground);
        }

    }
}
