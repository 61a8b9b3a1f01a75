package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Submission;

/** Stand-in for JRAW 0.9's SubredditPaginator: a subreddit's posts, or the front page when no subreddit is set. */
public class SubredditPaginator extends Paginator<Submission> {
    private String subreddit;

    public SubredditPaginator(RedditClient reddit) {
        super(reddit);
    }

    public String getSubreddit() {
        return subreddit;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }

    @Override
    protected String getBaseUri() {
        return (subreddit == null ? "" : "/r/" + subreddit) + "/" + lower(sorting);
    }
}
