/*
 * Static entry points that run JRAW calls on the application's RedditClient, returning d.a_2 for
 * actions and d.d_2 for fetched data. Each public method wraps one private or package-private
 * helper in a lambda. The helper makes the JRAW call and returns d.a_2.a() or d.d_2.a(result), or
 * passes a caught exception to that same a method. Methods with a login check test isLoggedIn
 * first; if it is false, they return a "Not logged in" RuntimeException through a without building
 * the lambda or calling getSessionResult. Every public method except authenticate,
 * onUserChallenge, easyAuth and refreshOAuthToken otherwise combines its lambda with
 * getSessionResult.
 */
package com.lornebex.reddit.dash.data.remote;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.data.AccountManager2;

import java.util.List;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;
import net.dean.jraw.http.SubmissionRequest;
import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthData;
import net.dean.jraw.http.oauth.OAuthException;
import net.dean.jraw.http.oauth.OAuthHelper;
import net.dean.jraw.managers.AccountManager;
import net.dean.jraw.managers.AccountManager.SubmissionBuilder;
import net.dean.jraw.managers.InboxManager;
import net.dean.jraw.managers.ModerationManager;
import net.dean.jraw.models.Account;
import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.Contribution;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Message;
import net.dean.jraw.models.PublicContribution;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.Trophy;
import net.dean.jraw.models.UserRecord;
import net.dean.jraw.models.VoteDirection;
import net.dean.jraw.models.attr.Votable;
import net.dean.jraw.paginators.DomainPaginator;
import net.dean.jraw.paginators.InboxPaginator;
import net.dean.jraw.paginators.MultiRedditPaginator;
import net.dean.jraw.paginators.SubmissionSearchPaginator;
import net.dean.jraw.paginators.SubredditPaginator;
import net.dean.jraw.paginators.SubredditSearchPaginator;
import net.dean.jraw.paginators.SubredditStream;
import net.dean.jraw.paginators.UserContributionPaginator;
import net.dean.jraw.paginators.UserRecordPaginator;

//Network Boundary Interface
public class RedditApi {

    /**
     * The conditional operator evaluates only one branch, so a logged-out call never reaches
     * refreshCurrentAccount. When logged in, d.a_2.a(lambda) is built first and getSessionResult
     * is evaluated next, as the argument to c. The helper used here is unsaveContribution.
     */
    public static d.a_2 setContributionState(PublicContribution contribution) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> unsaveContribution(contribution))
                        .c(getSessionResult());
    }

    /**
     * to, subject and body reach InboxManager.compose unchanged; empty or null values get no check
     * at this level.
     */
    public static d.a_2 composeMessage(String to, String subject, String body) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> sendMessage(to, subject, body))
                .c(getSessionResult());
    }

    /**
     * Unlike the other d.a_2 methods, this one has no login check and no getSessionResult.
     * authenticateClient passes data straight to RedditClient.authenticate.
     */
    public static d.a_2 authenticate(OAuthData data) {
        return d.a_2.a(() -> authenticateClient(data));
    }

    /**
     * This has no login check, but getSessionResult is still evaluated when the method is called.
     * The helper updateComment catches nothing.
     */
    public static d.a_2 refreshComment(CommentNode node) {
        return d.a_2.a(() -> updateComment(node)).c(getSessionResult());
    }

    /**
     * This is the login-checked counterpart of setContributionState, but it routes to
     * saveContribution instead of unsaveContribution.
     */
    public static d.a_2 performContributionAction(PublicContribution contribution) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
            d.a_2.a(() -> saveContribution(contribution)).c(getSessionResult());
    }

    /**
     * The bound T extends PublicContribution matches the parameter type of updateContribution,
     * which receives replacementText unchanged.
     */
    public static <T extends PublicContribution> d.a_2 editContribution(T contribution, String replacementText) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> updateContribution(contribution, replacementText))
                .c(getSessionResult());
    }

    /**
     * T must be both a Thing and Votable, so only things that can take a vote compile here. voteOn
     * forwards the thing to AccountManager.vote as a Thing.
     */
    public static <T extends Thing & Votable> d.a_2 vote(T thing, VoteDirection direction) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> voteOn(thing, direction)).c(getSessionResult());
    }

    /**
     * The separate first Message means at least one message is always given; the varargs rest may
     * be empty. read applies to all of them in a single InboxManager.setRead call.
     */
    public static d.a_2 setMessagesRead(boolean read, Message message, Message... messages) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> setMessagesReadState(read, message, messages)).c(getSessionResult());
    }

    /**
     * As with setMessagesRead, the leading Submission guarantees one item and the array may be
     * empty. hide is forwarded as setHidden.
     */
    public static d.a_2 hideSubmissions(boolean hide, Submission submission, Submission... submissions) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> hideSubmissionList(hide, submission, submissions)).c(getSessionResult());
    }

    /**
     * In every d.d_2 method of this shape, getSessionResult runs first as the receiver, then b is
     * called with the d.d_2 built from the helper lambda. So refreshCurrentAccount runs at call
     * time, even for reads.
     */
    public static d.d_2<Subreddit> getRandomSubreddit() {
        return getSessionResult().b(d.d_2.a(() -> getRandomSubredditResult()));
    }

    public static d.d_2<Account> getAccount(String name) {
        return getSessionResult().b(d.d_2.a(() -> getUserResult(name)));
    }

    /**
     * nsfw is passed unchanged as the second argument of RedditClient.searchSubreddits.
     */
    public static d.d_2<List<String>> searchSubredditNames(String query, boolean nsfw) {
        return getSessionResult().b(d.d_2.a(() -> searchSubredditNamesResult(query, nsfw)));
    }

    public static d.d_2<Submission> getSubmission(SubmissionRequest request) {
        return getSessionResult().b(d.d_2.a(() -> fetchSubmission(request)));
    }

    /**
     * This method has no login check or session step. code and credentials go to
     * OAuthHelper.onUserChallenge, and an OAuthException returns through d.d_2.a(e).
     */
    public static d.d_2<OAuthData> onUserChallenge(OAuthHelper helper, String code,
                                                  Credentials credentials) {
        return d.d_2.a(() -> challengeUser(helper, code, credentials));
    }

    /**
     * Like onUserChallenge, this runs without a login check or getSessionResult; only the
     * OAuthHelper and the credentials are involved.
     */
    public static d.d_2<OAuthData> easyAuth(OAuthHelper helper, Credentials credentials) {
        return d.d_2.a(() -> easyAuthResult(helper, credentials));
    }

    public static d.d_2<List<Trophy>> getTrophies(String username) {
        return getSessionResult().b(d.d_2.a(() -> getTrophiesResult(username)));
    }

    /**
     * This is the login-checked variant of the d.d_2 pattern: the ternary decides first, so
     * getSessionResult runs only when logged in.
     */
    public static d.d_2<Submission> submitSubmission(SubmissionBuilder builder) {
        return !isLoggedIn() ? d.d_2.a(new RuntimeException("Not logged in")) :
            getSessionResult().b(d.d_2.a(() -> submitPost(builder)));
    }

    /**
     * This has no login check; insertCommentNode passes the current client and text to
     * CommentNode.insertComment.
     */
    public static d.d_2<List<CommentNode>> insertComment(CommentNode node, String text) {
        return getSessionResult().b(d.d_2.a(() -> insertCommentNode(node, text)));
    }

    public static <T extends Contribution> d.d_2<String> replyToContribution(T contribution, String text) {
        return !isLoggedIn() ? d.d_2.a(new RuntimeException("Not logged in")) :
                getSessionResult().b(d.d_2.a(() -> replyContribution(contribution, text)));
    }

    /**
     * Every next*Page method calls next() on the paginator passed in. Successive pages come from
     * reusing the same paginator object across calls, not from any state kept in this class.
     */
    public static d.d_2<Listing<Submission>> nextDomainPage(DomainPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextDomainResult(paginator)));
    }

    public static d.d_2<Listing<Message>> nextInboxPage(InboxPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextInboxResult(paginator)));
    }

    public static d.d_2<Listing<Submission>> nextMultiRedditPage(MultiRedditPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextMultiRedditResult(paginator)));
    }

    public static d.d_2<Listing<Submission>> nextSearchPage(SubmissionSearchPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextSearchResult(paginator)));
    }

    public static d.d_2<Listing<Submission>> nextSubredditPage(SubredditPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextSubredditResult(paginator)));
    }

    public static d.d_2<Listing<Subreddit>> nextSubredditSearchPage(SubredditSearchPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextSubredditSearchResult(paginator)));
    }

    public static d.d_2<Listing<Subreddit>> nextSubredditStreamPage(SubredditStream stream) {
        return getSessionResult().b(d.d_2.a(() -> nextSubredditStreamResult(stream)));
    }

    public static d.d_2<Listing<Contribution>> nextUserContributionPage(UserContributionPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextUserContributionResult(paginator)));
    }

    public static d.d_2<Listing<UserRecord>> nextUserRecordPage(UserRecordPaginator paginator) {
        return getSessionResult().b(d.d_2.a(() -> nextUserRecordResult(paginator)));
    }

    /**
     * Despite returning names, this fetches RedditClient.getTrendingSubreddits.
     */
    public static d.d_2<List<String>> getSubredditNames() {
        return getSessionResult().b(d.d_2.a(() -> getTrendingSubredditsResult()));
    }

    public static d.d_2<Subreddit> getSubredditByName(String name) {
        return getSessionResult().b(d.d_2.a(() -> getSubredditResult(name)));
    }

    /**
     * Like easyAuth, this has no login check or session step; refreshToken is package-private and
     * reused directly elsewhere in the package.
     */
    public static d.d_2<OAuthData> refreshOAuthToken(OAuthHelper helper, Credentials credentials) {
        return d.d_2.a(() -> refreshToken(helper, credentials));
    }

    public static d.d_2<List<CommentNode>> loadMoreComments(CommentNode parent) {
        return getSessionResult().b(d.d_2.a(() -> loadMoreCommentsResult(parent)));
    }

    /**
     * The id string goes straight to ModerationManager.delete, with no format check here.
     */
    public static d.a_2 deleteContribution(String id) {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> deleteThing(id)).c(getSessionResult());
    }

    public static d.a_2 markAllMessagesRead() {
        return !isLoggedIn() ? d.a_2.a(new RuntimeException("Not logged in")) :
                d.a_2.a(() -> markAllRead()).c(getSessionResult());
    }

    /**
     * Each call builds a new InboxManager around the current client. Only ApiException is caught,
     * so unchecked exceptions leave the helper.
     */
    private static d.a_2 sendMessage(String name, String subject, String body) {
        try {
            new InboxManager(getRedditClient()).compose(name, subject, body);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    /**
     * There is no try block, so anything authenticate throws propagates out instead of reaching
     * d.a_2.a.
     */
    private static d.a_2 authenticateClient(OAuthData data) {
        getRedditClient().authenticate(data);
        return d.a_2.a();
    }

    private static d.a_2 updateContribution(PublicContribution contribution, String replacementText) {
        try {
            new AccountManager(getRedditClient()).updateContribution(contribution, replacementText);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    private static d.a_2 voteOn(Thing thing, VoteDirection direction) {
        try {
            new AccountManager(getRedditClient()).vote(thing, direction);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    /**
     * This catches Exception, wider than the ApiException caught by the AccountManager helpers, so
     * any exception from setRead is passed to d.a_2.a(e).
     */
    private static d.a_2 setMessagesReadState(boolean isRead, Message message, Message[] messages) {
        try {
            new InboxManager(getRedditClient()).setRead(isRead, message, messages);
            return d.a_2.a();
        } catch (Exception e) {
            return d.a_2.a(e);
        }
    }

    private static d.a_2 hideSubmissionList(boolean setHidden, Submission submission,
                                              Submission[] submissions) {
        try {
            new AccountManager(getRedditClient()).hide(setHidden, submission, submissions);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    /**
     * There is no exception handling, so errors from searchSubreddits escape the helper rather
     * than being passed to d.d_2.a.
     */
    private static d.d_2 searchSubredditNamesResult(String query, boolean exact) {
        return d.d_2.a(getRedditClient().searchSubreddits(query, exact));
    }

    private static d.d_2 fetchSubmission(SubmissionRequest request) {
        return d.d_2.a(getRedditClient().getSubmission(request));
    }

    /**
     * Only OAuthException is caught; its instance becomes the d.d_2.a(e) value.
     */
    private static d.d_2 challengeUser(OAuthHelper helper, String code, Credentials credentials) {
        try {
            return d.d_2.a(helper.onUserChallenge(code, credentials));
        } catch (OAuthException e) {
            return d.d_2.a(e);
        }
    }
    
    /**
     * The Submission returned by AccountManager.submit is passed to d.d_2.a; an ApiException takes
     * the same a method instead.
     */
    private static d.d_2 submitPost(SubmissionBuilder builder) {
        try {
            return d.d_2.a(new AccountManager(getRedditClient()).submit(builder));
        } catch (ApiException e) {
            return d.d_2.a(e);
        }
    }

    private static d.d_2 insertCommentNode(CommentNode node, String text) {
        return d.d_2.a(node.insertComment(getRedditClient(), text));
    }

    /**
     * grandParent is the contribution being replied to. The String from AccountManager.reply
     * becomes the d.d_2 value.
     */
    private static d.d_2 replyContribution(Contribution grandParent, String replacementText) {
        try {
            return d.d_2.a(new AccountManager(getRedditClient()).reply(grandParent, replacementText));
        } catch (ApiException e) {
            return d.d_2.a(e);
        }
    }

    /**
     * All paginator helpers share this shape: one next() call, its Listing passed to d.d_2.a, and
     * no exception handling.
     */
    private static d.d_2 nextDomainResult(DomainPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextInboxResult(InboxPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextMultiRedditResult(MultiRedditPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextSearchResult(SubmissionSearchPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextSubredditResult(SubredditPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextSubredditSearchResult(SubredditSearchPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextSubredditStreamResult(SubredditStream stream) {
        return d.d_2.a(stream.next());
    }

    private static d.d_2 nextUserContributionResult(UserContributionPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.d_2 nextUserRecordResult(UserRecordPaginator paginator) {
        return d.d_2.a(paginator.next());
    }

    private static d.a_2 unsaveContribution(PublicContribution contribution) {
        try {
            new AccountManager(getRedditClient()).unsave(contribution);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    /**
     * It is package-private and, like easyAuthResult, catches only OAuthException.
     */
    static d.d_2 refreshToken(OAuthHelper helper, Credentials credentials) {
        try {
            return d.d_2.a(helper.refreshToken(credentials));
        } catch (OAuthException e) {
            return d.d_2.a(e);
        }
    }

    private static d.d_2 loadMoreCommentsResult(CommentNode parent) {
        return d.d_2.a(parent.loadMoreComments(getRedditClient()));
    }

    /**
     * It returns d.a_2.a() after CommentNode.updateComment completes, and exceptions are not
     * caught.
     */
    private static d.a_2 updateComment(CommentNode stub) {
        stub.updateComment(getRedditClient());
        return d.a_2.a();
    }

    private static d.a_2 saveContribution(PublicContribution contribution) {
        try {
            new AccountManager(getRedditClient()).save(contribution);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    static d.d_2 easyAuthResult(OAuthHelper helper, Credentials credentials) {
        try {
            return d.d_2.a(helper.easyAuth(credentials));
        } catch (OAuthException e) {
            return d.d_2.a(e);
        }
    }

    /**
     * The lookup goes through DashApplication.getInstance() on every call with no caching here, so
     * login checks and session refreshes use whatever repository the application holds at that
     * moment.
     */
    private static AccountManager2 getDataComponent() {
        return DashApplication.getInstance().getUserRepository();
    }

    private static boolean isLoggedIn() {
        return getDataComponent().isLoggedIn();
    }

    /**
     * Each evaluation calls refreshCurrentAccount again; each public method that uses it evaluates
     * it once per invocation.
     */
    private static d.a_2 getSessionResult() {
        return getDataComponent().refreshCurrentAccount();
    }

    /**
     * It is package-private and deletes by the raw id string through ModerationManager, catching
     * only ApiException.
     */
    static d.a_2 deleteThing(String id) {
        try {
            new ModerationManager(getRedditClient()).delete(id);
            return d.a_2.a();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }
    }

    static d.d_2 getTrophiesResult(String username) {
        return d.d_2.a(getRedditClient().getTrophies(username));
    }

    /**
     * Like getDataComponent, this does not cache, so every helper uses the client the application
     * holds at call time, including one just changed by authenticateClient.
     */
    private static RedditClient getRedditClient() {
        return DashApplication.getInstance().getRedditClient();
    }

    /**
     * This catches Exception, so any failure from setAllRead is passed to d.a_2.a(e).
     */
    static d.a_2 markAllRead() {
        try {
            new InboxManager(getRedditClient()).setAllRead();
            return d.a_2.a();
        } catch (Exception e) {
            return d.a_2.a(e);
        }
    }

    /**
     * This and the three fetch helpers below are package-private and catch nothing. Each passes
     * one RedditClient call's result to d.d_2.a.
     */
    static d.d_2 getSubredditResult(String subreddit) {
        return d.d_2.a(getRedditClient().getSubreddit(subreddit));
    }

    static d.d_2 getTrendingSubredditsResult() {
        return d.d_2.a(getRedditClient().getTrendingSubreddits());
    }

    static d.d_2 getUserResult(String username) {
        return d.d_2.a(getRedditClient().getUser(username));
    }

    static d.d_2 getRandomSubredditResult() {
        return d.d_2.a(getRedditClient().getRandomSubreddit());
    }
}
