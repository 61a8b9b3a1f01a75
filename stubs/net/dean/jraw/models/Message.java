package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's Message: an inbox item (private message or comment reply). */
public abstract class Message extends Contribution {
    public Message(DataNode dataNode) {
        super(dataNode);
    }

    public String getBody() {
        return data("body");
    }

    public String getSubject() {
        return data("subject");
    }

    public String getRecipient() {
        return data("dest");
    }

    public String getSubreddit() {
        return data("subreddit");
    }

    public boolean isRead() {
        return !dataBool("new");
    }
}
