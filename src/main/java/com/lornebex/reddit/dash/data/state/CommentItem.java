/*
 * Wraps a JRAW Comment for display, copying its fields once at construction and keeping separate
 * vote and saved flags that setVote and setSaved change locally. The body HTML is decoded and
 * turned into a SpannableStringBuilder up front, so getBodySpanned is only a field read.
 * getAdjustedScore compares the local vote with the vote the comment was loaded with, so the shown
 * score reflects votes made since loading. An instance is built either from a bare Comment, which
 * leaves the inherited node null, or from a CommentNode, which supplies both the node and its
 * comment.
 */
package com.lornebex.reddit.dash.data.state;

import android.text.SpannableStringBuilder;

import com.lornebex.reddit.dash.ui.HtmlUtils;

import java.util.Date;

import net.dean.jraw.models.Comment;
import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Flair;
import net.dean.jraw.models.PublicContribution;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

public class CommentItem extends NodeItem implements Identifiable, ContributionHolder, VotableItem
{
    /**
     * Starts as the comment's loaded vote and diverges after setVote; the wrapped comment's vote
     * stays the baseline for getAdjustedScore.
     */
    private VoteDirection vote;
    private boolean saved;

    private String author;
    private Flair authorFlair;
    private DistinguishedStatus distinguishedStatus;
    private String body;
    private String bodyHtml;
    private Date created;
    private Date editDate;
    private int timesGilded;
    private boolean scoreHidden;
    private boolean controversial;
    private String submissionTitle;
    private String submissionAuthor;
    private String subredditName;
    private String url;

    /**
     * Rendered form of bodyHtml, built once in loadFields.
     */
    private SpannableStringBuilder bodySpanned;

    private Comment comment;

    public CommentItem(Comment comment)
    {
        // No tree node in this form, so getNode returns null.
        super(null);
        this.comment = comment;
        // Must run after comment is assigned, because loadFields reads every field from it.
        loadFields();
    }

    public CommentItem(CommentNode node)
    {
        super(node);
        this.comment = node.getComment();
        loadFields();
    }

    private void loadFields()
    {
        this.vote = comment.getVote();
        this.saved = comment.isSaved();
        this.author = comment.getAuthor();
        this.authorFlair = comment.getAuthorFlair();
        this.distinguishedStatus = comment.getDistinguishedStatus();
        this.body = comment.getBody();
        // The HTML body is read from the raw data key "body_html" and decoded before it is
        // rendered.
        this.bodyHtml = HtmlUtils.decodeHtml(comment.data("body_html"));
        this.created = comment.getCreated();
        this.editDate = comment.getEditDate();
        this.timesGilded = comment.getTimesGilded();
        this.scoreHidden = comment.isScoreHidden();
        this.controversial = comment.isControversial();
        // Entities in the title are unescaped for display, for example "&amp;" becomes "&".
        this.submissionTitle = StringEscapeUtils.unescapeHtml4(comment.getSubmissionTitle());
        this.submissionAuthor = comment.getSubmissionAuthor();
        this.subredditName = comment.getSubredditName();
        this.url = comment.getUrl();

        // Must follow the bodyHtml assignment above, since it renders that field.
        this.bodySpanned = HtmlUtils.toSpannable(bodyHtml);
    }

    public String getId() { return this.comment.getId(); }

    @Override
    public void setVote(VoteDirection vote)
    {
        // Changes only the local vote; the wrapped Comment keeps its loaded vote, which
        // getAdjustedScore depends on.
        this.vote = vote;
    }

    @Override
    public void setSaved(boolean saved)
    {
        // Changes only the local flag; comment.isSaved keeps its loaded value.
        this.saved = saved;
    }

    /**
     * Gets the full name of the wrapped comment.
     *
     * @return The full name of the wrapped comment
     */
    @Override
    public String getFullName()
    {
        return this.comment.getFullName();
    }

    /**
     * Will always return true
     *
     * @return Returns true
     */
    @Override
    public boolean isComment()
    {
        return true;
    }

    /**
     * Returns the same object as getCommentThing, getPublicComment, getThing and getContribution.
     */
    public Comment getComment()
    {
        return this.comment;
    }

    /**
     * Gets this comment's current vote direction.
     *
     * @return Returns this comment's current vote direction.
     */
    @Override
    public VoteDirection getVote()
    {
        return this.vote;
    }

    /**
     * Gets this comment's contribution.
     *
     * @return Returns this comment's contribution.
     */
    public Comment getCommentThing()
    {
        return this.comment;
    }

    /**
     * Gets this comment's contribution.
     *
     * @return Returns this comment's contribution.
     */
    public Comment getPublicComment()
    {
        return this.comment;
    }

    public int getAdjustedScore()
    {
        // Starts from the loaded score. For example, loaded UPVOTE with score 10 and local
        // DOWNVOTE gives 8, and loaded NO_VOTE with local UPVOTE gives 11. Any pair without a
        // branch, including a null vote on either side, leaves the score unchanged.
        int score = this.comment.getScore();
        if (this.comment.getVote() != this.getVote())
        {
            if (this.comment.getVote() == VoteDirection.UPVOTE && this.getVote() == VoteDirection.DOWNVOTE)
            {
                score = score - 2;
            }
            else if (this.comment.getVote() == VoteDirection.UPVOTE && this.getVote() == VoteDirection.NO_VOTE)
            {
                score = score - 1;
            }
            else if (this.comment.getVote() == VoteDirection.DOWNVOTE && this.getVote() == VoteDirection.UPVOTE)
            {
                score = score + 2;
            }
            else if (this.comment.getVote() == VoteDirection.DOWNVOTE && this.getVote() == VoteDirection.NO_VOTE)
            {
                score = score + 1;
            }
            else if (this.comment.getVote() == VoteDirection.NO_VOTE && this.getVote() == VoteDirection.UPVOTE)
            {
                score = score + 1;
            }
            else if (this.comment.getVote() == VoteDirection.NO_VOTE && this.getVote() == VoteDirection.DOWNVOTE)
            {
                score = score - 1;
            }
        }
        return score;
    }

    public boolean isSaved()
    {
        return this.saved;
    }

    public String getAuthor()
    {
        return author;
    }

    public Flair getAuthorFlair()
    {
        return authorFlair;
    }

    public DistinguishedStatus getDistinguishedStatus()
    {
        return distinguishedStatus;
    }

    public String getBody()
    {
        return body;
    }

    public Date getCreated()
    {
        return created;
    }

    public Date getEditDate()
    {
        return editDate;
    }

    public int getTimesGilded()
    {
        return timesGilded;
    }

    public boolean isScoreHidden()
    {
        return scoreHidden;
    }

    public boolean isControversial()
    {
        return controversial;
    }

    public String getSubmissionTitle()
    {
        return submissionTitle;
    }

    public String getSubmissionAuthor()
    {
        return submissionAuthor;
    }

    public String getSubredditName()
    {
        return subredditName;
    }

    public String getUrl()
    {
        return url;
    }

    public SpannableStringBuilder getBodySpanned()
    {
        return this.bodySpanned;
    }

    @Override
    public Thing getThing()
    {
        // Satisfies VotableItem with the wrapped comment.
        return this.getCommentThing();
    }

    @Override
    public PublicContribution getContribution()
    {
        // Satisfies ContributionHolder with the same wrapped comment.
        return this.getPublicComment();
    }
}
