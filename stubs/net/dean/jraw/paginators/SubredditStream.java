package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Subreddit;

/** Stand-in for JRAW 0.9's SubredditStream: /subreddits/{where} (default, popular, new). */
public class SubredditStream extends Paginator<Subreddit> {
    private final String where;

    public SubredditStream(RedditClient reddit, String where) {
        super(reddit);
        this.where = where;
    }

    @Override
    protected String getBaseUri() {
        return "/subreddits/" + where;
    }
}
