package net.dean.jraw;

import net.dean.jraw.http.HttpTransport;
import net.dean.jraw.http.LoggingMode;
import net.dean.jraw.http.NetworkException;
import net.dean.jraw.http.SubmissionRequest;
import net.dean.jraw.http.UserAgent;
import net.dean.jraw.http.oauth.OAuthData;
import net.dean.jraw.http.oauth.OAuthHelper;
import net.dean.jraw.models.Account;
import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.Trophy;
import net.dean.jraw.util.DataNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for JRAW 0.9's RedditClient: sends requests to https://oauth.reddit.com with the
 * bearer token of the current OAuth session and parses Reddit's JSON answers.
 */
public class RedditClient {
    private static final String BASE = "https://oauth.reddit.com";

    private final UserAgent userAgent;
    private final OAuthHelper oAuthHelper;
    private volatile OAuthData authData;
    private volatile String authenticatedUser;

    public RedditClient(UserAgent userAgent) {
        this.userAgent = userAgent;
        this.oAuthHelper = new OAuthHelper(this);
    }

    public UserAgent getUserAgent() {
        return userAgent;
    }

    /**
     * The mode is ignored in this stub, so no request is ever logged; JRAW's client uses the mode
     * to decide when to log HTTP exchanges.
     */
    public void setLoggingMode(LoggingMode mode) {
    }

    public OAuthHelper getOAuthHelper() {
        return oAuthHelper;
    }

    /** Uses the given tokens from now on; for a user session it asks /api/v1/me who the user is. */
    public void authenticate(OAuthData data) {
        authData = data;
        authenticatedUser = null;
        if (!data.isUserless()) {
            authenticatedUser = request("GET", "/api/v1/me", null).get("name").asText();
        }
    }

    public boolean isAuthenticated() {
        return authData != null;
    }

    public boolean hasActiveUserContext() {
        return authData != null && authenticatedUser != null;
    }

    /** The signed-in user's name; null when no user session is active. */
    public String getAuthenticatedUser() {
        return authenticatedUser;
    }

    /**
     * One request to oauth.reddit.com. A non-2xx answer or a failed connection throws
     * NetworkException.
     */
    public DataNode request(String method, String path, Map<String, String> params) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent.toString());
        if (authData != null) headers.put("Authorization", "bearer " + authData.getAccessToken());
        HttpTransport.Response r;
        try {
            r = HttpTransport.execute(method, BASE + path, headers, params);
        } catch (IOException e) {
            throw new NetworkException("Could not reach Reddit: " + e.getMessage(), e);
        }
        if (r.code < 200 || r.code >= 300) throw new NetworkException(r.code, r.body);
        return r.body.isEmpty() ? new DataNode(null) : DataNode.parse(r.body);
    }

    /** A POST with api_type=json; an entry in "json.errors" throws ApiException. */
    public DataNode apiPost(String path, Map<String, String> params) throws ApiException {
        Map<String, String> args = new LinkedHashMap<>(params);
        args.put("api_type", "json");
        DataNode json = request("POST", path, args).get("json");
        DataNode errors = json.get("errors");
        if (errors.size() > 0) {
            DataNode first = errors.get(0);
            throw new ApiException(first.get(0).asText(), first.get(1).asText());
        }
        return json;
    }

    public Submission getSubmission(SubmissionRequest request) {
        Map<String, String> args = new LinkedHashMap<>();
        if (request.getSort() != null) args.put("sort", request.getSort().name().toLowerCase(Locale.ROOT));
        if (request.getFocus() != null) args.put("comment", request.getFocus());
        if (request.getContext() != null) args.put("context", String.valueOf(request.getContext()));
        if (request.getDepth() != null) args.put("depth", String.valueOf(request.getDepth()));
        if (request.getLimit() != null) args.put("limit", String.valueOf(request.getLimit()));
        DataNode pages = request("GET", "/comments/" + request.getId(), args);
        DataNode link = pages.get(0).get("data").get("children").get(0).get("data");
        CommentNode root = new CommentNode(link.get("name").asText(),
                pages.get(1).get("data").get("children").elements(), request.getSort());
        return new Submission(link, root);
    }

    public Subreddit getSubreddit(String name) {
        return new Subreddit(request("GET", "/r/" + name + "/about", null).get("data"));
    }

    public Subreddit getRandomSubreddit() {
        return getSubreddit("random");
    }

    public Account getUser(String username) {
        return new Account(request("GET", "/user/" + username + "/about", null).get("data"));
    }

    public List<Trophy> getTrophies(String username) {
        List<Trophy> out = new ArrayList<>();
        DataNode list = request("GET", "/api/v1/user/" + username + "/trophies", null);
        for (DataNode t : list.get("data").get("trophies").elements()) out.add(new Trophy(t.get("data")));
        return out;
    }

    public List<String> getTrendingSubreddits() {
        List<String> out = new ArrayList<>();
        for (DataNode n : request("GET", "/api/trending_subreddits", null).get("subreddit_names").elements()) {
            out.add(n.asText());
        }
        return out;
    }

    /** Names of subreddits that start with the query. */
    public List<String> searchSubreddits(String query, boolean includeNsfw) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("query", query);
        args.put("include_over_18", String.valueOf(includeNsfw));
        List<String> out = new ArrayList<>();
        for (DataNode n : request("POST", "/api/search_reddit_names", args).get("names").elements()) {
            out.add(n.asText());
        }
        return out;
    }
}
