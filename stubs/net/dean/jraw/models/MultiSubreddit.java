package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's MultiSubreddit: one subreddit entry of a multireddit. */
public class MultiSubreddit extends JsonModel {
    public MultiSubreddit(DataNode dataNode) {
        super(dataNode);
    }

    public String getDisplayName() {
        return data("name");
    }
}
