/*
 * Checks where reddit links lead: a link tapped in a feed post, and links that other apps hand to
 * IntentFilterActivity. Each outside link is first resolved by the package manager against the
 * manifest's filters. The activity is then built with that intent and must finish at once. The
 * activity it started is taken from the application's shadow. Only the started intent's target
 * class and its extras are checked.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lornebex.reddit.dash.browser.BrowserActivity;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Reddit links: from a post of the feed, and from other apps through IntentFilterActivity. */
public class LinkRoutingTest extends FeedLinkTest {

    @Test
    public void aRedditLinkInTheFeedOpensTheThreadItNames() {
        // The thread link p6 sits in post p3, and the routed intent names the submission parsed
        // from the link's path, not the post it was tapped in.
        Intent opened = tapLinkOfPost("p3", "https://www.reddit.com/r/aww/comments/p6/puppys_first_snow/");

        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("aww", opened.getStringExtra("subreddit"));
        assertEquals("p6", opened.getStringExtra("submission"));
    }

    @Test
    public void linksFromOtherAppsOpenThreadCommentSubredditUserOrBrowser() {
        Intent thread = viewFromOutside("https://www.reddit.com/r/AskReddit/comments/p2/whats_a_small_thing/");
        assertEquals(CommentsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("AskReddit", thread.getStringExtra("subreddit"));
        assertEquals("p2", thread.getStringExtra("submission"));

        // A link on the np. host that ends in a comment id gives the same thread target, plus the
        // comment id and a noParticipation extra that must be true.
        Intent comment = viewFromOutside("https://np.reddit.com/r/pics/comments/p1/sunset/c2/");
        assertEquals("p1", comment.getStringExtra("submission"));
        assertEquals("c2", comment.getStringExtra("comment"));
        assertTrue(comment.getBooleanExtra("noParticipation", false));

        // Short redd.it links and /comments/ paths without a subreddit still yield the submission
        // id.
        assertEquals("p7", viewFromOutside("https://redd.it/p7").getStringExtra("submission"));
        assertEquals("p5", viewFromOutside("https://www.reddit.com/comments/p5").getStringExtra("submission"));

        // A subreddit path with a sort segment such as top opens the subreddit screen, not a
        // thread.
        Intent subreddit = viewFromOutside("https://www.reddit.com/r/aww/top");
        assertEquals(SubscriptionActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("aww", subreddit.getStringExtra("subreddit"));

        Intent user = viewFromOutside("https://www.reddit.com/user/alice");
        assertEquals(ProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("alice", user.getStringExtra("username"));

        // The link may also come as the "url" extra; reddit pages with no screen of their own open in
        // a browser, with no custom tab browser installed the app's own.
        Intent other = new Intent().putExtra("url", "https://www.reddit.com/prefs");
        // This intent has no action and no data, so no filter could match it; the activity is
        // built with it directly.
        IntentFilterActivity activity = Robolectric.buildActivity(IntentFilterActivity.class, other).setup().get();
        assertTrue(activity.isFinishing());
        // getNextStartedActivity takes the next intent off the queue of started activities, so
        // each call sees a new start.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.reddit.com/prefs", browser.getStringExtra("url"));
    }

    private Intent viewFromOutside(String url) {
        // Builds the VIEW intent that another app would send for a web link, with the BROWSABLE
        // category, so only filters that accept browsable links can match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The system's part: the manifest's filters pick the app's entry for the link.
        ResolveInfo entry = app.getPackageManager().resolveActivity(view, 0);
        // If the filters pick some other activity, the test fails here, before any routing is
        // checked.
        assertEquals(IntentFilterActivity.class.getName(), entry.activityInfo.name);
        IntentFilterActivity activity = Robolectric.buildActivity(IntentFilterActivity.class, view).setup().get();
        // IntentFilterActivity only routes: it must finish right after it starts its target.
        assertTrue(activity.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }
}
