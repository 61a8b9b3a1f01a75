/*
 * Fills one compact list row with a submission: the title, an author and subreddit header, a
 * metadata line, a thumbnail chosen from the link's content source, and vote, save and hide
 * buttons. bind stores the item and draws every part. refresh, which is handed to each callback as
 * the Refreshable, redraws only the score, the icon tints and the metadata line. Button taps reach
 * the on...Click handlers, which ask the VoteListener, SaveListener or HideListener for a new
 * state but never change the item themselves. Tapping the row, or opening the link through
 * openLink, marks the post viewed when the setting allows.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * Serves as the row's own click, long-click and Refreshable target, so one object is the holder,
 * the row listener and the thing callbacks redraw.
 */
public class SubmissionSmallCardViewHolder extends du 
        implements View.OnClickListener, View.OnLongClickListener, Refreshable {

    /**
     * These stay null until ButterKnife.bind runs in the constructor, and they are null again
     * after the binder's unbind.
     */
    @Bind(R.id.score) TextView score;
    @Bind(R.id.header) TextView header;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.info) TextView info;
    @Bind(R.id.thumbnail) ThumbnailImageView thumbnail;
    @Bind(R.id.upvote) ImageView upvote;
    @Bind(R.id.downvote) ImageView downvote;
    @Bind(R.id.save) ImageView save;
    @Bind(R.id.hide) ImageView hide;
    @Bind(R.id.more) ImageView more;
    @Bind(R.id.menu) View menu;

    /**
     * The field initializers run in declaration order before the constructor body, so app must
     * stay declared above imageLoader, settings and the two stores, which read from it.
     */
    private DashApplication app = DashApplication.getInstance();
    private Context context;
    /**
     * Set only by bind. Until the first bind it is null, so refresh, the click handlers and the
     * update methods must not run before then.
     */
    private SubmissionItem submissionItem;
    private ImageLoader imageLoader = app.getImageLoader();
    private AppSettings settings = app.getPrefs();
    private AccountManager2 userRepository = app.getUserRepository();
    private ViewedPostsStore viewedStore = app.getViewedPostsStore();

    /**
     * Either of these may be null; onClick and onLongClick check before calling them.
     */
    private SubmissionClickListener clickListener;
    private LongClickListener longClickListener;

    /**
     * The vote, save and hide callbacks are not stored as fields; each one is captured only by the
     * button listener built for it.
     */
    public SubmissionSmallCardViewHolder(View itemView, Context context,
                                    SubmissionClickListener clickListener,
                                    LongClickListener longClickListener,
                                    VoteListener voteListener,
                                    SaveListener saveListener,
                                    HideListener hideListener) {

        super(itemView);
        // Must come before the listener wiring below, which dereferences the bound view fields and
        // would hit null otherwise.
        ButterKnife.bind(this, itemView);

        this.context = context;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        thumbnail.setOnClickListener(SmallCardContextClickListener.create(this, context));
        // A long press on the thumbnail goes to the same onLongClick as the row, so holding either
        // one fires the same callback.
        thumbnail.setOnLongClickListener(this);

        // Each button gets its own listener object, built from this holder plus the callback or
        // context that button needs.
        upvote.setOnClickListener(SmallCardItemClickListener.create(this, voteListener));
        downvote.setOnClickListener(SmallCardSecondaryClickListener.create(this, voteListener));
        save.setOnClickListener(SmallCardDetailClickListener.create(this, saveListener));
        hide.setOnClickListener(SmallCardActionClickListener.create(this, hideListener));
        more.setOnClickListener(SmallCardShareClickListener.create(this, context));
    }

    /**
     * Builds the metadata line in a fixed order: comment count, separator, edited or created time,
     * separator, domain, then the optional flair and the status markers. The condensed span is set
     * after the domain with SPAN_EXCLUSIVE_EXCLUSIVE, so text appended to the end afterward, such
     * as flair or the NSFW marker, is not covered by it.
     */
    private void updateInfo() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The count both chooses the plural form and fills the format argument, so a count of 1
        // and a count of 5 can get different wording.
        spannableString.append(context.getResources().getQuantityString(
                R.plurals.submission_comments, submissionItem.getCommentCount(),
                submissionItem.getCommentCount()));
        spannableString.append(" ").append(context.getString(R.string.separator)).append(" ");

        // A non-null edit date selects a label built from both timestamps. getCreated is read in
        // both branches, so it must not be null.
        if(submissionItem.getEdited() != null) {
            spannableString.append(TextStyler.editedLabel(context,
                    submissionItem.getCreated().getTime(), submissionItem.getEdited().getTime()));
        }
        else {
            spannableString.append(TextStyler.formatTimestamp(context,
                    submissionItem.getCreated().getTime()));
        }

        spannableString.append(" ").append(context.getString(R.string.separator)).append(" ");
        spannableString.append(submissionItem.getDomain());
        spannableString.setSpan(new TypefaceSpan("sans-serif-condensed"), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The flair object is dereferenced without a check and must be non-null; only its text may
        // be null or empty.
        String link_flair_text = submissionItem.getSubmissionFlair().getText();

        // Flair is added only when its text is non-empty and the post-flair setting is on. The
        // text is trimmed and HTML entities are decoded first, so a stored "&amp;" shows as "&".
        if(!(link_flair_text == null || link_flair_text.isEmpty()) && settings.isShowPostFlair()) {
            spannableString.append(" ").append(context.getString(R.string.separator)).append(" ");
            spannableString.append(TextStyler.flairLabel(context, StringEscapeUtils.unescapeHtml4(link_flair_text.trim())));
        }

        // Each status marker is preceded by a single space rather than the separator. They appear
        // in the order NSFW, gilded, archived, locked, saved, each only when its condition holds.
        if (submissionItem.isNsfw()) {
            spannableString.append(" ");
            spannableString.append(TextStyler.nsfwIndicator(context));
        }

        // The gilded marker receives the count, so a post gilded twice passes 2. A count of zero
        // or less adds nothing.
        if (submissionItem.getTimesGilded() > 0) {
            spannableString.append(" ");
            spannableString.append(TextStyler.gildedIndicator(context, submissionItem.getTimesGilded()));
        }

        if (submissionItem.isArchived()) {
            spannableString.append(" ");
            spannableString.append(TextStyler.archivedIndicator(context));
        }
        if (submissionItem.isLocked()) {
            spannableString.append(" ");
            spannableString.append(TextStyler.lockedIndicator(context));
        }

        // The saved state appears here as well as in the save icon tint, which is why
        // updateScoreAndIcons ends by rebuilding this line.
        if (submissionItem.isSaved()) {
            spannableString.append(" ");
            spannableString.append(TextStyler.savedIndicator(context));
        }

        info.setText(spannableString);
    }

    /**
     * Redraws everything that depends on the item's changeable state: the score, the vote, save
     * and hide tints, and finally the metadata line through updateInfo.
     */
    private void updateScoreAndIcons(){
        score.setText(String.valueOf(submissionItem.getAdjustedScore()));
        // There are three cases: UPVOTE, DOWNVOTE, and everything else, including NO_VOTE or a
        // null vote. Every branch sets the score colour and a filter on both vote icons, so
        // binding a new item replaces any earlier tint.
        if (submissionItem.getVote() == VoteDirection.UPVOTE) {
            score.setTextColor(android.support.v4.b.a_2.b(context, R.color.upvoteColor));
            upvote.setColorFilter(android.support.v4.b.a_2.b(context, R.color.upvoteColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }
        else if (submissionItem.getVote() == VoteDirection.DOWNVOTE) {
            score.setTextColor(android.support.v4.b.a_2.b(context, R.color.downvoteColor));
            downvote.setColorFilter(android.support.v4.b.a_2.b(context, R.color.downvoteColor));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }
        else {
            score.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        // Both the save and hide checks set a filter in either branch, for the same reason: no
        // tint from an earlier item survives.
        if(submissionItem.isSaved()) {
            save.setColorFilter(android.support.v4.b.a_2.b(context, R.color.saveColor));
        }
        else {
            save.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }
        if(submissionItem.isHidden()) {
            hide.setColorFilter(android.support.v4.b.a_2.b(context, R.color.hideColor));
        }
        else {
            hide.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        updateInfo();
    }

    /**
     * Does nothing unless the mark-viewed setting is on. Stickied titles keep their stickied
     * colour, which matches bind, where stickied is checked before viewed.
     */
    private void markAsViewed() {
        if(settings.isMarkPostsViewed()) {
            viewedStore.markViewed(submissionItem);

            if(!submissionItem.isStickied()) {
                title.setTextColor(ThemeUtil.resolveAttrData(
                        context, R.attr.submissionViewedTextColor));
            }
        }
    }

    /**
     * Builds an actions sheet for the current item. The context parameter, not the field, is used
     * here. It must be castable to the type in the cast, or a ClassCastException is thrown.
     */
    void showOptionsDialog(Context context, View view) {
        SubmissionActionsSheet dialog = SubmissionActionsSheet.newInstance(submissionItem);
        dialog.a(((android.support.v7.a.w) context).g(), "dialog");
    }

    // Static entry points for the click listener classes, which cannot reach the private handlers
    static void performOpenLink(SubmissionSmallCardViewHolder holder, Context context, View view) {
        // Forwards the tap to the instance handler of the given holder along with the view.
        holder.openLink(context, view);
    }

    static void performHideClick(SubmissionSmallCardViewHolder holder, HideListener hideListener, View view) {
        holder.onHideClick(hideListener, view);
    }

    static void performSaveClick(SubmissionSmallCardViewHolder holder, SaveListener saveListener, View view) {
        holder.onSaveClick(saveListener, view);
    }

    static void performUpvoteClick(SubmissionSmallCardViewHolder holder, VoteListener voteListener, View view) {
        holder.onUpvoteClick(voteListener, view);
    }

    /**
     * Asks for the opposite of the current hidden state and passes this holder as the view to
     * refresh. Nothing here redraws the row, and a null listener makes the tap do nothing.
     */
    void onHideClick(HideListener hideListener, View view) {
        if(hideListener != null) {
            hideListener.onHideToggled(submissionItem, !submissionItem.isHidden(), this);
        }
    }

    /**
     * Asks for the opposite of the current saved state. As with hide, the listener decides whether
     * to call refresh, and a null listener ignores the tap.
     */
    void onSaveClick(SaveListener saveListener, View view) {
        if(saveListener != null) {
            saveListener.onSaveToggled(submissionItem, !submissionItem.isSaved(), this);
        }
    }

    /**
     * Acts as a toggle. An item already downvoted asks for NO_VOTE; any other state asks for
     * DOWNVOTE, so an upvoted post tapped here switches straight to a downvote.
     */
    void onDownvoteClick(VoteListener voteListener, View v) {
        if(voteListener != null) {
            if (submissionItem.getVote() == VoteDirection.DOWNVOTE) {
                voteListener.onVoteChanged(submissionItem, VoteDirection.NO_VOTE, this);
            } else {
                voteListener.onVoteChanged(submissionItem, VoteDirection.DOWNVOTE, this);
            }
        }
    }

    /**
     * Each part depends on its own setting. With both settings off the header is set to empty text
     * but stays visible.
     */
    private void updateHeader() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if(settings.isShowAuthorName()) {
            // equals is called on the author, and getIdentifier on the current account, so both
            // must be non-null whenever author names are shown.
            boolean isAuthor = submissionItem.getAuthor().equals(
                    userRepository.getCurrentAccount().getIdentifier());

            spannableString.append(TextStyler.authorLabel(context, submissionItem.getAuthor(),
                    submissionItem.getDistinguishedStatus(), isAuthor, false));
        }
        if(settings.isShowSubredditName()) {
            // The spaced "to" word is added even when the author part was skipped, so with only
            // the subreddit setting on, the line starts with a space.
            spannableString.append(" ").append(context.getString(R.string.to)).append(" ");
            spannableString.append(TextStyler.subredditLabel(context, submissionItem.getSubredditName()));
        }
        header.setText(spannableString);
    }

    void openLink(Context context, View view) {
        // Marking the post viewed comes after routing, so the title is dimmed once the link has
        // been opened, if the setting allows.
        LinkRouter.openSubmission(context, submissionItem.getSubmission());
        markAsViewed();
    }

    static void performShowDialog(SubmissionSmallCardViewHolder holder, Context context, View view) {
        holder.showOptionsDialog(context, view);
    }

    static void performDownvoteClick(SubmissionSmallCardViewHolder holder, VoteListener voteListener, View view) {
        // Forwards the tap to the instance downvote handler of the given holder.
        holder.onDownvoteClick(voteListener, view);
    }

    /**
     * Mirrors onDownvoteClick: an item already upvoted asks for NO_VOTE, any other state asks for
     * UPVOTE.
     */
    void onUpvoteClick(VoteListener voteListener, View v) {
        if(voteListener != null) {
            if (submissionItem.getVote() == VoteDirection.UPVOTE) {
                voteListener.onVoteChanged(submissionItem, VoteDirection.NO_VOTE, this);
            } else {
                voteListener.onVoteChanged(submissionItem, VoteDirection.UPVOTE, this);
            }
        }
    }

    @Override
    public void refresh() {
        // The title, header, button visibility and thumbnail from the last bind are left as they
        // are.
        updateScoreAndIcons();
    }

    /**
     * Must run before any method that reads submissionItem. The title colour follows a priority:
     * stickied first, then viewed, then the normal colour.
     */
    public void bind(SubmissionItem item) {
        this.submissionItem = item;
        title.setText(submissionItem.getTitle());

        if (submissionItem.isStickied()) {
            title.setTextColor(ThemeUtil.resolveAttrData(
                    context, R.attr.submissionStickiedTextColor));
        }
        else {
            if (viewedStore.isViewed(item)) {
                title.setTextColor(ThemeUtil.resolveAttrData(
                        context, R.attr.submissionViewedTextColor));
            }
            else {
                title.setTextColor(ThemeUtil.resolveAttrData(
                        context, R.attr.submissionTextColor));
            }
        }

        updateHeader();
        updateInfo();

        // The else branch restores both buttons, which an earlier archived item may have hidden.
        if(item.isArchived()){
            upvote.setVisibility(View.GONE);
            downvote.setVisibility(View.GONE);
        } else{
            upvote.setVisibility(View.VISIBLE);
            downvote.setVisibility(View.VISIBLE);
        }

        ContentSource contentSource = ContentSource.create(context, item.getUrl());
        // The thumbnail receives the source in every case, before any image is chosen.
        thumbnail.setProvider(contentSource);

        // The first match wins. A thumbnail URL comes first, then the Imgur, Gfycat or Streamable
        // placeholder, then image, GIF or video by type, then a reddit or link placeholder for
        // non-self posts. For example, an Imgur link with no thumbnail URL gets the Imgur
        // placeholder even if its type is IMAGE, because the instanceof checks come first.
        if (item.getThumbnail() != null) {
            // An NSFW post shows a placeholder instead of the fetched image unless the
            // show-NSFW-images setting is on.
            if(item.isNsfw() && !settings.isShowNsfwImages()) {
                thumbnail.setImageResource(R.drawable.thumbnail_nsfw);
            }
            else {
                // The stored URL is HTML-unescaped before loading, so "&amp;" in a query string
                // becomes "&".
                String url = StringEscapeUtils.unescapeHtml4(item.getThumbnail());
                imageLoader.displayImage(url, thumbnail);
            }
            thumbnail.setVisibility(View.VISIBLE);
        }
        else if (contentSource instanceof ImgurContent) {
            thumbnail.setImageResource(R.drawable.thumbnail_imgur);
            thumbnail.setVisibility(View.VISIBLE);
        }
        else if (contentSource instanceof GfycatContent) {
            thumbnail.setImageResource(R.drawable.thumbnail_gfycat);
            thumbnail.setVisibility(View.VISIBLE);
        }
        else if (contentSource instanceof StreamableSource) {
            thumbnail.setImageResource(R.drawable.thumbnail_streamable);
            thumbnail.setVisibility(View.VISIBLE);
        }
        else if (contentSource.getType() == ContentType.IMAGE
                || contentSource.getType() == ContentType.GIF) {
            thumbnail.setImageResource(R.drawable.thumbnail_image);
            thumbnail.setVisibility(View.VISIBLE);
        }
        else if (contentSource.getType() == ContentType.VIDEO) {
            thumbnail.setImageResource(R.drawable.thumbnail_video);
            thumbnail.setVisibility(View.VISIBLE);
        }
        else {
            if (!item.isSelfPost()) {
                if (contentSource instanceof RedditSource) {
                    thumbnail.setImageResource(R.drawable.thumbnail_reddit);
                }
                else {
                    thumbnail.setImageResource(R.drawable.thumbnail_link);
                }
                thumbnail.setVisibility(View.VISIBLE);
            }
            else {
                // Only a self post with no thumbnail and no matching type ends up here. Cancelling
                // the pending load first stops an earlier bind's request from filling this hidden
                // view.
                imageLoader.cancelDisplayTask(thumbnail);
                thumbnail.setVisibility(View.GONE);
            }
        }
        // Runs last, so the score, the tints and the metadata line reflect the item just stored.
        updateScoreAndIcons();
    }

    public void setMenuVisible(boolean value) {
        // GONE rather than INVISIBLE, so a hidden menu takes no layout space.
        menu.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The post is marked viewed before the callback, so the title colour changes even when no
        // click listener is set.
        markAsViewed();
        if(clickListener != null) {
            clickListener.onSubmissionClick(submissionItem);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(longClickListener != null) {
            longClickListener.onItemLongClick(this, submissionItem);
        }
        // Returns true even with no listener, so the long press is always consumed and no click
        // follows it.
        return true;
    }
}
