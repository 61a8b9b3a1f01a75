/*
 * Shows one submission as a large card in a list. The constructor gets shared services from the
 * application, binds the views and attaches click handlers. `bind` then fills in the title,
 * header, info line and score, and chooses one of three image layouts: a full-width preview, a
 * small thumbnail or placeholder icon, or no image at all. Vote, save and hide clicks do not
 * change the item themselves. They pass the requested new state and this holder to the listeners,
 * and `refresh` can then redraw the score and icon tints. Opening a link or tapping the card marks
 * the post as viewed if the setting allows it, and every handler reads the item stored by `bind`.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.lornebex.reddit.dash.views.AspectRatioFrameLayout;
import com.lornebex.reddit.dash.views.LinkTypeView;
import com.lornebex.reddit.dash.views.ThumbnailImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.dean.jraw.models.VoteDirection;

import org.apache.commons.lang3.StringEscapeUtils;

public class SubmissionLargeCardViewHolder extends android.support.v7.widget.du
        implements View.OnClickListener, Refreshable {

    private DashApplication application;
    private ImageLoader imageLoader;
    private AppSettings settings;
    private AccountManager2 account;
    private ViewedPostsStore history;
    private Context context;

    /**
     * Receives taps on the whole card. It may be null, and `onClick` checks for that.
     */
    private SubmissionClickListener listener;

    /**
     * Set by `bind` and null until then. The update methods and click handlers all read it.
     */
    private SubmissionItem submissionItem;
    /**
     * Size in pixels used as the threshold between showing a full preview and showing a small
     * thumbnail.
     */
    private int thumbnailSize;
    /**
     * These fields are filled by `ButterKnife.bind` in the constructor. They are package-private
     * so the binder class can assign them.
     */
    @Bind(R.id.score) TextView score;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.header) TextView header;
    @Bind(R.id.info) TextView info;
    @Bind(R.id.commentCount) TextView commentCount;
    @Bind(R.id.previewContainer) AspectRatioFrameLayout previewContainer;
    @Bind(R.id.preview) ImageView preview;
    @Bind(R.id.linkType) LinkTypeView linkType;
    @Bind(R.id.thumbnail) ThumbnailImageView thumbnail;
    @Bind(R.id.upvote) ImageView upvote;
    @Bind(R.id.downvote) ImageView downvote;
    @Bind(R.id.save) ImageView save;
    @Bind(R.id.hide) ImageView hide;
    @Bind(R.id.more) ImageView more;

    public SubmissionLargeCardViewHolder(View itemView, Context context, SubmissionClickListener listener,
                                         VoteListener voteListener, SaveListener saveListener, HideListener hideListener) {
        super(itemView);

        // Services are fetched once for each holder from the application instance and reused on
        // every `bind`.
        this.application = DashApplication.getInstance();
        this.imageLoader = application.getImageLoader();
        this.account = application.getUserRepository();
        this.settings = application.getPrefs();
        this.history = application.getViewedPostsStore();

        // The view fields stay null until this call, so it must come before the layout and
        // listener setup below.
        ButterKnife.bind(this, itemView);
        this.context = context;

        itemView.setOnClickListener(this);
        this.listener = listener;

        thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.submission_large_image_card_thumbnail);

        // With full preview on, the container's height wraps the image. Otherwise the container
        // gets an aspect ratio of 0 and the image is center-cropped to fill it. This is read once,
        // so a setting change only affects holders created later.
        if (settings.isLargeCardFullPreview()) {
            ViewGroup.LayoutParams layoutParams = previewContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            previewContainer.setLayoutParams(layoutParams);
        } else {
            previewContainer.setAspectRatio(0);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The lambdas capture the constructor's listener arguments. The vote, save and hide
        // listeners are kept nowhere else.
        preview.setOnClickListener(v -> openPreviewLink(context, v));
        thumbnail.setOnClickListener(v -> openLink(context, v));
        // The link type coloring is also fixed when the holder is created.
        linkType.setColored(settings.isColoredLinkType());
        upvote.setOnClickListener(v -> onUpvoteClick(voteListener, v));
        downvote.setOnClickListener(v -> onDownvoteClick(voteListener, v));
        save.setOnClickListener(v -> onSaveClick(saveListener, v));
        hide.setOnClickListener(v -> onHideClick(hideListener, v));
        more.setOnClickListener(v -> showSubscribeDialog(context, v));
    }

    /**
     * Holders are reused for different items. For that reason, every image branch below sets the
     * visibility of both the preview container and the thumbnail, and cancels any pending preview
     * load, so the previous item's images cannot remain.
     */
    public void bind(SubmissionItem item) {
        this.submissionItem = item;

        commentCount.setText(String.valueOf(item.getCommentCount()));
        title.setText(item.getTitle());

        // The stickied color wins over the viewed color, and `markViewed` keeps the same priority.
        if (item.isStickied()) {
            title.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.submissionStickiedTextColor));
        } else if (history.isViewed(item)) {
            title.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.submissionViewedTextColor));
        } else {
            title.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.submissionTextColor));
        }

        updateHeader();
        updateInfo();

        // The else branch is needed so a reused holder shows its vote buttons again after
        // displaying an archived post.
        if(item.isArchived()) {
            upvote.setVisibility(View.GONE);
            downvote.setVisibility(View.GONE);
        } else {
            upvote.setVisibility(View.VISIBLE);
            downvote.setVisibility(View.VISIBLE);
        }

        // The content source is derived from the post URL. It picks the placeholder icon below and
        // is also handed to the thumbnail view.
        ContentSource contentSource = ContentSource.create(context, item.getUrl());
        thumbnail.setProvider(contentSource);

        // Host checks come before the generic type checks. For example, an Imgur image gets the
        // Imgur icon rather than the generic image icon.
        if (item.getThumbnail() == null || item.getThumbnails() == null) {
            // No preview images: fall back to a placeholder icon for the content type
            if (contentSource instanceof ImgurContent) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_imgur);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource instanceof GfycatContent) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_gfycat);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource instanceof StreamableSource) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_streamable);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource.getType() == ContentType.IMAGE ||
                    contentSource.getType() == ContentType.GIF) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_image);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource.getType() == ContentType.VIDEO) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_video);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (!item.isSelfPost()) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(contentSource instanceof RedditSource
                        ? R.drawable.thumbnail_reddit
                        : R.drawable.thumbnail_link);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else {
                imageLoader.cancelDisplayTask(preview);
                imageLoader.cancelDisplayTask(thumbnail);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
            }
        } else {
            // Source image dimensions are used for the size test below.
            int previewWidth = item.getThumbnails().getSource().getWidth();
            int previewHeight = item.getThumbnails().getSource().getHeight();

            // The NSFW check comes first, so a hidden NSFW post never loads its image, however
            // large.
            if (item.isNsfw() && !settings.isShowNsfwImages()) {
                imageLoader.cancelDisplayTask(preview);
                thumbnail.setImageResource(R.drawable.thumbnail_nsfw);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            } else if (previewWidth > thumbnailSize && previewHeight > thumbnailSize) {
                // Source image is large enough for the full-width preview
                String url = StringEscapeUtils.unescapeHtml4(item.getThumbnails().getSource().getUrl());
                // The URL is HTML-unescaped first, turning `&amp;` into `&`. Both sides must
                // strictly exceed `thumbnailSize`. With a threshold of 300, a 640×480 source takes
                // this branch, while 640×200 falls through to the thumbnail.
                imageLoader.displayImage(url, preview);
                imageLoader.cancelDisplayTask(thumbnail);

                // The link type badge is set only here, because only the preview branch shows it.
                linkType.setUrl(item.getUrl());

                previewContainer.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.GONE);
            } else {
                // Uses the item's small thumbnail URL rather than the source image.
                String thumbnailUrl = StringEscapeUtils.unescapeHtml4(item.getThumbnail());
                imageLoader.cancelDisplayTask(preview);
                imageLoader.displayImage(thumbnailUrl, thumbnail);

                previewContainer.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
            }
        }

        // The score and icon tints are applied last, through the same method that `refresh` uses.
        updateStateColors();
    }

    /**
     * Builds the header as a time label followed by optional "by author" and "to subreddit" parts,
     * each controlled by its own setting. If the post was edited, an edited label replaces the
     * plain timestamp.
     */
    private void updateHeader() {
        SpannableStringBuilder headerString = new SpannableStringBuilder();
        long created = submissionItem.getCreated().getTime();

        if (submissionItem.getEdited() != null) {
            long edited = submissionItem.getEdited().getTime();
            headerString.append(TextStyler.editedLabel(context, created, edited));
        } else {
            headerString.append(TextStyler.formatTimestamp(context, created));
        }

        if (settings.isShowAuthorName()) {
            headerString.append(" ").append(context.getString(R.string.by)).append(" ");

            // `isSelf` is true when the author equals the current account's identifier. It is
            // passed on so the author label can style the user's own posts.
            boolean isSelf = submissionItem.getAuthor().equals(account.getCurrentAccount().getIdentifier());

            String authorName = submissionItem.getAuthor();
            headerString.append(TextStyler.authorLabel(context, authorName, submissionItem.getDistinguishedStatus(), isSelf, false));
        }

        if (settings.isShowSubredditName()) {
            String subreddit = submissionItem.getSubredditName();

            headerString.append(" ").append(context.getString(R.string.to)).append(" ");
            headerString.append(TextStyler.subredditLabel(context, subreddit));
        }

        header.setText(headerString);
    }

    /**
     * Builds the info line in order: the domain, then flair after a separator, then NSFW, gilded,
     * archived and locked markers, each one after a space.
     */
    private void updateInfo() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TypefaceSpan monoFont = new TypefaceSpan("sans-serif-condensed");

        builder.append(submissionItem.getDomain());
        // `SPAN_EXCLUSIVE_EXCLUSIVE` over the range 0 to the current length keeps the font on the
        // domain only. Text appended afterwards does not inherit it.
        builder.setSpan(monoFont, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Flair whose text is null or empty is skipped even when the setting is on. Its text is
        // trimmed and unescaped before styling.
        String flair = submissionItem.getSubmissionFlair().getText();
        if (flair != null && !flair.isEmpty() && settings.isShowPostFlair()) {
            builder.append(" ").append(context.getString(R.string.separator)).append(" ");
            builder.append(TextStyler.flairLabel(context, StringEscapeUtils.unescapeHtml4(flair.trim())));
        }

        if (submissionItem.isNsfw()) {
            builder.append(" ");
            builder.append(TextStyler.nsfwIndicator(context));
        }

        // Only a positive gild count adds the indicator, and that count is passed to it.
        if (submissionItem.getTimesGilded()  > 0) {
            builder.append(" ");
            builder.append(TextStyler.gildedIndicator(context, submissionItem.getTimesGilded()));
        }

        if(submissionItem.isArchived()) {
            builder.append(" ");
            builder.append(TextStyler.archivedIndicator(context));
        }

        if(submissionItem.isLocked()) {
            builder.append(" ");
            builder.append(TextStyler.lockedIndicator(context));
        }

        info.setText(builder);
    }

    /**
     * Shows the adjusted score and tints the controls. The voted arrow takes the vote color and
     * the other arrow is reset to the theme icon color. Every branch sets every tint, so a reused
     * or toggled card never keeps an old color.
     */
    private void updateStateColors() {
        score.setText(String.valueOf(submissionItem.getAdjustedScore()));

        if (submissionItem.getVote() == VoteDirection.UPVOTE) {
            score.setTextColor(ContextCompat.getColor(context, R.color.upvoteColor));
            upvote.setColorFilter(ContextCompat.getColor(context, R.color.upvoteColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else if (submissionItem.getVote() == VoteDirection.DOWNVOTE) {
            score.setTextColor(ContextCompat.getColor(context, R.color.downvoteColor));
            downvote.setColorFilter(ContextCompat.getColor(context, R.color.downvoteColor));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        } else {
            score.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary));
            upvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            downvote.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        if (submissionItem.isSaved()) {
            save.setColorFilter(ContextCompat.getColor(context, R.color.saveColor));
        } else {
            save.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }

        if(submissionItem.isHidden()) {
            hide.setColorFilter(ContextCompat.getColor(context, R.color.hideColor));
        } else {
            hide.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
        }
    }

    /**
     * Redraws only the score and icon tints. The title, header and images stay unchanged.
     */
    @Override
    public void refresh() {
        updateStateColors();
    }

    /**
     * Casts the context to `AppCompatActivity`, so the holder must be created with an activity of
     * that type.
     */
    private void showSubscribeDialog(Context context, View view) {
        SubmissionActionsSheet actions = SubmissionActionsSheet.newInstance(submissionItem);
        actions.show(((AppCompatActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * Pressing upvote on a post that is already upvoted requests `NO_VOTE`. From no vote or a
     * downvote, it requests `UPVOTE`. Without a listener the click does nothing.
     */
    private void onUpvoteClick(VoteListener listener, View view) {
        if (listener != null) {
            if (submissionItem.getVote() == VoteDirection.UPVOTE) {
                listener.onVoteChanged(submissionItem, VoteDirection.NO_VOTE, this);
            } else {
                listener.onVoteChanged(submissionItem, VoteDirection.UPVOTE, this);
            }
        }
    }

    /**
     * This mirrors the upvote handler. A repeated downvote requests `NO_VOTE`, and anything else
     * requests `DOWNVOTE`.
     */
    private void onDownvoteClick(VoteListener listener, View view) {
        if (listener != null) {
            if (submissionItem.getVote() == VoteDirection.DOWNVOTE) {
                listener.onVoteChanged(submissionItem, VoteDirection.NO_VOTE, this);
            } else {
                listener.onVoteChanged(submissionItem, VoteDirection.DOWNVOTE, this);
            }
        }
    }

    /**
     * Requests the opposite of the current saved flag and leaves the item unchanged here.
     */
    private void onSaveClick(SaveListener listener, View view) {
        if (listener != null) {
            listener.onSaveToggled(submissionItem, !submissionItem.isSaved(), this);
        }
    }

    /**
     * Requests the opposite of the current hidden flag in the same way.
     */
    private void onHideClick(HideListener listener, View view) {
        if(listener != null) {
            listener.onHideToggled(submissionItem, !submissionItem.isHidden(), this);
        }
    }

    /**
     * Taps on the preview behave exactly like taps on the thumbnail.
     */
    final void openPreviewLink(Context context, View view) {
        openLink(context, view);
    }

    /**
     * Opens the submission first and marks it as viewed afterwards.
     */
    private void openLink(Context context, View view) {
        LinkRouter.openSubmission(context, submissionItem.getSubmission());
        markViewed();
    }

    /**
     * Does nothing unless the setting is on. Stickied titles keep their stickied color, matching
     * the order used in `bind`.
     */
    private void markViewed() {
        if (settings.isMarkPostsViewed()) {
            history.markViewed(submissionItem);
            if (!submissionItem.isStickied()) {
                title.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.submissionViewedTextColor));
            }
        }
    }

    /**
     * A tap on the card marks the post as viewed before notifying the listener, even when no
     * listener is set.
     */
    @Override
    public void onClick(View view) {
        markViewed();

        if (listener != null) {
            listener.onSubmissionClick(submissionItem);
        }
    }

}
