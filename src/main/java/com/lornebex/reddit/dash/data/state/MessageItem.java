package com.lornebex.reddit.dash.data.state;

import android.text.SpannableStringBuilder;

import com.lornebex.reddit.dash.ui.HtmlUtils;

import java.util.Date;

import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Message;

/**
 * Base for inbox items. The Message's fields are copied once at construction. Only read changes
 * afterwards, so isRead can differ from the wrapped message.
 */
public abstract class MessageItem implements Identifiable, MessageHolder
{
    protected Message message;
    protected boolean read;
    protected String author;
    protected String recipient;
    protected DistinguishedStatus distinguishedStatus;
    protected String subject;
    protected Date created;
    protected String body;
    protected String bodyHtml;
    protected String subreddit;

    protected SpannableStringBuilder bodySpanned;

    public MessageItem(Message message)
    {
        this.message = message;
        // A local copy. setRead changes only this field, not the wrapped message.
        this.read = message.isRead();
        this.author = message.getAuthor();
        this.recipient = message.getRecipient();
        this.distinguishedStatus = message.getDistinguishedStatus();
        this.subject = message.getSubject();
        this.created = message.getCreated();
        this.body = message.getBody();
        // The raw body_html field is decoded here. bodySpanned below is built from it, so this
        // line must come first.
        this.bodyHtml = HtmlUtils.decodeHtml(message.data("body_html"));
        this.subreddit = message.getSubreddit();

        this.bodySpanned = HtmlUtils.toSpannable(bodyHtml);
    }

    /**
     * Sets the read status to what the user has specified.
     *
     * @param read True to mark as read; false to mark as unread
     */
    @Override
    public void setRead(boolean read) { this.read = read; }

    /**
     * Gets the full name of the wrapped message.
     *
     * @return The full name of the wrapped message
     */
    @Override
    public String getFullName()
    {
        return this.message.getFullName();
    }

    /**
     * Read from the wrapped message on each call rather than copied.
     */
    public String getId() { return this.message.getId(); }

    /**
     * Whether or not the item has been read
     *
     * @return True if the item is read; false if not
     */
    public boolean isRead()
    {
        return this.read;
    }

    /**
     * Gets this item's message.
     *
     * @return Returns this item's message.
     */
    @Override
    public Message getMessage()
    {
        return this.message;
    }

    /**
     * Gets the author of this message.
     *
     * @return Returns the author of this message.
     */
    public String getAuthor()
    {
        return author;
    }

    /**
     * Gets the recipient of this message.
     *
     * @return Returns the recipient of this message.
     */
    public String getRecipient()
    {
        return recipient;
    }

    /**
     * Gets this message's distinguished status.
     *
     * @return Returns this message's distinguished status.
     */
    public DistinguishedStatus getDistinguishedStatus()
    {
        return distinguishedStatus;
    }

    /**
     * Gets the subject of this message.
     *
     * @return Returns the subject of this message.
     */
    public String getSubject()
    {
        return subject;
    }

    /**
     * Gets the date created for this message.
     *
     * @return Returns the date created for this message.
     */
    public Date getCreated()
    {
        return created;
    }

    /**
     * Gets the body of this message.
     *
     * @return Returns the body of this message.
     */
    public String getBody()
    {
        return body;
    }

    /**
     * Gets the subreddit associated with this message.
     *
     * @return Returns the subreddit associated with this message.
     */
    public String getSubreddit()
    {
        return subreddit;
    }

    /**
     * Built once in the constructor and never refreshed.
     */
    public SpannableStringBuilder getBodySpanned()
    {
        return this.bodySpanned;
    }
}
