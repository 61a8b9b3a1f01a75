package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's Comment (a t1 thing). */
public class Comment extends PublicContribution {
    public Comment(DataNode dataNode) {
        super(dataNode);
    }

    public String getBody() {
        return data("body");
    }

    public Flair getAuthorFlair() {
        return new Flair(data("author_flair_text"));
    }

    public Date getEditDate() {
        return dataDate("edited");
    }

    public boolean hasBeenEdited() {
        return getEditDate() != null;
    }

    /** Full name of the submission this comment belongs to (t3_...). */
    public String getSubmissionId() {
        return data("link_id");
    }

    public String getSubmissionTitle() {
        return data("link_title");
    }

    public String getSubmissionAuthor() {
        return data("link_author");
    }

    /** The URL of the submission's comment page; the app appends a comment id to it. */
    public String getUrl() {
        return data("link_permalink");
    }

    public boolean isControversial() {
        return dataInt("controversiality") > 0;
    }

    public boolean isScoreHidden() {
        return dataBool("score_hidden");
    }
}
