/*
 * Turns user actions into Android screen changes: every method is static, builds an Intent for one
 * of the app's activities or for an outside app, attaches string-keyed extras, and starts it. The
 * receiving activity must read each extra under exactly the key used here. The edit and reply
 * methods for comments and posts start their screens for a result, each with its own request code,
 * so the calling Activity's onActivityResult can tell them apart; all other methods start screens
 * without expecting a result. openLink chooses among a custom tab, the in-app browser and openUri
 * from the stored browser setting. The only shared state is the two static fields, which are
 * filled once when the class is first initialized.
 */
package com.lornebex.reddit.dash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.a.d_2;

import com.lornebex.reddit.dash.browser.BrowserActivity;
import com.lornebex.reddit.dash.browser.customtabs.CustomTabsLauncher;
import com.lornebex.reddit.dash.browser.customtabs.TabCallback;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.comments.EditActivity;
import com.lornebex.reddit.dash.comments.ReplyActivity;
import com.lornebex.reddit.dash.content.AlbumOverlayActivity;
import com.lornebex.reddit.dash.content.ImageOverlayActivity;
import com.lornebex.reddit.dash.content.LoadingOverlayActivity;
import com.lornebex.reddit.dash.content.VideoOverlayActivity;
import com.lornebex.reddit.dash.content.YoutubeOverlayActivity;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterType;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.discover.DiscoverActivity;
import com.lornebex.reddit.dash.discover.search.DiscoverSearchActivity;
import com.lornebex.reddit.dash.inbox.InboxActivity;
import com.lornebex.reddit.dash.inbox.ReplyMessageActivity;
import com.lornebex.reddit.dash.inbox.SendMessageActivity;
import com.lornebex.reddit.dash.login.LoginActivity;
import com.lornebex.reddit.dash.login.LoginAuthActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.settings.AboutActivity;
import com.lornebex.reddit.dash.settings.CommentsAppearanceSettingsActivity;
import com.lornebex.reddit.dash.settings.CommentsSettingsActivity;
import com.lornebex.reddit.dash.settings.FilterActivity;
import com.lornebex.reddit.dash.settings.FiltersSettingsActivity;
import com.lornebex.reddit.dash.settings.GeneralSettingsActivity;
import com.lornebex.reddit.dash.settings.InboxSettingsActivity;
import com.lornebex.reddit.dash.settings.LicensesActivity;
import com.lornebex.reddit.dash.settings.LinkHandlingSettingsActivity;
import com.lornebex.reddit.dash.settings.PostsAppearanceSettingsActivity;
import com.lornebex.reddit.dash.settings.PostsSettingsActivity;
import com.lornebex.reddit.dash.settings.SettingsActivity;
import com.lornebex.reddit.dash.settings.ThemeSettingsActivity;
import com.lornebex.reddit.dash.submit.SubmitActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;
import com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsActivity;
import com.lornebex.reddit.dash.subscription.search.SearchActivity;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import net.dean.jraw.models.Comment;
import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.PrivateMessage;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.meta.Model;

/* Intent navigation handler */
public class Navigator {

    /**
     * Both fields are read during class initialization, so DashApplication.getInstance() must
     * already return the live application when any Navigator method is first called; a null there
     * makes the next line throw and the class fail to load.
     */
    private static DashApplication app = DashApplication.getInstance();
    /**
     * Captured once and reused by openLink, which calls getDefaultBrowser() on it each time a link
     * is opened.
     */
    private static AppSettings userSettings = app.getPrefs();

    /* Edit comment activity */
    public static void editComment(Activity activity, Comment comment) {
        // The Model.Kind extra is an enum, sent as a Serializable, and tells the shared
        // EditActivity which kind of contribution it is handling; editSubmission sends LINK to the
        // same screen.
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("type", Model.Kind.COMMENT);
        // The comment goes across as the string form of its JRAW data node, since the receiving
        // screen gets only intent extras.
        intent.putExtra("contribution", comment.getDataNode().toString());
        // Request code 4 marks a comment edit and 3 (in editSubmission) a post edit; the caller
        // matches these codes in onActivityResult.
        activity.startActivityForResult(intent, 4);
    }

    /* Edit post activity */
    public static void editSubmission(Activity activity, Submission submission) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("type", Model.Kind.LINK);
        intent.putExtra("contribution", submission.getDataNode().toString());
        activity.startActivityForResult(intent, 3);
    }

    /* Reply post activity */
    public static void replyToSubmission(Activity activity, Submission submission, String subreddit) {
        Intent intent = new Intent(activity, ReplyActivity.class);
        intent.putExtra("type", Model.Kind.LINK);
        intent.putExtra("parent", submission.getDataNode().toString());
        // The subreddit argument travels under the key "text", and ReplyActivity has to read it
        // from that key.
        intent.putExtra("text", subreddit);
        // Request code 1 is a reply to a post and 2 (in replyToComment) a reply to a comment; both
        // open the same ReplyActivity and differ only in this code and the kind extra.
        activity.startActivityForResult(intent, 1);
    }

    /* Reply comment activity */
    public static void replyToComment(Activity activity, Comment comment, String subreddit) {
        Intent intent = new Intent(activity, ReplyActivity.class);
        intent.putExtra("type", Model.Kind.COMMENT);
        intent.putExtra("parent", comment.getDataNode().toString());
        intent.putExtra("text", subreddit);
        activity.startActivityForResult(intent, 2);
    }

    /* Share text */
    public static void shareText(Context context, String textToShare, String chooserTitle) {
        // ACTION_SEND with a plain-text type lets any app that accepts shared text receive the
        // string.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        // Wrapping in createChooser makes the system show the picker with chooserTitle every time
        // rather than reusing a default app.
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /* Open app main page */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /* Open in app browser */
    public static void openInAppBrowser(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The URL is passed as a raw string, not parsed; BrowserActivity handles parsing it.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /* Open profile page for given user */
    public static void openProfile(Context context, String username, int profileType) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("username", username);
        // profileType goes under "where"; openUserProfile opens the same activity without this
        // extra, so ProfileActivity must cope when it is missing.
        intent.putExtra("where", profileType);
        context.startActivity(intent);
    }

    /* Open in app settings */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open discover main page */
    public static void openDiscover(Context context) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }

    /* Open about page */
    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /* Open general settings */
    public static void openGeneralSettings(Context context) {
        Intent intent = new Intent(context, GeneralSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open post settings */
    public static void openPostsSettings(Context context) {
        Intent intent = new Intent(context, PostsSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open comments sub activity */
    public static void openCommentsWithItem(Context context, String subreddit, SubmissionItem item, String targetPost, boolean leftRight) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("subreddit", subreddit);
        // This variant sends the already-loaded item under "submissionNode", while openComments
        // sends only a submission string under "submission"; CommentsActivity has to check which
        // key is present.
        intent.putExtra("submissionNode", item);
        intent.putExtra("comment", targetPost);
        // The leftRight flag is stored under the key "browser".
        intent.putExtra("browser", leftRight);
        context.startActivity(intent);
    }

    /* Open comments sub activity */
    public static void openComments(Context context, String subreddit, String submission, String targetPost, boolean leftRight) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("subreddit", subreddit);
        intent.putExtra("submission", submission);
        intent.putExtra("comment", targetPost);
        intent.putExtra("browser", leftRight);
        context.startActivity(intent);
    }

    /* Open comments sub activity */
    public static void openCommentsNoParticipation(Context context, String subreddit, String submission, String targetPost, boolean leftRight, boolean inLoggedInAccount) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("subreddit", subreddit);
        intent.putExtra("submission", submission);
        intent.putExtra("comment", targetPost);
        intent.putExtra("browser", leftRight);
        // The inLoggedInAccount argument is stored under "noParticipation"; the other two comment
        // openers never set this key.
        intent.putExtra("noParticipation", inLoggedInAccount);
        context.startActivity(intent);
    }

    /* Open comments settings */
    public static void openCommentsSettings(Context context) {
        Intent intent = new Intent(context, CommentsSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open subreddit subscriptions activity */
    public static void openSubscriptions(Context context, String selectedSubreddit) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        // Adding the extra only when non-null means SubscriptionActivity sees no "subreddit" key
        // at all, rather than a key holding null.
        if(selectedSubreddit != null) {
            intent.putExtra("subreddit", selectedSubreddit);
        }
        context.startActivity(intent);
    }

    /* Open subreddit edit subscription activity */
    public static void openManageSubscriptions(Context context) {
        Intent intent = new Intent(context, ManageSubscriptionsActivity.class);
        context.startActivity(intent);
    }

    /* Open filter activity */
    public static void openFilter(Context context, FilterType filterType) {
        Intent intent = new Intent(context, FilterActivity.class);
        // The filter type is sent under "filter_type" for FilterActivity to read.
        intent.putExtra("filter_type", filterType);
        context.startActivity(intent);
    }

    /* Open subreddit search activity */
    public static void openSearch(Context context, String query, String subredditName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query", query);
        // Both values are sent even when null; SearchActivity gets the subreddit name under
        // "subreddit".
        intent.putExtra("subreddit", subredditName);
        context.startActivity(intent);
    }

    /* Open discover search activity */
    public static void openDiscoverSearch(Context context, String user) {
        Intent intent = new Intent(context, DiscoverSearchActivity.class);
        // The user argument is sent under the key "query", the same key openSearch uses.
        intent.putExtra("query", user);
        context.startActivity(intent);
    }

    /* Open link in custom tab, in app browser or external app depending on the browser setting */
    public static void openLink(Context context, String url) {
        // A setting of 0 picks a custom tab, 1 picks the in-app browser, and any other value,
        // negatives included, falls through to the system handler via openUri.
        if(userSettings.getDefaultBrowser() == 0) {
            // The builder is configured by the calls below and its b() result is handed to
            // CustomTabsLauncher; the colour comes from the current theme's colorPrimary attribute
            // and the animations from the app's open-enter and open-exit resources.
            d_2 intentBuilder = new d_2();
            intentBuilder.a(true);
            intentBuilder.a();
            intentBuilder.a(ThemeUtil.resolveAttrData(context, R.attr.colorPrimary));
            intentBuilder.a(context, R.anim.activity_open_enter, R.anim.activity_open_exit);
            // The context is cast to Activity here, so this branch needs an Activity context or it
            // throws ClassCastException; TabCallback is passed in for the launcher to use.
            CustomTabsLauncher.launch((Activity) context, intentBuilder.b(), Uri.parse(url), new TabCallback());
        } else if(userSettings.getDefaultBrowser() == 1) {
            // The in-app branch passes the URL through unchanged.
            Navigator.openInAppBrowser(context, url);
        } else {
            // Anything else opens the URL with whichever app the system resolves for it.
            Navigator.openUri(context, url);
        }
    }

    /**
     * Sends an ACTION_VIEW for the parsed URI with no catch, so if no app can handle it, the
     * ActivityNotFoundException from startActivity reaches the caller.
     */
    public static void openUri(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /* Open inbox settings */
    public static void openInboxSettings(Context context) {
        Intent intent = new Intent(context, InboxSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open link handling settings */
    public static void openLinkHandlingSettings(Context context) {
        Intent intent = new Intent(context, LinkHandlingSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open source licenses settings */
    public static void openLicenses(Context context) {
        Intent intent = new Intent(context, LicensesActivity.class);
        context.startActivity(intent);
    }

    /* Compose an e-mail */
    public static void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle e-mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address is joined by plain string concatenation, so a null recipient becomes the
        // literal text "null" in the URI.
        intent.setData(Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    /* Open inbox activity */
    public static void openInbox(Context context, int where) {
        Intent intent = new Intent(context, InboxActivity.class);
        // The where value goes under "where", the same key openProfile uses for its own screen.
        intent.putExtra("where", where);
        context.startActivity(intent);
    }

    /* Open loading activity */
    public static void openLoadingOverlay(Context context, String url) {
        Intent intent = new Intent(context, LoadingOverlayActivity.class);
        // Each overlay below takes the media URL under "url" and must be called with an Activity
        // context, since the transition override casts it.
        intent.putExtra("url", url);
        // The overridePendingTransition call after this must follow startActivity so it applies to
        // the transition that was just requested.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /* Open image overlay activity */
    public static void openImageOverlay(Context context, String url) {
        Intent intent = new Intent(context, ImageOverlayActivity.class);
        intent.putExtra("url", url);
        // Same start-then-override order as openLoadingOverlay, with the same two animations.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /* Open album overlay activity */
    public static void openAlbumOverlay(Context context, String url) {
        Intent intent = new Intent(context, AlbumOverlayActivity.class);
        intent.putExtra("url", url);
        // Same pattern for albums: URL under "url", then the open animations.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /* Open video overlay activity */
    public static void openVideoOverlay(Context context, String url) {
        Intent intent = new Intent(context, VideoOverlayActivity.class);
        intent.putExtra("url", url);
        // Same pattern for videos, with the same Activity requirement.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /* Open youtube app or in browser */
    public static void openYoutube(Context context, String url) {
        try {
            // The vnd.youtube scheme hands the id to an installed YouTube app; if none resolves,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + url)));
        } catch (ActivityNotFoundException e) {
            // The fallback puts the same value after the watch page's video parameter, so url must
            // be a bare video id for both attempts to work; this second start has no catch of its
            // own.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + url)));
        }
    }

    /* Open youtube player overlay activity */
    public static void openYoutubeOverlay(Context context, String videoId) {
        Intent intent = new Intent(context, YoutubeOverlayActivity.class);
        // Unlike openYoutube, this plays the video inside the app, with the id under "video_id"
        // and the same Activity cast after starting.
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /* Open filters settings */
    public static void openFiltersSettings(Context context) {
        Intent intent = new Intent(context, FiltersSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Reply private message activity */
    public static void replyToPrivateMessage(Context context, PrivateMessage message, String subreddit) {
        Intent intent = new Intent(context, ReplyMessageActivity.class);
        // Private-message replies are marked MESSAGE, and comment-message replies in
        // replyToCommentMessage are marked COMMENT; both use ReplyMessageActivity and start it
        // without a request code, so no result comes back.
        intent.putExtra("type", Model.Kind.MESSAGE);
        intent.putExtra("parent", message.getDataNode().toString());
        // As with the other reply helpers, the subreddit argument is carried under "text".
        intent.putExtra("text", subreddit);
        context.startActivity(intent);
    }

    /* Reply comment message activity */
    public static void replyToCommentMessage(Context context, CommentMessage message, String subreddit) {
        Intent intent = new Intent(context, ReplyMessageActivity.class);
        intent.putExtra("type", Model.Kind.COMMENT);
        intent.putExtra("parent", message.getDataNode().toString());
        intent.putExtra("text", subreddit);
        context.startActivity(intent);
    }

    /* Open login activity */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /* Open login auth activity */
    public static void openLoginAuth(Context context, String url) {
        Intent intent = new Intent(context, LoginAuthActivity.class);
        // The login screen receives the URL it should load under "url".
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /* Open theme settings */
    public static void openThemeSettings(Context context) {
        Intent intent = new Intent(context, ThemeSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open posts appearance settings */
    public static void openPostsAppearanceSettings(Context context) {
        Intent intent = new Intent(context, PostsAppearanceSettingsActivity.class);
        context.startActivity(intent);
    }

    /* Open comments appearance settings */
    public static void openCommentsAppearanceSettings(Context context) {
        Intent intent = new Intent(context, CommentsAppearanceSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the profile with only a username; openProfile is the variant that also sets "where".
     */
    public static void openUserProfile(Context context, String username) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    public static void openNewSubmission(Context context) {
        // With no "subreddit" extra, SubmitActivity must choose its own starting subreddit;
        // openSubmit supplies one.
        Intent intent = new Intent(context, SubmitActivity.class);
        context.startActivity(intent);
    }

    public static void openSubmit(Context context, String subreddit) {
        Intent intent = new Intent(context, SubmitActivity.class);
        // The subreddit given here goes under "subreddit" for SubmitActivity to prefill.
        intent.putExtra("subreddit", subreddit);
        context.startActivity(intent);
    }

    public static void openNewMessage(Context context) {
        // No recipient extra is set, unlike openSendMessage.
        Intent intent = new Intent(context, SendMessageActivity.class);
        context.startActivity(intent);
    }

    public static void openSendMessage(Context context, String user) {
        Intent intent = new Intent(context, SendMessageActivity.class);
        // The recipient name is sent under "recipient".
        intent.putExtra("recipient", user);
        context.startActivity(intent);
    }

    /* Open the store page of this app, falling back to the web page */
    public static void rateApp(Context context) {
        // The app's own package name identifies its store listing, so the same code works under
        // any application id.
        String appPackageName = context.getPackageName();
        try {
            // The market scheme opens an installed store app; if none handles it,
            // ActivityNotFoundException sends control to the Play Store web page in the catch
            // block.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
