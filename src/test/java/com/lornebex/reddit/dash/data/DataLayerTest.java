/*
 * Exercises the objects the application hands out: the account repository, the subscription and
 * filter managers, the viewed-post store and the RedditApi calls. All run against the local reddit
 * server. Reactive results are drained through the Rx helper. State is checked both in memory and
 * in the database rows that the models read back. The private helpers read the first page of the
 * default front page through a SubredditPaginator, and frontPagePost falls back to fetching a
 * single submission when the id is not on that page.
 */
package com.lornebex.reddit.dash.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Rx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.dean.jraw.http.oauth.OAuthException;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.VoteDirection;
import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.SubredditPaginator;

import org.junit.Test;

/** The data layer DashApplication hands out, against the local reddit server. */
public class DataLayerTest extends AppTest {

    @Test
    public void userlessSessionComesFromTheTokenEndpoint() {
        AccountManager2 accounts = app.getUserRepository();

        // With no one logged in, the refresh yields a userless account, and its token is stored in
        // the AccountModel table.
        Rx.complete(accounts.refreshCurrentAccount());

        AccountModel userless = accounts.getCurrentAccount();
        // Type 0 is the userless account: the client is authenticated but has no user context.
        assertEquals(0, userless.getType());
        assertTrue(app.getRedditClient().isAuthenticated());
        assertFalse(app.getRedditClient().hasActiveUserContext());
        assertTrue(userless.getExpirationDate().after(new Date()));
        assertFalse(AccountModel.find(AccountModel.class, "type = ?", "0").get(0).getAccessToken().isEmpty());
    }

    @Test
    public void refusedTokenRequestEndsTheSessionInAnError() {
        server.setRefuseTokens(true);

        Throwable error = Rx.error(app.getUserRepository().refreshCurrentAccount());

        // The error is also the assertion's message, so an unexpected exception type shows up in
        // the failure.
        assertTrue(String.valueOf(error), error instanceof OAuthException);
        assertFalse(app.getRedditClient().isAuthenticated());
    }

    @Test
    public void subscriptionsStartWithTheDefaultsAndKeepChangesInTheDatabase() {
        SubscriptionManager subscriptions = app.getSubscriptionManager();
        AccountModel userless = app.getUserRepository().getCurrentAccount();

        // The userless account starts with these six defaults, in this order.
        Rx.complete(subscriptions.initializeCurrentAccount());
        assertEquals(Arrays.asList("frontpage", "all", "askreddit", "funny", "pics", "worldnews"),
                names(subscriptions.getSubscriptions()));

        // Additions go to the end, and a removal closes the gap: androiddev ends up last and funny
        // is gone.
        Rx.complete(subscriptions.addSubscription(userless, "androiddev", "androiddev", false));
        Rx.complete(subscriptions.removeSubscription(userless, "funny", false));

        // Reads the rows straight from the database by account id, in sort_order, so the check
        // does not rely on the manager's own list.
        List<SubscriptionModel> stored = SubscriptionModel.find(SubscriptionModel.class, "account_id = ?",
                new String[]{String.valueOf(userless.getId())}, null, "sort_order asc", null);
        assertEquals(Arrays.asList("frontpage", "all", "askreddit", "pics", "worldnews", "androiddev"), names(stored));
        assertEquals(names(stored), names(subscriptions.getSubscriptions()));
    }

    @Test
    public void filtersHidePostsBySubredditUserDomainAndKeyword() {
        FilterManager filters = app.getFilterManager();
        Submission pics = frontPagePost("p1");      // r/pics by bob, i.redd.it
        Submission funny = frontPagePost("p4");     // r/funny by carol, i.imgur.com
        Submission askreddit = frontPagePost("p2"); // r/askreddit by carol, self post
        Submission news = frontPagePost("p3");      // r/worldnews by bob, example.com
        // With no filters, none of these posts is hidden.
        assertFalse(filters.isFiltered(pics) || filters.isFiltered(funny) || filters.isFiltered(askreddit));

        // The subreddit filter is given as Pics yet hides r/pics, so case does not matter; the
        // user filter hides carol's post in r/funny.
        filters.addFilter("Pics", FilterType.SUBREDDIT);
        filters.addFilter("carol", FilterType.USER);
        assertTrue(filters.isFiltered(pics));
        assertTrue(filters.isFiltered(funny));
        assertFalse(filters.isFiltered(news));

        filters.addFilter("example.com", FilterType.DOMAIN);
        assertTrue(filters.isFiltered(news));

        // Removing the user filter frees carol's askreddit post. A keyword filter matches words in
        // a title: book hides p12 but not p2.
        filters.removeFilter("carol", FilterType.USER);
        filters.addFilter("book", FilterType.KEYWORD);
        assertFalse(filters.isFiltered(askreddit));
        assertTrue(filters.isFiltered(frontPagePost("p12"))); // "What book changed how you think?"

        // A new manager reads the same filters back from the database.
        FilterManager reloaded = new FilterManager(app, app.getPrefs());
        // The subreddit filters are compared as lists, so the reloaded manager must read them back
        // in the same order.
        assertEquals(new ArrayList<>(filters.getFilteredSubreddits()), new ArrayList<>(reloaded.getFilteredSubreddits()));
        // A user filter that was removed stays removed after the reload.
        assertTrue(reloaded.getFilteredUsers().isEmpty());
        assertTrue(reloaded.getFilteredDomains().contains("example.com"));
        assertTrue(reloaded.isFiltered(frontPagePost("p12")));
    }

    @Test
    public void viewedPostsAreMarkedKeptAndCleared() {
        ViewedPostsStore viewed = app.getViewedPostsStore();
        viewed.markViewed("t3_p1");

        assertTrue(viewed.isViewed("t3_p1"));
        assertFalse(viewed.isViewed("t3_p2"));
        // A new store is asked, so the answer comes from what was stored and not from this
        // instance; await allows the write to finish later.
        await("the viewed row", () -> new ViewedPostsStore().isViewed("t3_p1"));

        // Clearing affects both this store and the stored rows, since a new store also reports the
        // post as not viewed.
        viewed.clearViewed();
        assertFalse(viewed.isViewed("t3_p1"));
        assertFalse(new ViewedPostsStore().isViewed("t3_p1"));
    }

    @Test
    public void sortedFrontPageComesPageByPage() {
        SubredditPaginator paginator = new SubredditPaginator(app.getRedditClient());
        paginator.setSorting(Sorting.NEW);
        // A limit of 3 splits the eight newest posts over at least three pages; the loop runs
        // until hasNext is false.
        paginator.setLimit(3);

        List<String> ids = new ArrayList<>();
        while (paginator.hasNext()) {
            Listing<Submission> page = Rx.value(RedditApi.nextSubredditPage(paginator));
            assertTrue(page.getChildren().size() <= 3);
            for (Submission submission : page.getChildren()) {
                ids.add(submission.getId());
            }
        }

        // Newest first across every page, with no id repeated or skipped at the borders between
        // pages.
        assertEquals(Arrays.asList("p12", "p3", "p1", "p2", "p4", "p7", "p8", "p11"), ids);
    }

    @Test
    public void voteSaveAndHideChangeWhatTheServerReturns() throws Exception {
        // Writes need a user, so alice logs in before any call.
        logIn("alice");
        Submission p5 = frontPagePost("p5");
        Submission p6 = frontPagePost("p6");
        Submission p7 = frontPagePost("p7");
        // The score before the vote, to check that the upvote adds exactly one.
        int score = p5.getScore();

        Rx.complete(RedditApi.vote(p5, VoteDirection.UPVOTE));
        // performContributionAction on p6 is checked as a save: afterwards p6 reads as saved.
        Rx.complete(RedditApi.performContributionAction(p6));
        Rx.complete(RedditApi.hideSubmissions(true, p7));

        assertEquals(VoteDirection.UPVOTE, frontPagePost("p5").getVote());
        assertEquals(score + 1, frontPagePost("p5").getScore());
        assertTrue(frontPagePost("p6").isSaved());
        // The front page is fetched again as alice: p7 is gone after the hide, while p5 and p6
        // stay.
        assertEquals(Arrays.asList("p1", "p5", "p6", "p10"), frontPageIds());
        // The server's store keeps the upvote as 1.
        assertEquals(1, server.store().vote("alice", "t3_p5"));
    }

    @Test
    public void writesNeedALoggedInAccount() {
        // No one is logged in here, so the vote fails with this message, and the store keeps no
        // vote (0) for alice.
        Throwable error = Rx.error(RedditApi.vote(frontPagePost("p1"), VoteDirection.UPVOTE));

        assertEquals("Not logged in", error.getMessage());
        assertEquals(0, server.store().vote("alice", "t3_p1"));
    }

    /**
     * Looks only at the first page of the default front page; an id that is not there is fetched
     * by itself through a SubmissionRequest, which must return a submission.
     */
    private Submission frontPagePost(String id) {
        SubredditPaginator paginator = new SubredditPaginator(app.getRedditClient());
        for (Submission submission : Rx.value(RedditApi.nextSubredditPage(paginator)).getChildren()) {
            if (submission.getId().equals(id)) {
                return submission;
            }
        }
        // Not on the front page: fetch it by itself.
        Submission submission = Rx.value(RedditApi.getSubmission(
                new net.dean.jraw.http.SubmissionRequest.Builder(id).build()));
        assertNotNull(submission);
        return submission;
    }

    /**
     * The ids of the first front page, in the order the server returns them, for whoever is logged
     * in.
     */
    private List<String> frontPageIds() {
        List<String> ids = new ArrayList<>();
        SubredditPaginator paginator = new SubredditPaginator(app.getRedditClient());
        for (Submission submission : Rx.value(RedditApi.nextSubredditPage(paginator)).getChildren()) {
            ids.add(submission.getId());
        }
        return ids;
    }

    /**
     * Display names in list order, so the assertions compare order as well as content.
     */
    private static List<String> names(List<SubscriptionModel> subscriptions) {
        List<String> names = new ArrayList<>();
        for (SubscriptionModel subscription : subscriptions) {
            names.add(subscription.getDisplayName());
        }
        return names;
    }
}
