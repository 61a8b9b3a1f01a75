/*
 * Displays one of a user's comments as a list row: the submission title, a line naming the
 * submission's author and subreddit, a styled header, and the comment body. The header holds the
 * author, flair, score, age and indicators. bind stores the CommentItem and fills every view,
 * while refresh rebuilds only the header, which is where vote and save state are drawn. Clicks on
 * the row and on the vote, save and more buttons read the stored item and pass it to callbacks
 * given to the constructor, so bind must run before any click is handled. The vote and save
 * callbacks also receive this holder, whose refresh redraws the header.
 */
package com.lornebex.reddit.dash.profile;

import android.content.Context;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.profile.sheet.ProfileMenuSheet;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.HtmlTextView;

import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Flair;
import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

public class CommentContributionViewHolder extends du implements View.OnClickListener, Refreshable {
    @Bind(R.id.title) TextView title;
    @Bind(R.id.submissionHeader) TextView submissionHeader;
    @Bind(R.id.commentHeader) TextView commentHeader;
    @Bind(R.id.commentBody) HtmlTextView commentBody;
    @Bind(R.id.upvote) ImageView upvote;
    @Bind(R.id.downvote) ImageView downvote;
    @Bind(R.id.save) ImageView save;
    @Bind(R.id.more) ImageView more;

    private DashApplication app = DashApplication.getInstance();
    private AccountManager2 accountManager = app.getUserRepository();
    /**
     * Set only by bind and read by every click handler and both header builders; it is null until
     * the first bind.
     */
    private CommentItem item;
    private Context context;
    /**
     * May be null, in which case a row click does nothing.
     */
    private CommentClickCallback listener;

    /**
     * Views are bound before any listener is set because the listeners attach to the bound fields.
     * The vote and save callbacks are captured by the lambdas rather than stored, and a null
     * callback makes its buttons do nothing.
     */
    public CommentContributionViewHolder(View itemView, Context context,
                                         CommentClickCallback listener, VoteCallback voteCallback,
                                         HideCallback saveCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        itemView.setOnClickListener(this);
        this.listener = listener;

        upvote.setOnClickListener(view -> onUpvoteClicked(voteCallback, view));
        downvote.setOnClickListener(view -> onDownvoteClicked(voteCallback, view));
        save.setOnClickListener(view -> onSaveClicked(saveCallback, view));
        more.setOnClickListener(view -> showMoreMenu(context, view));
    }

    /**
     * Builds the header as one spannable: author label, optional flair, score and age, joined by
     * the separator string, followed by the gilded, saved and controversial indicators, each
     * preceded by a single space. It also tints the vote and save icons, so refresh only needs to
     * call this method.
     */
    private void bindHeader() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder separator = new SpannableStringBuilder(" " +
                context.getString(R.string.separator) + " ");

        // isAuthor compares the comment's author with the logged-in account and isSubmitter
        // compares it with the submission's author; both only change how authorLabel styles the
        // name. getAuthor must not return null, since equals is called on it.
        boolean isAuthor = item.getAuthor().equals(accountManager.getCurrentAccount().getIdentifier());
        boolean isSubmitter = item.getAuthor().equals(item.getSubmissionAuthor());
        String author = item.getAuthor();

        builder.append(TextStyler.authorLabel(context, author,
                item.getDistinguishedStatus(), isAuthor, isSubmitter));

        Flair flair = item.getAuthorFlair();

        // Flair, if exists
        if (flair != null && flair.getText() != null && !flair.getText().isEmpty()) {
            // Flair text is trimmed and HTML-unescaped before styling, so "&amp;" shows as "&". A
            // null or empty flair text adds nothing, not even a separator.
            builder.append(separator).append(
                    TextStyler.flairLabel(context, StringEscapeUtils.unescapeHtml4(flair.getText().trim())));
        }

        // Score
        builder.append(separator);
        SpannableStringBuilder scoreSpan;
        // A hidden score shows the comment_score_hidden string instead of a number; the vote
        // colour below is applied to it either way.
        if (item.isScoreHidden()) {
            scoreSpan = new SpannableStringBuilder(context.getString(R.string.comment_score_hidden));
        } else {
            // The adjusted score is used both to choose the plural form and as the format
            // argument, so the wording matches the number shown.
            scoreSpan = new SpannableStringBuilder(context.getResources()
                    .getQuantityString(R.plurals.comment_score,
                            item.getAdjustedScore(),
                            item.getAdjustedScore()));
        }
        // The vote sets three colours together: the score text and both arrows. An upvote gives
        // the score and the up arrow upvoteColor and resets the down arrow to iconsColor, and a
        // downvote mirrors that. No vote gives the score textColorSecondary and resets both
        // arrows. Every branch sets both arrows, so a refresh after a vote change never leaves an
        // old tint.
        if (item.getVote() == VoteDirection.UPVOTE) {
            scoreSpan.setSpan(new ForegroundColorSpan(
                    android.support.v4.b.a_2.b(context,
                            R.color.upvoteColor)),
                    0,
                    scoreSpan.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            upvote.setColorFilter(android.support.v4.b.a_2.b(context, R.color.upvoteColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else if (item.getVote() == VoteDirection.DOWNVOTE) {
            scoreSpan.setSpan(new ForegroundColorSpan(
                    android.support.v4.b.a_2.b(context,
                            R.color.downvoteColor)),
                    0,
                    scoreSpan.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            downvote.setColorFilter(android.support.v4.b.a_2.b(context, R.color.downvoteColor));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else {
            scoreSpan.setSpan(new ForegroundColorSpan(
                    ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary)),
                    0,
                    scoreSpan.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        builder.append(scoreSpan);

        // Age
        builder.append(separator);
        // The edited label is used only when the comment is marked as edited and an edit date
        // exists; otherwise only the creation time is shown.
        if (item.getComment().hasBeenEdited() && item.getEditDate() != null) {
            builder.append(TextStyler.editedLabel(context,
                    item.getCreated().getTime(), item.getEditDate().getTime()));
        } else {
            builder.append(TextStyler.formatTimestamp(context, item.getCreated().getTime()));
        }

        // Gilded
        if (item.getTimesGilded() > 0) {
            // Appended only when the gilded count is above zero.
            builder.append(" ").append(TextStyler.gildedIndicator(context, item.getTimesGilded()));
        }

        // Saved
        if (item.isSaved()) {
            builder.append(" ").append(TextStyler.savedIndicator(context));
            // The save icon is tinted in both branches, so after the saved state changes a refresh
            // updates it.
            save.setColorFilter(android.support.v4.b.a_2.b(context, R.color.saveColor));
        } else {
            save.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        // Controversial
        if (item.isControversial()) {
            builder.append(" ").append(TextStyler.controversialIndicator(context));
        }

        commentHeader.setText(builder);
    }

    /**
     * Opens a ProfileMenuSheet for the current item under the "dialog" tag. The context is cast to
     * android.support.v7.a.w, so a holder built with any other kind of context throws
     * ClassCastException here.
     */
    private void showMoreMenu(Context context, View view) {
        ProfileMenuSheet.newInstance(item)
                .a(((android.support.v7.a.w) context).g(),
                        "dialog");
    }

    /**
     * Requests the opposite of the current saved state. This method does not change item itself;
     * the header only updates when refresh is called.
     */
    private void onSaveClicked(HideCallback callback, View view) {
        if (callback != null) {
            callback.onSaveChanged(item, !item.isSaved(), this);
        }
    }

    /**
     * Clicking downvote on an item that is already downvoted requests NO_VOTE; any other state
     * requests DOWNVOTE, so an upvoted item switches straight to a downvote.
     */
    private void onDownvoteClicked(VoteCallback callback, View view) {
        if (callback != null) {
            if (item.getVote() == VoteDirection.DOWNVOTE) {
                callback.onVote(item, VoteDirection.NO_VOTE, this);
            } else {
                callback.onVote(item, VoteDirection.DOWNVOTE, this);
            }
        }
    }


    /**
     * The submission author is styled as a NORMAL name with isAuthor and isSubmitter false, so
     * none of the comment-author highlighting applies; the text reads author, the "to" string,
     * then the subreddit.
     */
    private void bindSubmissionHeader() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Submission author and subreddit
        builder.append(TextStyler.authorLabel(context, item.getSubmissionAuthor(),
                DistinguishedStatus.NORMAL, false, false))
                .append(new SpannableStringBuilder(" " + context.getString(R.string.to) + " "))
                .append(TextStyler.subredditLabel(context, item.getSubredditName()));

        submissionHeader.setText(builder);
    }

    /**
     * Mirrors onDownvoteClicked: an existing UPVOTE becomes NO_VOTE, and any other state requests
     * UPVOTE.
     */
    final void onUpvoteClicked(VoteCallback callback, View view) {
        if (callback != null) {
            if (item.getVote() == VoteDirection.UPVOTE) {
                callback.onVote(item, VoteDirection.NO_VOTE, this);
            } else {
                callback.onVote(item, VoteDirection.UPVOTE, this);
            }
        }
    }

    /**
     * Only the header carries vote, score and save state, so the title, submission line and body
     * stay as bind left them.
     */
    @Override public void refresh() {
        bindHeader();
    }

    public void bind(CommentItem item) {
        // Stored first because bindSubmissionHeader and bindHeader read the field rather than a
        // parameter.
        this.item = item;

        title.setText(item.getSubmissionTitle());
        bindSubmissionHeader();
        bindHeader();
        commentBody.setHtml(item.getBodySpanned());
    }

    @Override public void onClick(View view) {
        if (listener != null) {
            listener.onCommentClicked(item);
        }
    }
}
