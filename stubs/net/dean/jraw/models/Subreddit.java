package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's Subreddit (a t5 thing); ordered by display name, ignoring case. */
public class Subreddit extends Thing implements Comparable<Subreddit> {
    public Subreddit(DataNode dataNode) {
        super(dataNode);
    }

    public String getDisplayName() {
        return data("display_name");
    }

    public String getTitle() {
        return data("title");
    }

    public String getPublicDescription() {
        return data("public_description");
    }

    public Long getSubscriberCount() {
        return getDataNode().get("subscribers").asLong();
    }

    public Integer getAccountsActive() {
        return getDataNode().get("accounts_active").asInt();
    }

    public boolean isUserSubscriber() {
        return dataBool("user_is_subscriber");
    }

    @Override
    public int compareTo(Subreddit other) {
        return getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }
}
