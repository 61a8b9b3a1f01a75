package net.dean.jraw.models;

import net.dean.jraw.models.attr.Votable;
import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's PublicContribution: a post or comment (scored, votable, savable). */
public abstract class PublicContribution extends Contribution implements Votable {
    public PublicContribution(DataNode dataNode) {
        super(dataNode);
    }

    public int getScore() {
        return dataInt("score");
    }

    @Override
    public VoteDirection getVote() {
        return likes(getDataNode());
    }

    public boolean isSaved() {
        return dataBool("saved");
    }

    public int getTimesGilded() {
        return dataInt("gilded");
    }

    public String getSubredditName() {
        return data("subreddit");
    }
}
