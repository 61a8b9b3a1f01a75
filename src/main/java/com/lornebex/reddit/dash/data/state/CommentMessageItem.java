/*
 * Message item for comment replies that adds a local vote, seeded from the message and changed by
 * setVote, and the linked submission's title with HTML entities unescaped. getThing returns the
 * wrapped message itself.
 */
package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.Message;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.VoteDirection;
import org.apache.commons.lang3.StringEscapeUtils;

public class CommentMessageItem extends MessageItem implements VotableItem
{
    private VoteDirection vote;
    protected String linkTitle;

    public CommentMessageItem(CommentMessage message)
    {
        super(message);
        this.vote = message.getVote();
        this.linkTitle = StringEscapeUtils.unescapeHtml4(message.getLinkTitle());
    }

    public CommentMessage getCommentMessage()
    {
        // The cast holds because this class's only constructor takes a CommentMessage.
        return (CommentMessage)this.message;
    }

    @Override
    public void setVote(VoteDirection vote)
    {
        // Changes only the local vote; the wrapped message keeps its loaded vote.
        this.vote = vote;
    }

    /**
     * Gets this item's message.
     *
     * @return Returns this item's message.
     */
    public Message getBaseMessage()
    {
        return this.message;
    }

    public String getLinkTitle()
    {
        return this.linkTitle;
    }

    @Override
    public VoteDirection getVote()
    {
        return this.vote;
    }

    /**
     * Gets this item's contribution.
     *
     * @return Returns this item's contribution.
     */
    @Override
    public Thing getThing()
    {
        // Returns the same object as getCommentMessage, typed as Message.
        return this.getBaseMessage();
    }
}
