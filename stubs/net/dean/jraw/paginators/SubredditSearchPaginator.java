package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Subreddit;

import java.util.Map;

/** Stand-in for JRAW 0.9's SubredditSearchPaginator: subreddits matching a query. */
public class SubredditSearchPaginator extends Paginator<Subreddit> {
    private final String query;

    public SubredditSearchPaginator(RedditClient reddit, String query) {
        super(reddit);
        this.query = query;
    }

    @Override
    protected String getBaseUri() {
        return "/subreddits/search";
    }

    @Override
    protected Map<String, String> getExtraQueryArgs() {
        Map<String, String> args = super.getExtraQueryArgs();
        args.put("q", query);
        return args;
    }
}
