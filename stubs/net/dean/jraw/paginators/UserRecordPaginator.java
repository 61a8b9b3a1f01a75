package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.UserRecord;

/** Stand-in for JRAW 0.9's UserRecordPaginator: /r/{subreddit}/about/{where} (e.g. moderators). */
public class UserRecordPaginator extends Paginator<UserRecord> {
    private final String subreddit;
    private final String where;

    public UserRecordPaginator(RedditClient reddit, String subreddit, String where) {
        super(reddit);
        this.subreddit = subreddit;
        this.where = where;
    }

    @Override
    protected String getBaseUri() {
        return "/r/" + subreddit + "/about/" + where;
    }
}
