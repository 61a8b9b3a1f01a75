package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's Account (a t2 thing); its full name is the user name. */
public class Account extends Thing {
    public Account(DataNode dataNode) {
        super(dataNode);
    }

    public Integer getLinkKarma() {
        return dataInt("link_karma");
    }

    public Integer getCommentKarma() {
        return dataInt("comment_karma");
    }

    public Date getCreated() {
        return dataDate("created_utc");
    }

    public boolean hasGold() {
        return dataBool("is_gold");
    }
}
