/*
 * Wraps a JRAW Submission for lists, copying its fields once and keeping local vote, saved and
 * hidden flags that the setters change without touching the submission. It is Parcelable:
 * writeToParcel stores the submission's raw JSON data plus the three flags. The Parcel constructor
 * rebuilds the Submission from that JSON, reads the flags back in the same order, and recomputes
 * every other field through populateFields. getAdjustedScore shifts the loaded score by the
 * difference between the local vote and the vote the submission arrived with.
 */
package com.lornebex.reddit.dash.data.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.lornebex.reddit.dash.ui.HtmlUtils;

import java.util.Date;

import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Flair;
import net.dean.jraw.models.PublicContribution;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.Thumbnails;
import net.dean.jraw.models.VoteDirection;
import net.dean.jraw.util.JrawUtils;
import org.apache.commons.lang3.StringEscapeUtils;

public class SubmissionItem extends BaseItem implements Parcelable, ContributionHolder, VotableItem
{
    /**
     * Starts as the submission's vote; any difference from submission.getVote drives
     * getAdjustedScore.
     */
    protected VoteDirection vote;
    protected boolean saved;
    protected boolean hidden;
    protected Submission submission;
    protected String author;
    protected DistinguishedStatus distinguishedStatus;
    protected String title;
    protected String selftext;
    protected String selftextHtml;
    protected int commentCount;
    protected String url;
    protected int timesGilded;
    protected Date created;
    protected Date edited;
    protected boolean stickied;
    protected boolean archived;
    protected boolean locked;
    protected boolean nsfw;
    protected boolean selfPost;
    protected String subredditName;
    protected String domain;
    protected Flair submissionFlair;
    protected String thumbnail;
    protected Thumbnails thumbnails;
    /**
     * Rendered form of selftextHtml, built once in populateFields.
     */
    protected SpannableStringBuilder selftextSpanned;

    protected SubmissionItem(Parcel in)
    {
        // Reads must follow writeToParcel's order exactly: JSON string, vote, saved byte, hidden
        // byte. Changing one side alone misreads every later value.
        this.submission = new Submission(JrawUtils.fromString(in.readString()));
        // Restores the value written with writeValue, using the VoteDirection class loader.
        this.vote = (VoteDirection)in.readValue(VoteDirection.class.getClassLoader());
        // Any non-zero byte is true; writeToParcel writes 1 or 0.
        this.saved = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        // Vote, saved and hidden come from the parcel rather than from the rebuilt submission, so
        // local changes made before parceling survive.
        populateFields();
    }

    public SubmissionItem(Submission submission)
    {
        this.submission = submission;
        // On this path the three local flags start from the submission's own values.
        this.saved = submission.isSaved();
        this.vote = submission.getVote();
        this.hidden = submission.isHidden();
        populateFields();
    }

    private void populateFields()
    {
        this.author = submission.getAuthor();
        this.distinguishedStatus = submission.getDistinguishedStatus();
        // Entities in the title are unescaped, for example "&amp;" becomes "&".
        this.title = StringEscapeUtils.unescapeHtml4(submission.getTitle());
        this.selftext = submission.getSelftext();
        // The HTML self text is read from the raw data key "selftext_html" and decoded before it
        // is rendered.
        this.selftextHtml = HtmlUtils.decodeHtml(submission.data("selftext_html"));
        this.commentCount = submission.getCommentCount();
        this.url = submission.getUrl();
        this.timesGilded = submission.getTimesGilded();
        this.created = submission.getCreated();
        this.edited = submission.getEdited();
        this.stickied = submission.isStickied();
        this.archived = submission.isArchived();
        this.locked = submission.isLocked();
        this.nsfw = submission.isNsfw();
        this.selfPost = submission.isSelfPost();
        this.subredditName = submission.getSubredditName();
        this.domain = submission.getDomain();
        this.submissionFlair = submission.getSubmissionFlair();
        this.thumbnail = submission.getThumbnail();
        this.thumbnails = submission.getThumbnails();
        // Must follow the selftextHtml assignment above, since it renders that field.
        this.selftextSpanned = HtmlUtils.toSpannable(selftextHtml);
    }

    public String getSubredditName() { return this.subredditName; }
    public String getDomain() { return this.domain; }
    public Flair getSubmissionFlair() { return this.submissionFlair; }
    public String getThumbnail() { return this.thumbnail; }
    public Thumbnails getThumbnails() { return this.thumbnails; }
    public SpannableStringBuilder getSelftextSpanned() { return this.selftextSpanned; }

    public String getId() { return this.submission.getId(); }

    @Override
    public void setVote(VoteDirection vote)
    {
        // Changes only the local vote; submission.getVote stays the baseline for the score.
        this.vote = vote;
    }

    @Override
    public void setSaved(boolean saved)
    {
        this.saved = saved;
    }

    @Override
    public String getFullName()
    {
        return this.submission.getFullName();
    }

    public void setHidden(boolean hidden)
    {
        // Changes only the local flag; submission.isHidden keeps its loaded value.
        this.hidden = hidden;
    }

    public Submission getSubmission()
    {
        return this.submission;
    }

    public Submission getSubmissionThing()
    {
        return this.submission;
    }

    @Override
    public int describeContents()
    {
        // No special objects such as file descriptors are written, so the content bitmask is 0.
        return 0;
    }

    @Override
    public VoteDirection getVote()
    {
        return this.vote;
    }

    public Submission getPublicSubmission()
    {
        return this.submission;
    }

    public int getAdjustedScore()
    {
        // Starts from the loaded score. For example, loaded NO_VOTE with score 5 and local UPVOTE
        // gives 6, and loaded DOWNVOTE with local UPVOTE gives 7. Any pair without a branch,
        // including a null vote on either side, leaves the score unchanged.
        int score = this.submission.getScore();
        if (this.submission.getVote() != this.getVote())
        {
            if (this.submission.getVote() == VoteDirection.UPVOTE && this.getVote() == VoteDirection.DOWNVOTE)
            {
                score = score - 2;
            }
            else if (this.submission.getVote() == VoteDirection.UPVOTE && this.getVote() == VoteDirection.NO_VOTE)
            {
                score = score - 1;
            }
            else if (this.submission.getVote() == VoteDirection.DOWNVOTE && this.getVote() == VoteDirection.UPVOTE)
            {
                score = score + 2;
            }
            else if (this.submission.getVote() == VoteDirection.DOWNVOTE && this.getVote() == VoteDirection.NO_VOTE)
            {
                score = score + 1;
            }
            else if (this.submission.getVote() == VoteDirection.NO_VOTE && this.getVote() == VoteDirection.UPVOTE)
            {
                score = score + 1;
            }
            else if (this.submission.getVote() == VoteDirection.NO_VOTE && this.getVote() == VoteDirection.DOWNVOTE)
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

    public boolean isHidden()
    {
        return this.hidden;
    }

    public String getAuthor()
    {
        return author;
    }

    public DistinguishedStatus getDistinguishedStatus()
    {
        return distinguishedStatus;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSelftext()
    {
        return selftext;
    }

    public String getSelftextHtml()
    {
        return selftextHtml;
    }

    public int getCommentCount()
    {
        return commentCount;
    }

    public String getUrl()
    {
        return url;
    }

    public int getTimesGilded()
    {
        return timesGilded;
    }

    public Date getCreated()
    {
        return created;
    }

    public Date getEdited()
    {
        return edited;
    }

    public boolean isStickied()
    {
        return stickied;
    }

    public boolean isArchived()
    {
        return archived;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public boolean isNsfw()
    {
        return nsfw;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole JSON data node is written so the receiver can rebuild the Submission; derived
        // fields are not written and are rebuilt by populateFields.
        dest.writeString(this.submission.getDataNode().toString());
        dest.writeValue(this.vote);
        dest.writeByte((byte)(saved ? 1 : 0));
        dest.writeByte((byte)(hidden ? 1 : 0));
    }

    /**
     * Parcelable requires this CREATOR; it delegates to the protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SubmissionItem> CREATOR = new Parcelable.Creator<SubmissionItem>()
    {
        @Override
        public SubmissionItem createFromParcel(Parcel in)
        {
            return new SubmissionItem(in);
        }

        @Override
        public SubmissionItem[] newArray(int size)
        {
            // Returns an array of the requested size filled with nulls.
            return new SubmissionItem[size];
        }
    };

    /**
     * Gets this item's contribution.
     *
     * @return Returns this item's contribution.
     */
    @Override
    public Thing getThing()
    {
        // Same object as getSubmission, returned as a Thing for VotableItem.
        return this.getSubmissionThing();
    }

    /**
     * Gets this item's contribution.
     *
     * @return Returns this item's contribution.
     */
    @Override
    public PublicContribution getContribution()
    {
        // Same object again, returned as a PublicContribution for ContributionHolder.
        return this.getPublicSubmission();
    }

    public boolean isSelfPost() { return this.selfPost; }
}
