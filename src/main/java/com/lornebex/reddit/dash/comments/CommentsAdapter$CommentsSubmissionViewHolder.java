/*
 * Draws the submission shown as the first row above the comments and handles its actions. The
 * constructor binds views, prepares image options and wires listeners. bindSubmission fills text,
 * badges, action visibility and the preview or thumbnail, and refresh redraws only the score, vote
 * arrows and save tint. Votes and saves go through the adapter's presenter with this holder as the
 * Refreshable to redraw; links go through LinkRouter or the adapter's linkHandler, and replies and
 * menus open dialogs or screens. Every handler reads the submission field, so it relies on
 * bindSubmission having run.
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.menu.SubmissionMenuFragment;
import com.lornebex.reddit.dash.content.LinkRouter;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.lornebex.reddit.dash.content.source.GfycatContent;
import com.lornebex.reddit.dash.content.source.ImgurContent;
import com.lornebex.reddit.dash.content.source.RedditSource;
import com.lornebex.reddit.dash.content.source.StreamableSource;
import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.views.AspectRatioFrameLayout;
import com.lornebex.reddit.dash.views.HtmlTextView;
import com.lornebex.reddit.dash.views.LinkTypeView;
import com.lornebex.reddit.dash.views.ThumbnailImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

public class CommentsAdapter$CommentsSubmissionViewHolder extends du implements Refreshable {

    final CommentsAdapter adapter;
    @Bind(R.id.commentCount)
    TextView commentCount;
    @Bind(R.id.commentsInfo)
    View commentsInfo;
    @Bind(R.id.commentsInfoText)
    TextView commentsInfoText;
    private Context context;
    @Bind(R.id.downvote)
    ImageView downvote;
    @Bind(R.id.header)
    TextView header;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.linkType)
    LinkTypeView linkType;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.preview)
    ImageView preview;
    @Bind(R.id.previewContainer)
    AspectRatioFrameLayout previewContainer;
    @Bind(R.id.reply)
    ImageView reply;
    @Bind(R.id.save)
    ImageView save;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.selfText)
    HtmlTextView selfText;
    @Bind(R.id.single)
    View single;
    /**
     * Shared by both image loads: results are cached in memory and decoded as RGB_565, which uses
     * two bytes per pixel and has no alpha.
     */
    private DisplayImageOptions imageOptions;
    @Bind(R.id.thumbnail)
    ThumbnailImageView thumbnail;
    /**
     * Pixel size that a preview source must exceed in both width and height to be shown as the
     * large preview instead of the small thumbnail.
     */
    private int thumbnailSize;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.upvote)
    ImageView upvote;
    /**
     * Set by bindSubmission and read by every handler and update method.
     */
    private SubmissionItem submission;

    public CommentsAdapter$CommentsSubmissionViewHolder(CommentsAdapter adapter, View view, Context context) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        this.context = context;
        this.thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.submission_large_image_card_thumbnail);
        this.imageOptions = (new DisplayImageOptions.Builder())
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.previewContainer.setAspectRatio(0.0F);
        this.preview.setOnClickListener(v -> openFromPreview(context, v));
        this.thumbnail.setOnClickListener(v -> openThumbnail(context, v));
        this.linkType.setColored(adapter.settings.isColoredLinkType());
        View.OnClickListener openContent = v -> openSelfLink(context, v);
        // Each view keeps only its latest click listener, so taps on both preview and thumbnail
        // end up in openSelfLink.
        this.preview.setOnClickListener(openContent);
        this.thumbnail.setOnClickListener(openContent);
        // Links inside the self text are routed like comment links: URL-type links go to
        // linkHandler, the rest to LinkRouter.
        this.selfText.setOnLinkClick(url -> openContentLink(context, url));
        this.reply.setOnClickListener(v -> replyToSubmission(context, v));
        this.upvote.setOnClickListener(this::upvoteSubmission);
        this.downvote.setOnClickListener(this::downvoteSubmission);
        this.save.setOnClickListener(this::toggleSave);
        this.more.setOnClickListener(v -> showSubmissionMenu(context, v));
        // The single-thread banner is clickable only when the adapter was created with a target
        // comment id; tapping it runs dismissSingle.
        if (adapter.targetCommentId != null) {
            this.single.setOnClickListener(this::dismissSingle);
        }

    }

    // Entry point of the SubmissionViewHolderClick helper listener.
    static void access$3700(CommentsAdapter$CommentsSubmissionViewHolder h, View v) { h.dismissSingle(v); }

    /**
     * Builds the info line: the domain in a condensed font, then the flair after a separator when
     * present, then space-separated NSFW, gilded, archived and locked badges.
     */
    private void updateInfo() {
        SpannableStringBuilder infoText = new SpannableStringBuilder();
        infoText.append(this.submission.getDomain());
        // The font span is applied while the builder holds only the domain, so it covers the
        // domain alone and none of the text added later.
        infoText.setSpan(new TypefaceSpan("sans-serif-condensed"), 0, infoText.length(), 33);
        String flairText = this.submission.getSubmissionFlair().getText();
        // Null or empty flair text adds nothing. Otherwise the text is trimmed and HTML entities
        // are decoded before styling.
        if (flairText != null && !flairText.isEmpty()) {
            infoText.append(" ").append(this.context.getString(R.string.separator)).append(" ");
            infoText.append(TextStyler.flairLabel(this.context, StringEscapeUtils.unescapeHtml4(flairText.trim())));
        }

        if (this.submission.isNsfw()) {
            infoText.append(" ");
            infoText.append(TextStyler.nsfwIndicator(this.context));
        }

        if (this.submission.getTimesGilded() > 0) {
            infoText.append(" ");
            infoText.append(TextStyler.gildedIndicator(this.context, this.submission.getTimesGilded()));
        }

        if (this.submission.isArchived()) {
            infoText.append(" ");
            infoText.append(TextStyler.archivedIndicator(this.context));
        }

        if (this.submission.isLocked()) {
            infoText.append(" ");
            infoText.append(TextStyler.lockedIndicator(this.context));
        }

        this.info.setText(infoText);
    }

    /**
     * Writes the adjusted score as plain digits and tints it and the arrows as the comment header
     * does. The active arrow takes the vote colour and the other resets to iconColor; with no
     * vote, both reset and the score uses the secondary text colour. The save icon is tinted when
     * saved and reset otherwise, so a toggled save shows after refresh.
     */
    private void updateVotes() {
        this.score.setText(String.valueOf(this.submission.getAdjustedScore()));
        if (this.submission.getVote() == VoteDirection.UPVOTE) {
            this.score.setTextColor(android.support.v4.b.a_2.b(this.context, R.color.upvoteColor));
            this.upvote.setColorFilter(android.support.v4.b.a_2.b(this.context, R.color.upvoteColor));
            this.downvote.setColorFilter(this.adapter.iconColor);
        } else if (this.submission.getVote() == VoteDirection.DOWNVOTE) {
            this.score.setTextColor(android.support.v4.b.a_2.b(this.context, R.color.downvoteColor));
            this.downvote.setColorFilter(android.support.v4.b.a_2.b(this.context, R.color.downvoteColor));
            this.upvote.setColorFilter(this.adapter.iconColor);
        } else {
            this.score.setTextColor(this.adapter.secondaryTextColor);
            this.upvote.setColorFilter(this.adapter.iconColor);
            this.downvote.setColorFilter(this.adapter.iconColor);
        }

        if (this.submission.isSaved()) {
            this.save.setColorFilter(android.support.v4.b.a_2.b(this.context, R.color.saveColor));
        } else {
            this.save.setColorFilter(this.adapter.iconColor);
        }

    }

    /**
     * The menu receives the adapter's submission edit callback and commentMenuFactory, which runs
     * adapter.reloadComments. The context cast throws ClassCastException for a context of another
     * type.
     */
    private void showSubmissionMenu(Context context, View view) {
        SubmissionMenuFragment.newInstance(this.submission, this.adapter.submissionEditCallback, this.adapter.commentMenuFactory)
                .a(((android.support.v7.a.w) context).g(), "dialog");
    }

    private void openContentLink(Context context, String url) {
        ContentType type = LinkRouter.resolveType(context, url);
        switch (type) {
            case URL:
                this.adapter.linkHandler.onInput(url);
                break;
            default:
                LinkRouter.openLink(context, url);
                break;
        }
    }

    /**
     * Leaves single-comment mode: hides the banner, clears the adapter's target id and the
     * presenter's focus id, then asks the presenter to refresh with false.
     */
    private void dismissSingle(View view) {
        this.single.setVisibility(View.GONE);
        this.adapter.targetCommentId = null;
        this.adapter.presenter.setFocusId(null);
        this.adapter.presenter.refresh(false);
    }

    /**
     * The header reads "<time> by <author> to <subreddit>", where time is the edited label when an
     * edit date exists and the creation time otherwise.
     */
    private void updateHeader() {
        SpannableStringBuilder headerText = new SpannableStringBuilder();
        if (this.submission.getEdited() != null) {
            headerText.append(TextStyler.editedLabel(this.context, this.submission.getCreated().getTime(), this.submission.getEdited().getTime()));
        } else {
            headerText.append(TextStyler.formatTimestamp(this.context, this.submission.getCreated().getTime()));
        }

        headerText.append(new SpannableStringBuilder(" " + this.context.getString(R.string.by) + " "));
        boolean isMine = this.submission.getAuthor().equals(this.adapter.accounts.getCurrentAccount().getIdentifier());
        String author = this.submission.getAuthor();
        // The op flag is fixed to false here; only the own-account flag can change how the author
        // is styled.
        headerText.append(TextStyler.authorLabel(this.context, author, this.submission.getDistinguishedStatus(), isMine, false));
        headerText.append(new SpannableStringBuilder(" " + this.context.getString(R.string.to) + " "));
        headerText.append(TextStyler.subredditLabel(this.context, this.submission.getSubredditName()));
        this.header.setText(headerText);
    }

    /**
     * Uses the same login and editor checks as comment replies. The full editor starts empty,
     * while the quick dialog reports to submissionReplyCallback, which reopens the full editor
     * with the typed text on failure.
     */
    final void replyToSubmission(Context context, View view) {
        if (this.adapter.accounts.isLoggedIn()) {
            if (this.adapter.settings.isAdvancedEditorDefault()) {
                Navigator.replyToSubmission((Activity) context, this.submission.getSubmission(), "");
            } else {
                QuickReplySubmissionDialogFragment.newInstance(this.submission.getSubmission(), this.adapter.submissionReplyCallback).a(((android.support.v7.a.w) context).g(), "dialog");
            }
        } else {
            this.adapter.fragment.onNotLoggedIn();
        }

    }

    /**
     * Requests the opposite of the current saved flag, so saved true asks for false. This holder
     * is passed so the presenter can call refresh, which retints the save icon.
     */
    private void toggleSave(View view) {
        this.adapter.presenter.setSaved((ContributionHolder) this.submission, !this.submission.isSaved(), (Refreshable) this);
    }

    /**
     * Classification uses the whole submission, not only its URL. URL-type submissions send their
     * URL to linkHandler; everything else opens through LinkRouter.openSubmission.
     */
    final void openSelfLink(Context context, View view) {
        ContentType type = LinkRouter.resolveSubmissionType(context, this.submission.getSubmission());
        switch (type) {
            case URL:
                this.adapter.linkHandler.onInput(this.submission.getUrl());
                break;
            default:
                LinkRouter.openSubmission(context, this.submission.getSubmission());
                break;
        }

    }

    private void downvoteSubmission(View view) {
        // Downvoting an already downvoted submission sends NO_VOTE; any other state sends
        // DOWNVOTE.
        if (this.submission.getVote() == VoteDirection.DOWNVOTE) {
            this.adapter.presenter.vote(this.submission, VoteDirection.NO_VOTE, this);
        } else {
            this.adapter.presenter.vote(this.submission, VoteDirection.DOWNVOTE, this);
        }

    }

    final void openFromPreview(Context context, View view) {
        LinkRouter.openSubmission(context, this.submission.getSubmission());
    }

    final void upvoteSubmission(View view) {
        // Upvoting toggles the same way: UPVOTE becomes NO_VOTE, and any other state becomes
        // UPVOTE.
        if (this.submission.getVote() == VoteDirection.UPVOTE) {
            this.adapter.presenter.vote(this.submission, VoteDirection.NO_VOTE, this);
        } else {
            this.adapter.presenter.vote(this.submission, VoteDirection.UPVOTE, this);
        }

    }

    final void openThumbnail(Context context, View view) {
        LinkRouter.openSubmission(context, this.submission.getSubmission());
    }

    /**
     * Only votes and the save tint are redrawn; title, header, info line and images stay as last
     * bound.
     */
    @Override
    public void refresh() {
        this.updateVotes();
    }

    /**
     * Most branches set views in both directions, so a later bind with changed state leaves
     * nothing stale from the previous one.
     */
    public void bindSubmission(SubmissionItem submission) {
        this.submission = submission;
        // Self text shows only for self posts that carry HTML; a self post with no body hides it.
        if (submission.isSelfPost() && submission.getSelftextHtml() != null) {
            this.selfText.setVisibility(View.VISIBLE);
            this.selfText.setHtml(submission.getSelftextSpanned());
        } else {
            this.selfText.setVisibility(View.GONE);
        }

        this.commentCount.setText(String.valueOf(submission.getCommentCount()));
        this.title.setText(submission.getTitle());
        if (submission.isStickied()) {
            this.title.setTextColor(this.adapter.stickiedTextColor);
        } else {
            this.title.setTextColor(this.adapter.submissionTextColor);
        }

        this.updateHeader();
        this.updateInfo();
        // Archived: no reply or voting, plus the archived note. Locked: voting only, plus the
        // locked note. Otherwise all actions show, and the note appears only when the adapter was
        // created with showNpInfo set.
        if (submission.isArchived()) {
            this.reply.setVisibility(View.GONE);
            this.upvote.setVisibility(View.GONE);
            this.downvote.setVisibility(View.GONE);
            this.commentsInfo.setVisibility(View.VISIBLE);
            this.commentsInfoText.setText(R.string.comments_archived_submission_info);
        } else if (submission.isLocked()) {
            this.reply.setVisibility(View.GONE);
            this.upvote.setVisibility(View.VISIBLE);
            this.downvote.setVisibility(View.VISIBLE);
            this.commentsInfo.setVisibility(View.VISIBLE);
            this.commentsInfoText.setText(R.string.comments_locked_submission_info);
        } else {
            this.reply.setVisibility(View.VISIBLE);
            this.upvote.setVisibility(View.VISIBLE);
            this.downvote.setVisibility(View.VISIBLE);
            if (this.adapter.showNpInfo) {
                this.commentsInfo.setVisibility(View.VISIBLE);
                this.commentsInfoText.setText(R.string.comments_np_submission_info);
            } else {
                this.commentsInfo.setVisibility(View.GONE);
            }
        }

        // The source built from the URL is handed to the thumbnail view and decides which
        // placeholder the branches below use.
        ContentSource contentSource = ContentSource.create(this.context, submission.getUrl());
        this.thumbnail.setProvider(contentSource);
        // Without thumbnail data, a placeholder icon is picked. The source classes are checked
        // before the content type, so an ImgurContent source keeps its own icon even when its type
        // is IMAGE. Video gets the video icon, other non-self links the reddit or link icon, and
        // images and GIFs the image icon. A self post of any other type hides both image views.
        if (submission.getThumbnail() == null || submission.getThumbnails() == null) {

            // Each placeholder branch cancels the pending load for preview, the view it hides, so
            // a load started for this row's earlier content cannot appear on it later.
            if (contentSource instanceof ImgurContent) {
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.thumbnail.setImageResource(R.drawable.thumbnail_imgur);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource instanceof GfycatContent) {
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.thumbnail.setImageResource(R.drawable.thumbnail_gfycat);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource instanceof StreamableSource) {
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.thumbnail.setImageResource(R.drawable.thumbnail_streamable);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            } else if (contentSource.getType() != ContentType.IMAGE && contentSource.getType() != ContentType.GIF) {
                if (contentSource.getType() == ContentType.VIDEO) {
                    this.adapter.imageLoader.cancelDisplayTask(this.preview);
                    this.thumbnail.setImageResource(R.drawable.thumbnail_video);
                    this.previewContainer.setVisibility(View.GONE);
                    this.thumbnail.setVisibility(View.VISIBLE);
                } else if (!submission.isSelfPost()) {
                    this.adapter.imageLoader.cancelDisplayTask(this.preview);
                    this.thumbnail.setImageResource(contentSource instanceof RedditSource ? R.drawable.thumbnail_reddit : R.drawable.thumbnail_link);
                    this.previewContainer.setVisibility(View.GONE);
                    this.thumbnail.setVisibility(View.VISIBLE);
                } else {
                    // Both pending loads are cancelled here because both image views are hidden.
                    this.adapter.imageLoader.cancelDisplayTask(this.preview);
                    this.adapter.imageLoader.cancelDisplayTask(this.thumbnail);
                    this.previewContainer.setVisibility(View.GONE);
                    this.thumbnail.setVisibility(View.GONE);
                }
            } else {
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.thumbnail.setImageResource(R.drawable.thumbnail_image);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            }

        } else {
            int width = submission.getThumbnails().getSource().getWidth();
            int height = submission.getThumbnails().getSource().getHeight();
            // With thumbnail data, NSFW submissions show a placeholder unless the NSFW image
            // setting is on. Otherwise the source size decides: with thumbnailSize 300, a 640x480
            // source loads as the large preview with the link type badge, while a 640x200 source
            // fails the height test and loads as the small thumbnail.
            if (submission.isNsfw() && !this.adapter.settings.isShowNsfwImages()) {
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.thumbnail.setImageResource(R.drawable.thumbnail_nsfw);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            } else if (width > this.thumbnailSize && height > this.thumbnailSize) {
                // The source URL is unescaped before loading, turning entities such as &amp; back
                // into characters.
                String previewUrl = StringEscapeUtils.unescapeHtml4(submission.getThumbnails().getSource().getUrl());
                this.adapter.imageLoader.displayImage(previewUrl, this.preview, this.imageOptions);
                // Cancelling the thumbnail's load keeps an older thumbnail request from landing on
                // the now hidden view.
                this.adapter.imageLoader.cancelDisplayTask(this.thumbnail);
                this.linkType.setUrl(submission.getUrl());
                this.previewContainer.setVisibility(View.VISIBLE);
                this.thumbnail.setVisibility(View.GONE);
            } else {
                String thumbnailUrl = StringEscapeUtils.unescapeHtml4(submission.getThumbnail());
                this.adapter.imageLoader.cancelDisplayTask(this.preview);
                this.adapter.imageLoader.displayImage(thumbnailUrl, this.thumbnail, this.imageOptions);
                this.previewContainer.setVisibility(View.GONE);
                this.thumbnail.setVisibility(View.VISIBLE);
            }
        }
        // The banner is only ever made visible here; hiding it is left to dismissSingle.
        if (this.adapter.targetCommentId != null) {
            this.single.setVisibility(View.VISIBLE);
        }
        // Votes are drawn last, after all layout branches, so score and tints match the submission
        // just bound.
        this.updateVotes();
    }
}
