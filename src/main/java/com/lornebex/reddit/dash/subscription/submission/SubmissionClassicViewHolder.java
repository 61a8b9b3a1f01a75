/*
 * RecyclerView row for one submission in the classic layout. setSubmission stores the item and
 * draws the title colour, header, info line, vote button visibility, thumbnail and score; refresh
 * redraws only the score, button colours and info line after vote, save or hide state changes. A
 * row click marks the post viewed and notifies the click listener, a thumbnail click opens the
 * content through LinkRouter, and the vote, save and hide buttons compute the toggled state and
 * pass it with this holder to the listeners given at construction. Settings, the viewed-post
 * store, the account manager and the image loader come from the DashApplication singleton.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.support.v4.b.a_2;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.LinkRouter;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.lornebex.reddit.dash.content.source.GfycatContent;
import com.lornebex.reddit.dash.content.source.ImgurContent;
import com.lornebex.reddit.dash.content.source.RedditSource;
import com.lornebex.reddit.dash.content.source.StreamableSource;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.ViewedPostsStore;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.subscription.actions.SubmissionActionsSheet;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.ThumbnailImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.dean.jraw.models.VoteDirection;

import org.apache.commons.lang3.StringEscapeUtils;

public class SubmissionClassicViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener, Refreshable {

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in the constructor; they are
     * null before that.
     */
    @Bind(R.id.score) TextView score;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.header) TextView header;
    @Bind(R.id.info) TextView info;
    @Bind(R.id.thumbnail) ThumbnailImageView thumbnail;
    @Bind(R.id.upvote) ImageView upvote;
    @Bind(R.id.downvote) ImageView downvote;
    @Bind(R.id.save) ImageView save;
    @Bind(R.id.hide) ImageView hide;
    @Bind(R.id.more) ImageView more;
    @Bind(R.id.menu) View menu;

    /**
     * Field initializers run before the constructor body, so DashApplication.getInstance must
     * already return the application when a holder is created.
     */
    private DashApplication app = DashApplication.getInstance();
    private ImageLoader imageLoader = app.getImageLoader();
    private AccountManager2 accountManager = app.getUserRepository();
    private AppSettings settings = app.getPrefs();
    /**
     * Viewed-post history shared through the application; it picks the title colour in
     * setSubmission and is updated by markViewed.
     */
    private ViewedPostsStore history = app.getViewedPostsStore();
    private Context context;

    private SubmissionClickListener clickListener;
    private LongClickListener longClickListener;

    /**
     * Null until setSubmission runs; every bind method and click handler reads it, so
     * setSubmission must be called before the row is shown or clicked.
     */
    private SubmissionItem item;

    public SubmissionClassicViewHolder(final View itemView,
                                       Context context,
                                       SubmissionClickListener clickListener,
                                       LongClickListener longClickListener,
                                       VoteListener voteListener,
                                       SaveListener saveListener,
                                       HideListener hideListener) {
        super(itemView);
        // Must run before any listener is set below, because thumbnail, upvote and the other
        // buttons are null until bound.
        ButterKnife.bind(this, itemView);

        this.context = context;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // The thumbnail opens the content directly instead of going through the row click
        // listener, but it shares the row's long-press handling.
        thumbnail.setOnClickListener(view -> openContent(context, view));
        thumbnail.setOnLongClickListener(this);
        // The vote, save and hide listeners are only captured by these lambdas, not stored as
        // fields; passing null turns the matching button into a no-op.
        upvote.setOnClickListener(view -> onUpvoteClick(voteListener, view));
        downvote.setOnClickListener(view -> onDownvoteClick(voteListener, view));
        save.setOnClickListener(view -> onSaveClick(saveListener, view));
        hide.setOnClickListener(view -> onHideClick(hideListener, view));
        more.setOnClickListener(view -> showDialog(context, view));
    }

    // Binds the submission comment and domain information
    private void bindInfo() {
        // Builds the info line, for example "12 comments · example.com", followed by optional
        // flair and status indicators.
        SpannableStringBuilder infoBuilder = new SpannableStringBuilder();

        // The comment count both picks the plural form and fills the number, so a count of 1 and a
        // count of 12 can use different wording.
        infoBuilder.append(context.getResources().getQuantityString(R.plurals.submission_comments,
                item.getCommentCount(),
                item.getCommentCount()));
        infoBuilder.append(" ").append(context.getString(R.string.separator)).append(" ");
        infoBuilder.append(item.getDomain());
        // The condensed typeface covers only the comment count and domain: the span ends at the
        // current length, and with SPAN_EXCLUSIVE_EXCLUSIVE text appended later does not take it
        // on.
        infoBuilder.setSpan(new TypefaceSpan("sans-serif-condensed"), 0, infoBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Check for a submission flair being set
        String postFlair = item.getSubmissionFlair().getText();
        if (postFlair != null && !postFlair.isEmpty() && settings.isShowPostFlair()) {
            infoBuilder.append(" ").append(context.getString(R.string.separator)).append(" ");

            // We want to display the flair here, so we make sure to strip any whitespace
            String strippedFlair = StringEscapeUtils.unescapeHtml4(postFlair.trim());
            infoBuilder.append(TextStyler.flairLabel(context, strippedFlair));
        }

        // If the submission is NSFW, show a little inicator
        if(item.isNsfw()) {
            // The indicators always come in this order, each after a single space: NSFW, gilded,
            // archived, locked, saved.
            infoBuilder.append(" ");
            infoBuilder.append(TextStyler.nsfwIndicator(context));
        }

        // If the submission was gilded at least once, show the inciation
        if(item.getTimesGilded() > 0) {
            infoBuilder.append(" ");
            infoBuilder.append(TextStyler.gildedIndicator(context, item.getTimesGilded()));
        }

        // If the submission is archived, show the inciation
        if(item.isArchived()) {
            infoBuilder.append(" ");
            infoBuilder.append(TextStyler.archivedIndicator(context));
        }

        // If the submission is locked, show the inciation
        if(item.isLocked()) {
            infoBuilder.append(" ");
            infoBuilder.append(TextStyler.lockedIndicator(context));
        }

        // If the submission is saved to the account, show the inciation
        if(item.isSaved()) {
            infoBuilder.append(" ");
            infoBuilder.append(TextStyler.savedIndicator(context));
        }

        // Apply the string to the view
        info.setText(infoBuilder);
    }

    // Binds the submission score and interactions (vote, save)
    private void bindScore() {
        // Set score text and color
        score.setText(String.valueOf(item.getAdjustedScore()));
        // Each branch sets the score colour and both arrow filters, so a recycled holder never
        // keeps a previous item's vote colours. For example, an upvoted item colours the score and
        // up arrow, and the down arrow goes back to the theme icon colour.
        if (item.getVote() == VoteDirection.UPVOTE) {
            score.setTextColor(a_2.b(context, R.color.upvoteColor));
            upvote.setColorFilter(a_2.b(context, R.color.upvoteColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else if (item.getVote() == VoteDirection.DOWNVOTE) {
            score.setTextColor(a_2.b(context, R.color.downvoteColor));
            downvote.setColorFilter(a_2.b(context, R.color.downvoteColor));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else {
            score.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        // Set save icon color
        if(item.isSaved()) {
            save.setColorFilter(a_2.b(context, R.color.saveColor));
        } else {
            save.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        // Set hide icon color
        if(item.isHidden()) {
            hide.setColorFilter(a_2.b(context, R.color.hideColor));
        } else {
            hide.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        // Apply the submission info string as well
        bindInfo();
    }

    // Mark a viewed submission and update the title color appropriately
    private void markViewed() {
        // Does nothing unless the mark-viewed setting is on. Stickied posts are still recorded in
        // history but keep their stickied title colour.
        if(settings.isMarkPostsViewed()) {
            history.markViewed(item);
            if(!item.isStickied()) {
                title.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.submissionViewedTextColor));
            }
        }
    }

    private void showDialog(Context context, View view) {
        SubmissionActionsSheet dialug = SubmissionActionsSheet.newInstance(item);
        // The context is cast to the support activity type to get the manager that shows the
        // sheet, so the holder must be created with such an activity as its context.
        dialug.a(((android.support.v7.a.w) context).g(), "dialog");
    }

    private void onHideClick(HideListener hideListener, View view) {
        if (hideListener != null) {
            // Passes the state wanted after the toggle; the holder does not change the item or
            // redraw here, that is left to the listener, which also receives this holder.
            hideListener.onHideToggled(item, !item.isHidden(), this);
        }
    }

    private void onSaveClick(SaveListener saveListener, View view) {
        if (saveListener != null) {
            saveListener.onSaveToggled(item, !item.isSaved(), this);
        }
    }

    private void onDownvoteClick(VoteListener voteListener, View view) {
        if (voteListener != null) {
            // Downvote toggles: pressing it on a downvoted item clears the vote (NO_VOTE), while
            // from no vote or an upvote it requests DOWNVOTE.
            if(item.getVote() == VoteDirection.DOWNVOTE) {
                voteListener.onVoteChanged(item, VoteDirection.NO_VOTE, this);
            }
            else {
                voteListener.onVoteChanged(item, VoteDirection.DOWNVOTE, this);
            }
        }
    }

    private void bindHeader() {
        SpannableStringBuilder headerBuilder = new SpannableStringBuilder();

        // If the submission was edited, include the "edited" label instead
        if (item.getEdited() != null) {
            headerBuilder.append(TextStyler.editedLabel(context,
                    item.getCreated().getTime(),
                    item.getEdited().getTime()));
        } else {
            headerBuilder.append(TextStyler.formatTimestamp(context, item.getCreated().getTime()));
        }

        // If the setting to show author name is enabled, do so
        if (settings.isShowAuthorName()) {
            headerBuilder.append(" ").append(context.getString(R.string.separator)).append(" ");

            // We clearly want to know whether the author is the current logged in user
            boolean isSelf = item.getAuthor().equals(accountManager.getCurrentAccount().getIdentifier());
            headerBuilder.append(TextStyler.authorLabel(context,
                    item.getAuthor(),
                    item.getDistinguishedStatus(),
                    isSelf,
                    false));
        }

        // If the setting to show subreddit name is enabled, do so
        if (settings.isShowSubredditName()) {
            // Each optional part is preceded by the same spaced separator, so the header reads
            // "time · author · subreddit" when both settings are on.
            headerBuilder.append(" ").append(context.getString(R.string.separator)).append(" ");
            headerBuilder.append(TextStyler.subredditLabel(context, item.getSubredditName()));
        }

        // Apply the string to the view
        header.setText(headerBuilder);
    }

    private void openContent(Context context, View view) {
        // Opens the submission and then marks it viewed; the row click listener is not notified on
        // this path.
        LinkRouter.openSubmission(context, item.getSubmission());
        markViewed();
    }

    private void onUpvoteClick(VoteListener voteListener, View view) {
        if (voteListener != null) {
            // Mirror of the downvote toggle: an upvoted item goes to NO_VOTE, anything else goes
            // to UPVOTE.
            if (item.getVote() == VoteDirection.UPVOTE) {
                voteListener.onVoteChanged(item, VoteDirection.NO_VOTE, this);
            } else {
                voteListener.onVoteChanged(item, VoteDirection.UPVOTE, this);
            }
        }
    }

    @Override
    public void refresh() {
        // bindScore also rebuilds the info line, so a refresh updates the saved indicator together
        // with the button colours.
        bindScore();
    }

    public void setSubmission(SubmissionItem item) {
        // Stored first because bindHeader, bindInfo and bindScore all read the field rather than
        // taking a parameter.
        this.item = item;

        // Title
        title.setText(item.getTitle());
        // Title colour priority: stickied first, then viewed, then the normal colour, so a
        // stickied post never shows as viewed.
        if (item.isStickied()) {
            title.setTextColor(ThemeUtil.resolveAttrData(context,
                    R.attr.submissionStickiedTextColor));
        } else if (history.isViewed(item)) {
            title.setTextColor(ThemeUtil.resolveAttrData(context,
                    R.attr.submissionViewedTextColor));
        } else {
            title.setTextColor(ThemeUtil.resolveAttrData(context,
                    R.attr.submissionTextColor));
        }

        // Header and info
        bindHeader();
        bindInfo();

        // Archived submissions can't be voted on, so hide the vote buttons
        if (item.isArchived()) {
            upvote.setVisibility(View.GONE);
            downvote.setVisibility(View.GONE);
        } else {
            upvote.setVisibility(View.VISIBLE);
            downvote.setVisibility(View.VISIBLE);
        }

        // Thumbnail
        ContentSource content = ContentSource.create(context, item.getUrl());
        // The provider is set from the URL in every case, whatever thumbnail ends up being shown.
        thumbnail.setProvider(content);
        // Thumbnail priority: the post's own thumbnail (or the NSFW placeholder when NSFW images
        // are turned off), then Imgur, Gfycat or Streamable placeholders, then generic image/GIF
        // or video placeholders, then a reddit or link placeholder for link posts; self posts with
        // none of these hide the view.
        if (item.getThumbnail() != null) {
            if (item.isNsfw() && !settings.isShowNsfwImages()) {
                thumbnail.setImageResource(R.drawable.thumbnail_nsfw);
            } else {

                // Load the submission's own thumbnail image
                String url = StringEscapeUtils.unescapeHtml4(item.getThumbnail());
                imageLoader.displayImage(url, thumbnail);
            }
            thumbnail.setVisibility(View.VISIBLE);
        } else if (content instanceof ImgurContent) {
            thumbnail.setImageResource(R.drawable.thumbnail_imgur);
            thumbnail.setVisibility(View.VISIBLE);
        } else if (content instanceof GfycatContent) {
            thumbnail.setImageResource(R.drawable.thumbnail_gfycat);
            thumbnail.setVisibility(View.VISIBLE);
        } else if (content instanceof StreamableSource) {
            thumbnail.setImageResource(R.drawable.thumbnail_streamable);
            thumbnail.setVisibility(View.VISIBLE);
        } else if (content.getType() == ContentType.IMAGE || content.getType() == ContentType.GIF) {
            thumbnail.setImageResource(R.drawable.thumbnail_image);
            thumbnail.setVisibility(View.VISIBLE);
        } else if (content.getType() == ContentType.VIDEO) {
            thumbnail.setImageResource(R.drawable.thumbnail_video);
            thumbnail.setVisibility(View.VISIBLE);
        } else {
            if (!item.isSelfPost()) {
                if (content instanceof RedditSource) {
                    thumbnail.setImageResource(R.drawable.thumbnail_reddit);
                } else {
                    thumbnail.setImageResource(R.drawable.thumbnail_link);
                }
                thumbnail.setVisibility(View.VISIBLE);
            } else {

                // No thumbnail to show, so make sure we clear the old one and hide the view
                imageLoader.cancelDisplayTask(thumbnail);
                thumbnail.setVisibility(View.GONE);
            }
        }

        // Scores and vote colors
        bindScore();
    }

    public void setMenuVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden menu takes no space in the row.
        menu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The post is marked viewed before the listener runs, so any state the listener reads
        // already includes it.
        markViewed();
        if (clickListener != null) {
            clickListener.onSubmissionClick(item);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(this, item);
        }
        // Always returns true, consuming the long press even when no listener is set, so no click
        // follows the long press.
        return true;
    }
}
