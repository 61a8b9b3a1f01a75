package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Message;

/** Stand-in for JRAW 0.9's InboxPaginator: /message/{where} (inbox, unread, messages, sent, ...). */
public class InboxPaginator extends Paginator<Message> {
    private final String where;

    public InboxPaginator(RedditClient reddit, String where) {
        super(reddit);
        this.where = where;
    }

    public String getWhere() {
        return where;
    }

    @Override
    protected String getBaseUri() {
        return "/message/" + where;
    }
}
