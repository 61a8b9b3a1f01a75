/*
 * Wraps the app's key-value preference store in typed getters and setters, each tied to one fixed
 * string key with a default for when nothing is stored. Numeric choices such as the mail interval,
 * theme, default browser and start subscription are stored as strings and parsed to int on every
 * read. Enum choices are stored as constant names and upper-cased before valueOf. A getter and its
 * setter are linked only by using the same key string, so renaming a key on one side silently
 * splits them. The enabled flag is the only value held in this object instead of the store.
 */
package com.lornebex.reddit.dash.data;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.ui.AppPreferences;

import net.dean.jraw.models.CommentSort;
import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.TimePeriod;

public class AppSettings {

    /**
     * Used only by getCheckMailRingtone, to ask the system for its default notification sound.
     */
    private Context         context;
    /**
     * Every getter and setter reads or writes through this one store, obtained once in the
     * constructor.
     */
    private AppPreferences  preferences;
    /**
     * Lives only in memory: it is never written to preferences, so each new AppSettings starts
     * with it false.
     */
    private boolean enabled;

    public AppSettings(Context context) {
        this.context        = context;
        this.preferences    = AppPreferences.getInstance(context);
    }

    public boolean isCloseCommentMenuOnVote() {
        return preferences.getBoolean("close_comment_menu_on_vote", true);
    }

    public boolean isShowNavigationButtons() {
        return preferences.getBoolean("show_navigation_buttons", true);
    }


    public boolean isUseVolumeButtonsNavigation(){
        return preferences.getBoolean("use_volume_buttons_navigation", false);
    }

    public boolean isAnimateNavigation() {
        return preferences.getBoolean("animate_navigation", true);
    }

    public boolean isCheckMail() { return preferences.getBoolean("check_mail", true); }

    public boolean isCheckMailOutside() { return preferences.getBoolean("check_mail_outside", true); }

    /**
     * The interval is kept as a string, so parseInt runs on each call. With nothing stored, "60"
     * parses to 60. A stored value that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    public int getCheckMailInterval() { return Integer.parseInt(preferences.getString("check_mail_interval", "60")); }

    public String getCheckMailRingtone() {
        // The system default is looked up on every call, only to serve as the fallback. When the
        // system returns null, the fallback becomes an empty string, so the default passed to
        // getString is never null.
        Uri defaultRingtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        return preferences.getString("check_mail_ringtone", defaultRingtone != null ? defaultRingtone.toString() : "");
    }

    public boolean isCheckMailVibrate() { return preferences.getBoolean("check_mail_vibrate", true); }

    public boolean isShowContentWithImage() { return preferences.getBoolean("show_content_with_image", true); }

    public boolean isShowContentWithGif() { return preferences.getBoolean("show_content_with_gif", true); }

    public boolean isShowContentWithVideo() { return preferences.getBoolean("show_content_with_video", true); }

    public boolean isShowContentWithAlbum() { return preferences.getBoolean("show_content_with_album", true); }

    public boolean isShowContentWithLink() { return preferences.getBoolean("show_content_with_link", true); }

    public boolean isShowContentWithSelf() { return preferences.getBoolean("show_content_with_self", true); }

    public boolean isShowNsfwContent() { return preferences.getBoolean("show_nsfw_content", true); }

    public boolean isShowNsfwImages() { return preferences.getBoolean("show_nsfw_images", true); }

    public int getDefaultBrowser() {
        // Same string-then-parse pattern as the mail interval; with nothing stored the result is
        // 0.
        return Integer.parseInt(preferences.getString("default_browser", String.valueOf(0)));
    }

    public boolean isHandleImages() { return preferences.getBoolean("handle_images", true); }

    public boolean isHandleGifs() { return preferences.getBoolean("handle_gifs", true); }

    public boolean isHandleVideos() { return preferences.getBoolean("handle_videos", true); }

    public boolean isHandleYoutube() { return preferences.getBoolean("handle_youtube", true); }

    public boolean isHandleAlbums() { return preferences.getBoolean("handle_albums", true); }

    /**
     * Stored as a string and parsed on each read; the default is built from the int 2 with
     * String.valueOf.
     */
    public int getTheme() { return Integer.parseInt(preferences.getString("theme", String.valueOf(2))); }

    public SubmissionCardStyle getSubmissionViewType() {
        // The stored name is upper-cased before valueOf, so a lower-case name still matches its
        // constant. A name that matches no constant throws IllegalArgumentException.
        // setSubmissionViewType writes style.name(), which always reads back cleanly.
        return SubmissionCardStyle.valueOf(preferences.getString("submission_view_type", SubmissionCardStyle.LARGE_CARD.name()).toUpperCase());
    }

    public boolean isColoredLinkType() { return preferences.getBoolean("colored_link_type", true); }

    /**
     * Stored with putInt rather than as a string, so getAppVersion reads it with getInt and no
     * parsing.
     */
    public void setAppVersion(int i) { preferences.putInt("app_version", i); }

    public void setSubmissionViewType(SubmissionCardStyle style) {
        // Writes the exact constant name, which getSubmissionViewType upper-cases and passes to
        // valueOf.
        preferences.putString("submission_view_type", style.name());
    }

    /**
     * Once set, this value replaces the system-default fallback that getCheckMailRingtone
     * computes.
     */
    public void setCheckMailRingtone(String uri) { preferences.putString("check_mail_ringtone", uri); }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowSubredditName() {
        return preferences.getBoolean("show_subreddit_name", true);
    }

    public boolean isShowAuthorName() {
        return preferences.getBoolean("show_author_name", true);
    }

    public boolean isShowPostFlair() {
        return preferences.getBoolean("show_post_flair", true);
    }

    public boolean isLargeCardFullPreview() {
        return preferences.getBoolean("large_card_full_preview", false);
    }

    public boolean isColoredCommentMarkers() {
        return preferences.getBoolean("colored_comment_markers", true);
    }

    public boolean isShowUserFlair() {
        return preferences.getBoolean("show_user_flair", true);
    }

    public boolean isShowControversialIndicator() {
        return preferences.getBoolean("show_controversial_indicator", true);
    }

    public int getAppVersion() {
        // Returns -1 until setAppVersion has stored a value.
        return preferences.getInt("app_version", -1);
    }

    public void setLastUsedAccount(int i) {
        preferences.putInt("last_used_account", i);
    }

    public void setEasterEggPortugal(boolean b) {
        preferences.putBoolean("easter_egg_portugal", b);
    }

    public int getLastUsedAccount() {
        // Returns -1 until setLastUsedAccount has stored a value.
        return preferences.getInt("last_used_account", -1);
    }

    public void setRateInteractions(int i) {
        preferences.putInt("rate_interactions", i);
    }

    public void setConfirmExit(boolean b) {
        preferences.putBoolean("confirm_exit", b);
    }

    public void setShowNavigationButtons(boolean b) {
        // Writes the same key that isShowNavigationButtons reads, where the default is true.
        preferences.putBoolean("show_navigation_buttons", b);
    }

    public boolean isEasterEggPortugal() {
        return preferences.getBoolean("easter_egg_portugal", false);
    }

    public int getRateInteractions() {
        // Returns 0 until setRateInteractions has stored a value.
        return preferences.getInt("rate_interactions", 0);
    }

    public void setShowContentWithImage(boolean b) {
        preferences.putBoolean("show_content_with_image", b);
    }

    public int getStartSubscription() {
        // SubscriptionManager maps 0, 1 and 2 to the frontpage, all, and the first saved
        // subscription. Any other parsed value leaves its choice unset.
        return Integer.parseInt(preferences.getString("start_subscription", String.valueOf(0)));
    }

    public void setShowContentWithGif(boolean b) {
        preferences.putBoolean("show_content_with_gif", b);
    }

    public void setShowContentWithVideo(boolean b) { preferences.putBoolean("show_content_with_video", b); }

    public boolean isStartSubscriptionChangingAccount() {
        return preferences.getBoolean("start_subscription_changing_account", true);
    }

    public void setShowContentWithAlbum(boolean b) {
        preferences.putBoolean("show_content_with_album", b);
    }

    public boolean isStartSubscriptionPressingBack() {
        return preferences.getBoolean("start_subscription_pressing_back", true);
    }

    public void setShowContentWithLink(boolean b) {
        preferences.putBoolean("show_content_with_link", b);
    }

    public boolean isTapCloseImageOverlay() { return preferences.getBoolean("tap_close_image_overlay", true); }

    public void setShowContentWithSelf(boolean b) {
        preferences.putBoolean("show_content_with_self", b);
    }

    public boolean isTapCloseVideoOverlay() {
        return preferences.getBoolean("tap_close_video_overlay", true);
    }

    public void setShowNsfwContent(boolean b) {
        preferences.putBoolean("show_nsfw_content", b);
    }

    public boolean isTapCloseYoutubeOverlay() {
        return preferences.getBoolean("tap_close_youtube_overlay", false);
    }

    public boolean isFullscreenYoutubePlayer() {
        return preferences.getBoolean("fullscreen_youtube_player", false);
    }

    public boolean isAdvancedEditorDefault() {
        return preferences.getBoolean("advanced_editor_default", false);
    }

    public boolean isSwipeToExit() {
        return preferences.getBoolean("swipe_to_exit", false);
    }

    public boolean isSwipeFromEdge() {
        return preferences.getBoolean("swipe_from_edge", true);
    }

    public boolean isConfirmExit() {
        return preferences.getBoolean("confirm_exit", true);
    }

    public Sorting getDefaultSorting() {
        // Upper-cased before valueOf, like the other enum settings; with nothing stored the result
        // is HOT.
        return Sorting.valueOf(preferences.getString("default_sorting", Sorting.HOT.name()).toUpperCase());
    }

    public TimePeriod getDefaultTimePeriod() {
        // With nothing stored the result is DAY; an unknown stored name throws
        // IllegalArgumentException.
        return TimePeriod.valueOf(preferences.getString("default_time_period", TimePeriod.DAY.name()).toUpperCase());
    }

    public boolean isKeepSortingTimePeriod() {
        return preferences.getBoolean("keep_sorting_time_period", false);
    }

    public boolean isExpandSubredditList() {
        return preferences.getBoolean("expand_subreddit_list", false);
    }

    public boolean isShowHideViewedButton() {
        return preferences.getBoolean("show_hide_viewed_button", true);
    }

    public boolean isMarkPostsViewed() {
        return preferences.getBoolean("mark_posts_viewed", true);
    }

    public boolean isEmbebbedBrowser() {
        return preferences.getBoolean("embebbed_browser", true);
    }

    public CommentSort getDefaultCommentSorting() {
        // With nothing stored the result is CONFIDENCE; the stored name is upper-cased before
        // lookup.
        return CommentSort.valueOf(preferences.getString("default_comment_sorting", CommentSort.CONFIDENCE.name()).toUpperCase());
    }

    public boolean isReverseClickActions() {
        return preferences.getBoolean("reverse_click_actions", false);
    }

    public boolean isChildCommentsCollapsed() {
        return preferences.getBoolean("child_comments_collapsed", false);
    }
}
