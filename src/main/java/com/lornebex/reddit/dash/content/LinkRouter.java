/*
 * Sends a URL or a submission to the screen that should show it. openLink and openSubmission build
 * a ContentSource, and dispatchLink picks a route from its type. Reddit URLs go to openRedditUrl.
 * Album, image, GIF and video types open an in-app overlay when their AppSettings toggle is on and
 * open as an external link otherwise. YouTube goes through openYoutube. openRedditUrl runs
 * classify, which tests an ordered list of regexes, and then runs the winning regex again with
 * findMatch to extract the ids it needs. The settings object is fetched once at class load, but
 * its toggles are read on every dispatch.
 */
package com.lornebex.reddit.dash.content;

import android.content.Context;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.lornebex.reddit.dash.content.source.YoutubeSource;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dean.jraw.models.Submission;

/**
 * Provides functionality for redirecting to the correct handler for all various types of links,
 * including all external links
 */
public class LinkRouter {
  /**
   * Both fields are set during class loading, so DashApplication.getInstance() must already return
   * the application the first time LinkRouter is used.
   */
  private static final DashApplication app = DashApplication.getInstance();
  private static final AppSettings settings = app.getPrefs();

  /**
   * Classifies a reddit url into a LinkType
   */
  public static LinkType classify(final String url) {
    // The order matters because matches() must cover the whole URL and the patterns overlap. A
    // permalink also fits the submission pattern, and both comment forms also fit the subreddit
    // pattern, so the narrower patterns are tested first. For example, the path
    // /r/pics/comments/abc12/title/def34/ stops at COMMENT_PERMALINK. The path
    // /r/pics/comments/abc12/title/ has no word after its last slash, so it falls through to
    // SUBMISSION.
    if (url.matches(".*redd\\.it/(\\w+)")) {
      return LinkType.SHORTENED;
    } else if (url.matches(".*reddit\\.com/r/([a-zA-Z0-9-_.]+)/comments/(\\w+)/.*/(\\w+)/?.*")) {
      // PERMALINK
      return LinkType.COMMENT_PERMALINK;
    } else if (url.matches(".*reddit\\.com/r/([a-zA-Z0-9-_.]+)/comments/(\\w+).*")) {
      // SUBMISSION
      return LinkType.SUBMISSION;
    } else if (url.matches(".*reddit\\.com/comments/(\\w+).*")) {
      // SUBMISSION WITHOUT SUBREDDIT
      return LinkType.SUBMISSION_WITHOUT_SUBREDDIT;
    } else if (url.matches(".*reddit\\.com/r/([a-zA-Z0-9-_.]+).*")) {
      // SUBREDDIT
      return LinkType.SUBREDDIT;
    } else if (url.matches(".*reddit\\.com/u(?:ser)?/([a-zA-Z0-9-_]+).*")) {
      // USER
      return LinkType.USER;
    } else {
      return LinkType.OTHER;
    }
  }

  /**
   * Attempts to find a match for the given pattern in the given URL.
   *
   * @param regex pattern for regex
   * @param url   Url to look for match in
   * @return Matcher, or null if no match was found
   */
  private static Matcher findMatch(final String regex, final String url) {
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(url);

    // A whole-string match is also a find, so find succeeds for every URL that classify already
    // matched with the same pattern.
    if (!matcher.find()) {
      return null;
    }

    return matcher;
  }

  /**
   * Opens valid link types using the correct activity depending on settings
   */
  private static void dispatchLink(final Context context, final ContentSource source) {
    // Overlays receive the raw getUrl value, while every fallback opens getDecodedUrl. IMAGE and
    // GIF both open the image overlay, but each has its own toggle.
    switch (source.getType()) {
      case REDDIT: {
        openRedditUrl(context, source.getDecodedUrl());
        break;
      }
      case ALBUM: {
        if (settings.isHandleAlbums()) {
          Navigator.openAlbumOverlay(context, source.getUrl());
        } else {
          Navigator.openLink(context, source.getDecodedUrl());
        }
        break;
      }
      case IMAGE: {
        if (settings.isHandleImages()) {
          Navigator.openImageOverlay(context, source.getUrl());
        } else {
          Navigator.openLink(context, source.getDecodedUrl());
        }
        break;
      }
      case GIF: {
        if (settings.isHandleGifs()) {
          Navigator.openImageOverlay(context, source.getUrl());
        } else {
          Navigator.openLink(context, source.getDecodedUrl());
        }
        break;
      }
      case VIDEO: {
        if (settings.isHandleVideos()) {
          Navigator.openVideoOverlay(context, source.getUrl());
        } else {
          Navigator.openLink(context, source.getDecodedUrl());
        }
        break;
      }
      case IMGUR: {
        // IMGUR sources open the loading overlay whatever the settings say.
        Navigator.openLoadingOverlay(context, source.getUrl());
        break;
      }
      case YOUTUBE: {
        openYoutube(context, source);
        break;
      }
      // Every other type, plain URL included, opens as an external link.
      default: {
        Navigator.openLink(context, source.getDecodedUrl());
        break;
      }
    }
  }

  /**
   * Simple access method for opening any type of url
   */
  public static void openLink(final Context context, final String url) {
    ContentSource source = ContentSource.create(context, url);
    dispatchLink(context, source);
  }

  /**
   * Opens external submission links using the correct activity depending on settings
   */
  public static void openSubmission(final Context context, final Submission submission) {
    // Self posts skip content resolution and open their comments with the final flag false. A link
    // post whose URL resolves to plain URL also opens its comments, but with the flag true. Every
    // other type goes through the same dispatch that openLink uses.
    if (submission.isSelfPost()) {
      Navigator.openCommentsWithItem(context, submission.getSubredditName(), new SubmissionItem(submission),
          null, false);
    } else {
      ContentSource source = ContentSource.create(context, submission.getUrl());

      switch (source.getType()) {
        case URL: {
          Navigator.openCommentsWithItem(context, submission.getSubredditName(), new SubmissionItem(submission),
              null, true);
          break;
        }
        default: {
          dispatchLink(context, source);
          break;
        }
      }
    }
  }

  /**
   * Returns the type for the given url based on the resolver
   */
  public static ContentType resolveType(final Context context, final String url) {
    return ContentSource.create(context, url).getType();
  }

  /** Returns the content type for a given submission **/
  public static ContentType resolveSubmissionType(final Context context, final Submission submission) {
    // Self posts report SELF without their URL being parsed.
    return submission.isSelfPost() ? ContentType.SELF : resolveType(context, submission.getUrl());
  }

  /**
   * Determines whether to open the youtube video
   */
  private static void openYoutube(final Context context, final ContentSource source) {
    // The cast relies on every YOUTUBE source being a YoutubeSource. A null video id falls back to
    // opening the decoded URL externally.
    String videoId = ((YoutubeSource) source).getVideoId();

    if (videoId == null) {
      Navigator.openLink(context, source.getDecodedUrl());
    } else if (settings.isHandleYoutube()) {
      Navigator.openYoutubeOverlay(context, videoId);
    } else {
      Navigator.openYoutube(context, videoId);
    }
  }

  /** Opens and classifies a reddit url **/
  public static void openRedditUrl(final Context context, final String url) {
    LinkType linkType = classify(url);

    // Each matching branch runs its classify pattern again to read the capture groups. For
    // /r/pics/comments/abc12/title/def34/, the permalink branch passes pics, abc12 and def34. A
    // shortened link ending in /abc12 passes only the id abc12, with no subreddit.
    if (linkType == LinkType.SHORTENED) {
      // redd.it/xxxxx
      Matcher matcher = findMatch(".*redd\\.it/(\\w+)", url);

      if (matcher != null) {
        Navigator.openComments(context, null, matcher.group(1), null, false);
      }
    } else if (linkType == LinkType.COMMENT_PERMALINK) {
      // Permalink /r/xxx/comments/xxx/_/xxx
      Matcher matcher = findMatch(".*reddit\\.com/r/([a-zA-Z0-9-_.]+)/comments/(\\w+)/.*/(\\w+)/?.*", url);

      if (matcher != null) {
        // Whether the URL contains the np host is passed through as the last argument, and the two
        // comment branches below do the same.
        boolean containsNPDomain = url.contains("np.reddit.com");
        Navigator.openCommentsNoParticipation(context, matcher.group(1), matcher.group(2), matcher.group(3),
            false, containsNPDomain);
      }
    } else if (linkType == LinkType.SUBMISSION) {
      // /r/xxx/comments/xxx
      Matcher matcher = findMatch(".*reddit\\.com/r/([a-zA-Z0-9-_.]+)/comments/(\\w+).*", url);

      if (matcher != null) {
        boolean containsNPDomain = url.contains("np.reddit.com");
        Navigator.openCommentsNoParticipation(context, matcher.group(1), matcher.group(2), null, false, containsNPDomain);
      }
    } else if (linkType == LinkType.SUBMISSION_WITHOUT_SUBREDDIT) {
      // /comments/xxx
      Matcher matcher = findMatch(".*reddit\\.com/comments/(\\w+).*", url);

      if (matcher != null) {
        boolean containsNPDomain = url.contains("np.reddit.com");
        Navigator.openCommentsNoParticipation(context, null, matcher.group(1), null, false, containsNPDomain);
      }
    } else if (linkType == LinkType.SUBREDDIT) {
      // /r/xxx
      Matcher matcher = findMatch(".*reddit\\.com/r/([a-zA-Z0-9-_.]+).*", url);

      if (matcher != null) {
        Navigator.openSubscriptions(context, matcher.group(1));
      }
    } else if (linkType == LinkType.USER) {
      // /u/xxx or /user/xxx
      Matcher matcher = findMatch(".*reddit\\.com/u(?:ser)?/([a-zA-Z0-9-_]+).*", url);

      if (matcher != null) {
        Navigator.openUserProfile(context, matcher.group(1));
      }
    } else if (linkType == LinkType.WIKI) {
      Navigator.openLink(context, url);
    } else if (linkType == LinkType.SEARCH) {
      Navigator.openLink(context, url);
    } else if (linkType == LinkType.OTHER) {
      // Other unsupported link types
      Navigator.openLink(context, url);
    }
  }
}
