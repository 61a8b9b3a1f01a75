package net.dean.jraw.models;

import net.dean.jraw.models.attr.Votable;
import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's CommentMessage: a comment reply or mention shown in the inbox. */
public class CommentMessage extends Message implements Votable {
    public CommentMessage(DataNode dataNode) {
        super(dataNode);
    }

    public String getLinkTitle() {
        return data("link_title");
    }

    @Override
    public VoteDirection getVote() {
        return likes(getDataNode());
    }
}
