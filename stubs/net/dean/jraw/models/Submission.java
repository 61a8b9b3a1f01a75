package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's Submission (a t3 post); holds its comment tree when fetched with one. */
public class Submission extends PublicContribution {
    private final CommentNode comments;

    public Submission(DataNode dataNode) {
        this(dataNode, null);
    }

    public Submission(DataNode dataNode, CommentNode comments) {
        super(dataNode);
        this.comments = comments;
    }

    /** The root of the comment tree; null unless this submission was fetched by itself. */
    public CommentNode getComments() {
        return comments;
    }

    public String getTitle() {
        return data("title");
    }

    public String getSelftext() {
        return data("selftext");
    }

    public String getUrl() {
        return data("url");
    }

    public String getDomain() {
        return data("domain");
    }

    public String getPermalink() {
        return data("permalink");
    }

    public String getThumbnail() {
        return data("thumbnail");
    }

    public Thumbnails getThumbnails() {
        DataNode images = getDataNode().get("preview").get("images");
        return images.size() == 0 ? null : new Thumbnails(images.get(0));
    }

    public Flair getSubmissionFlair() {
        return new Flair(data("link_flair_text"));
    }

    public int getCommentCount() {
        return dataInt("num_comments");
    }

    public Date getEdited() {
        return dataDate("edited");
    }

    public boolean isSelfPost() {
        return dataBool("is_self");
    }

    public boolean isNsfw() {
        return dataBool("over_18");
    }

    public boolean isHidden() {
        return dataBool("hidden");
    }

    public boolean isStickied() {
        return dataBool("stickied");
    }

    public boolean isArchived() {
        return dataBool("archived");
    }

    public boolean isLocked() {
        return dataBool("locked");
    }
}
