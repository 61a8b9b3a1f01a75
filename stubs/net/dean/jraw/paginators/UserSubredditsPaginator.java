package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Subreddit;

import java.util.Collections;
import java.util.List;

/** Stand-in for JRAW 0.9's UserSubredditsPaginator: /subreddits/mine/{where} (e.g. subscriber). */
public class UserSubredditsPaginator extends Paginator<Subreddit> {
    private final String where;

    public UserSubredditsPaginator(RedditClient reddit, String where) {
        super(reddit);
        this.where = where;
        this.limit = 100;
    }

    @Override
    protected String getBaseUri() {
        return "/subreddits/mine/" + where;
    }

    /** All pages, sorted by display name. */
    public List<Subreddit> accumulateMergedAllSorted() {
        List<Subreddit> all = accumulateMergedAll();
        Collections.sort(all);
        return all;
    }
}
