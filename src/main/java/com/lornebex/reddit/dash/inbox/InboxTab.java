package com.lornebex.reddit.dash.inbox;

/**
 * One inbox tab: the listing it pages ("inbox", "unread", ...) and its title.
 */
public class InboxTab {

    private final String where;
    private final String title;

    public InboxTab(String where, String title) {
        this.where = where;
        this.title = title;
    }

    public String getWhere() {
        return where;
    }

    public String getTitle() {
        return title;
    }
}
