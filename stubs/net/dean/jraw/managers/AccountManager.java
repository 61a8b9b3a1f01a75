package net.dean.jraw.managers;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;
import net.dean.jraw.http.SubmissionRequest;
import net.dean.jraw.models.Contribution;
import net.dean.jraw.models.PublicContribution;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.VoteDirection;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for JRAW 0.9's AccountManager: the signed-in user's actions (vote, save, hide, reply, submit, subscribe). */
public class AccountManager {
    private final RedditClient reddit;

    public AccountManager(RedditClient reddit) {
        this.reddit = reddit;
    }

    private static Map<String, String> args(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Unlike JRAW, which throws ApiException when Reddit's answer lists errors, vote, save, unsave
     * and hide in this stub call request rather than apiPost. They never throw the declared
     * ApiException, and a refused call shows up only as a NetworkException for a non-2xx status.
     */
    public void vote(Thing thing, VoteDirection direction) throws ApiException {
        reddit.request("POST", "/api/vote", args("id", thing.getFullName(), "dir", String.valueOf(direction.getValue())));
    }

    public void save(PublicContribution contribution) throws ApiException {
        reddit.request("POST", "/api/save", args("id", contribution.getFullName()));
    }

    public void unsave(PublicContribution contribution) throws ApiException {
        reddit.request("POST", "/api/unsave", args("id", contribution.getFullName()));
    }

    public void hide(boolean hide, Submission submission, Submission... more) throws ApiException {
        StringBuilder ids = new StringBuilder(submission.getFullName());
        for (Submission s : more) ids.append(',').append(s.getFullName());
        reddit.request("POST", hide ? "/api/hide" : "/api/unhide", args("id", ids.toString()));
    }

    /** Replies to a submission, comment or message; returns the new thing's id (without kind prefix). */
    public String reply(Contribution parent, String text) throws ApiException {
        return reddit.apiPost("/api/comment", args("thing_id", parent.getFullName(), "text", text))
                .get("data").get("things").get(0).get("data").get("id").asText();
    }

    public void updateContribution(PublicContribution contribution, String text) throws ApiException {
        reddit.apiPost("/api/editusertext", args("thing_id", contribution.getFullName(), "text", text));
    }

    /** Posts a new submission and returns it as the server now has it. */
    public Submission submit(SubmissionBuilder b) throws ApiException {
        Map<String, String> a = args("sr", b.subreddit, "title", b.title, "kind", b.selfText != null ? "self" : "link",
                "sendreplies", "true");
        if (b.selfText != null) a.put("text", b.selfText);
        else a.put("url", b.url.toExternalForm());
        String id = reddit.apiPost("/api/submit", a).get("data").get("id").asText();
        return reddit.getSubmission(new SubmissionRequest.Builder(id).build());
    }

    public void subscribe(Subreddit subreddit) {
        reddit.request("POST", "/api/subscribe", args("action", "sub", "sr_name", subreddit.getDisplayName()));
    }

    public void unsubscribe(Subreddit subreddit) {
        reddit.request("POST", "/api/subscribe", args("action", "unsub", "sr_name", subreddit.getDisplayName()));
    }

    /** Stand-in for JRAW 0.9's AccountManager.SubmissionBuilder: a self post (text) or a link post (URL). */
    public static class SubmissionBuilder {
        final String selfText;
        final URL url;
        final String subreddit;
        final String title;

        public SubmissionBuilder(String selfText, String subreddit, String title) {
            this.selfText = selfText;
            this.url = null;
            this.subreddit = subreddit;
            this.title = title;
        }

        public SubmissionBuilder(URL url, String subreddit, String title) {
            this.selfText = null;
            this.url = url;
            this.subreddit = subreddit;
            this.title = title;
        }
    }
}
