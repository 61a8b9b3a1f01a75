package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's UserRecord: one entry of a subreddit's user list (e.g. moderators). */
public class UserRecord extends Thing {
    public UserRecord(DataNode dataNode) {
        super(dataNode);
    }
}
