/*
 * Static helpers that turn reddit models and app enums into display text. The label lookups return
 * string resource ids for the caller to resolve. The span builders resolve their own strings and
 * colours through the given Context, taking colours either from theme attributes via
 * ThemeUtil.resolveAttrData or from fixed colour resources drawn by RoundedBackgroundSpan. The URL
 * helpers all build on the shared, mutable baseUrl field. Timestamp text is delegated to
 * TimeFormatter.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.RoundedBackgroundSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dean.jraw.models.Comment;
import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.CommentSort;
import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Submission;
import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.SubmissionSearchPaginator;
import net.dean.jraw.paginators.TimePeriod;

/**
 * We've got to decorate the UI somehow.
 */
public class TextStyler {

    /**
     * Prefix for fullUrl and submissionUrl, joined with no separator, so the relative path or
     * permalink must supply its own leading slash; being public and non-final, any reassignment
     * changes every URL built afterwards.
     */
    public static String baseUrl = "https://www.reddit.com";

    /**
     * Returns the offset of the next page: (prevLoadedCount - 2) pages of pageSize items,
     * never below 0.
     */
    public static int pageOffset(int pageSize, int prevLoadedCount) {
        // Worked example: pageSize 25 and prevLoadedCount 4 give (4 - 2) * 25 = 50;
        // prevLoadedCount 2 gives 0, and 0 or 1 give a negative product that max clamps to 0.
        return Math.max((prevLoadedCount - 2) * pageSize, 0);
    }

    /**
     * Maps a comment sort to its string resource id; a constant without a case leaves the initial
     * 0, and a null argument throws NullPointerException at the switch.
     */
    public static int commentSortLabel(CommentSort commentSort) {
        int stringId = 0;
        switch (commentSort) {
            case CONFIDENCE:
                stringId =  R.string.comment_sort_confidence;
                break;

            case TOP:
                stringId =  R.string.comment_sort_top;
                break;

            case NEW:
                stringId =  R.string.comment_sort_new;
                break;

            case HOT:
                stringId =  R.string.comment_sort_hot;
                break;

            case CONTROVERSIAL:
                stringId =  R.string.comment_sort_controversial;
                break;

            case OLD:
                stringId = R.string.comment_sort_old;
                break;

            case RANDOM:
                stringId =  R.string.comment_sort_random;
                break;

            case QA:
                stringId =  R.string.comment_sort_qa;
                break;
        }

        return stringId;
    }

    /**
     * Same lookup for listing sorts: the six listed constants get labels, anything else yields 0,
     * and null throws at the switch.
     */
    public static int sortLabel(Sorting sort) {
        int stringId = 0;
        switch (sort) {
            case HOT:
                stringId = R.string.sort_hot;
                break;

            case NEW:
                stringId = R.string.sort_new;
                break;

            case RISING:
                stringId = R.string.sort_rising;
                break;

            case CONTROVERSIAL:
                stringId = R.string.sort_controversial;
                break;

            case TOP:
                stringId = R.string.sort_top;
                break;

            case GILDED:
                stringId = R.string.sort_gilded;
                break;
        }
        return stringId;
    }

    /**
     * The search enum has its own NEW, HOT and TOP, mapped to the search_sort_ strings rather than
     * the listing sort_ ones.
     */
    public static int searchSortLabel(SubmissionSearchPaginator.SearchSort sort) {
        int stringId = 0;
        switch (sort) {
            case NEW:
                stringId = R.string.search_sort_new;
                break;

            case HOT:
                stringId = R.string.search_sort_hot;
                break;

            case TOP:
                stringId = R.string.search_sort_top;
                break;

            case RELEVANCE:
                stringId = R.string.search_sort_relevance;
                break;

            case COMMENTS:
                stringId = R.string.search_sort_comments;
                break;
        }

        return stringId;
    }

    /**
     * Maps each time range to its label id; unmatched constants fall through to 0 and null throws,
     * as in the other lookups.
     */
    public static int timePeriodLabel(final TimePeriod sort) {
        int stringId = 0;
        switch (sort) {
            case HOUR:
                stringId = R.string.timeperiod_hour;
                break;

            case DAY:
                stringId = R.string.timeperiod_day;
                break;

            case WEEK:
                stringId = R.string.timeperiod_week;
                break;

            case MONTH:
                stringId = R.string.timeperiod_month;
                break;

            case YEAR:
                stringId = R.string.timeperiod_year;
                break;

            case ALL:
                stringId = R.string.timeperiod_all;
                break;
        }
        return stringId;
    }

    public static int cyclicPick(int[] data, int index) {
        // Offsets the index by 2 before wrapping, so with a 3-element array index 2 picks data[0],
        // 4 picks data[2] and 5 wraps back to data[0]; index must be at least 2, because Java's %
        // keeps the sign and a negative remainder is not a valid array index.
        return data[(index - 2) % data.length];
    }

    /**
     * Builds a badge from the saved_indicator string, drawn in the saved text and background
     * colours by RoundedBackgroundSpan.
     */
    public static SpannableStringBuilder savedIndicator(Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                context.getString(R.string.saved_indicator));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the badge from spreading onto text a caller later inserts
        // at either edge.
        ssb.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        R.color.savedTextColor,
                        R.color.savedBackgroundColor
                ),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    public static SpannableStringBuilder gildedIndicator(Context context, int numGoldings) {
        // The count is concatenated with no separator, so with a count of 3 the string ends in 3,
        // and the badge span then covers label and count together.
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                context.getString(R.string.gilded_indicator) + numGoldings);
        ssb.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        R.color.gildedTextColor,
                        R.color.gildedBackgroundColor
                ),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }


    public static SpannableStringBuilder formatTimestamp(Context context, long timestampSeconds) {
        // TimeFormatter treats values below 10^12 as seconds and scales them by 1000, then renders
        // the age relative to now; for example, a timestamp 90 minutes old falls in the hours band
        // as 5400000 / 3600000 = 1.
        String string = TimeFormatter.formatTimestamp(timestampSeconds, context);
        return new SpannableStringBuilder(string);
    }

    public static SpannableStringBuilder editedLabel(Context context,
                                                     long timestampSeconds,
                                                     long editTimestampSeconds) {
        // Both times are measured against the current clock, so the label shows two relative ages;
        // date_edited receives the creation text as its first argument and the edit text as its
        // second.
        String dateString = TimeFormatter.formatTimestamp(timestampSeconds, context);
        String editDateString = TimeFormatter.formatTimestamp(editTimestampSeconds, context);
        return new SpannableStringBuilder(
                context.getString(R.string.date_edited, dateString, editDateString));
    }

    public static SpannableStringBuilder authorLabel(Context context,
                                                     String username,
                                                     DistinguishedStatus distinguishedStatus,
                                                     boolean isMe,
                                                     boolean isOp) {
        // Every author name gets the condensed typeface and bold before any colouring, whatever
        // the flags.
        SpannableStringBuilder ssb = new SpannableStringBuilder(username);
        ssb.setSpan(new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Precedence is fixed: the user's own name wins over the OP badge, which wins over
        // distinguished status, so a moderator who is OP shows only the OP colours and no role
        // suffix.
        if (isMe) {
            ssb.setSpan(new RoundedBackgroundSpan(context,
                            R.color.commentAuthorMineTextColor,
                            R.color.commentAuthorMineBackgroundColor),
                    0,
                    ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isOp) {
            ssb.setSpan(new RoundedBackgroundSpan(context,
                            R.color.commentAuthorOPTextColor,
                            R.color.commentAuthorOPBackgroundColor),
                    0,
                    ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Stays empty unless the status is MODERATOR, ADMIN or SPECIAL, so for NORMAL or any
            // unlisted status the append below adds nothing; a null status throws at the switch,
            // but only on this branch.
            SpannableStringBuilder flair = new SpannableStringBuilder();
            switch (distinguishedStatus) {
                case NORMAL:
                    // Plain authors take the theme's authorTextColor attribute, so their colour
                    // follows the active theme, while the role badges below use fixed colour
                    // resources.
                    ssb.setSpan(new ForegroundColorSpan(ThemeUtil.resolveAttrData(context, R.attr.authorTextColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;

                case MODERATOR:
                    ssb.setSpan(new RoundedBackgroundSpan(context,
                                    R.color.distinguishedTextColor,
                                    R.color.distinguishedModeratorColor),
                            0,
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The role suffix starts with a space and is tinted with the same colour as
                    // the badge background.
                    flair.append(" ").append(context.getString(R.string.distinguished_moderator));
                    flair.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.distinguishedModeratorColor)), 0, flair.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;

                case ADMIN:
                    ssb.setSpan(new RoundedBackgroundSpan(context,
                                    R.color.distinguishedTextColor,
                                    R.color.distinguishedAdminColor),
                            0,
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    flair.append(" ").append(context.getString(R.string.distinguished_admin));
                    flair.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.distinguishedAdminColor)), 0, flair.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;

                case SPECIAL:
                    ssb.setSpan(new RoundedBackgroundSpan(context,
                                    R.color.distinguishedTextColor,
                                    R.color.distinguishedSpecialColor),
                            0,
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    flair.append(" ").append(context.getString(R.string.distinguished_special));
                    flair.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.distinguishedSpecialColor)), 0, flair.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            // append carries over the flair's own colour span, and the name's spans are exclusive
            // at their end, so the suffix is not drawn inside the rounded badge.
            ssb.append(flair);
        }

        return ssb;
    }

    public static String subredditOrFrontpage(Context context, String subreddit) {
        // Only null or the empty string map to the frontpage label; whitespace or any other text
        // is returned unchanged.
        return subreddit == null || subreddit.equals("") ?
                context.getString(R.string.frontpage) : subreddit;
    }

    public static String fullUrl(String relativeUrl) {
        return baseUrl + relativeUrl;
    }

    public static String appendCommentId(String url, Comment comment) {
        // Drops the first three characters of the comment's fullname, its type prefix such as t1_,
        // so t1_cgrr8hn contributes cgrr8hn; nothing is inserted between the two parts, so url
        // must already end where the id belongs.
        return url + comment.getFullName().substring(3, comment.getFullName().length());
    }

    /**
     * The context field looks like
     * "/r/funny/comments/22vrw2/whats_your_secret_talent/cgrr8hn"
     */
    public static String extractPostId(CommentMessage msg) {
        // The pattern is compiled on every call, and matches() needs the whole string to fit, so a
        // context with no slash after the post id yields null.
        Pattern p =
                Pattern.compile("/r/.+/comments/([A-Za-z0-9_]+)/.*");
        // For the context in the comment above, group 1 captures 22vrw2; if the path holds more
        // than one /comments/ segment, the greedy .+ backtracks only as far as the last one that
        // still fits.
        Matcher m = p.matcher(msg.data("context"));
        return (m.matches()) ? m.group(1) : null;
    }

    public static String submissionUrl(Submission submission) {
        // The permalink is appended to baseUrl unchanged, so the permalink must carry the
        // separating slash.
        return baseUrl + submission.getPermalink();
    }

    public static String commentUrl(Submission submission, Comment comment) {
        // Produces the submission's full address followed directly by the comment's fullname minus
        // its three-character prefix.
        return appendCommentId(submissionUrl(submission), comment);
    }

    public static SpannableStringBuilder controversialIndicator(Context context) {
        // The controversial marker is plain text tinted with a fixed colour resource, with no
        // background or typeface change.
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(context.getString(R.string.controversial_indicator));

        ssb.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(
                        context,
                        R.color.commentControversialIndicatorColor
                )),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    public static SpannableStringBuilder subredditLabel(Context context, String subreddit) {
        // Condensed and bold like an author name, but tinted from the theme's subredditTextColor
        // attribute and given no badge background.
        SpannableStringBuilder ssb = new SpannableStringBuilder(subreddit);
        ssb.setSpan(
                new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new ForegroundColorSpan(ThemeUtil.resolveAttrData(context,
                        R.attr.subredditTextColor)),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    /**
     * Null is rejected first because calling matches on null would throw.
     */
    public static boolean isValidSubredditName(String subreddit) {
        if (subreddit == null) {
            return false;
        }

        // Accepts 3 to 20 letters, digits, underscores or hyphens as the whole string; Android_Dev
        // passes, while ab, a name with a space or a 21-character name fails.
        return subreddit.matches("^[a-zA-Z0-9_-]{3,20}$");
    }

    public static SpannableStringBuilder nsfwIndicator(Context context) {
        // Three-layer styling: condensed, then bold, then a rounded badge in the NSFW colours.
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(context.getString(R.string.nsfw));

        ssb.setSpan(
                new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.setSpan(
                new RoundedBackgroundSpan(
                            context,
                            R.color.nsfwTextColor,
                            R.color.nsfwBackgroundColor
                ),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    public static SpannableStringBuilder flairLabel(Context context, String flairText) {
        // Flair text is only condensed and tinted through the theme's flairColor attribute, with
        // no bold and no badge.
        SpannableStringBuilder ssb = new SpannableStringBuilder(flairText);

        ssb.setSpan(
                new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new ForegroundColorSpan(ThemeUtil.resolveAttrData(context, R.attr.flairColor)),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    public static SpannableStringBuilder archivedIndicator(Context context) {
        // Same three layers as nsfwIndicator, with the archived string and colour pair.
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(context.getString(R.string.submission_archived));

        ssb.setSpan(
                new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        R.color.archivedTextColor,
                        R.color.archivedBackgroundColor
                ),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

    public static SpannableStringBuilder lockedIndicator(Context context) {
        // Repeats the pattern with the locked colours; each indicator builds its own spans, so
        // restyling one does not affect the others.
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(context.getString(R.string.submission_locked));

        ssb.setSpan(
                new TypefaceSpan("sans-serif-condensed"),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        R.color.lockedTextColor,
                        R.color.lockedBackgroundColor
                ),
                0,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return ssb;
    }

}
