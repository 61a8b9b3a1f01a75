/*
 * Wraps a JRAW Subreddit and renders its public description HTML once at construction, reading it
 * from the raw data key, decoding it, and turning it into a SpannableStringBuilder. The full name
 * is read from the wrapped subreddit on each call.
 */
package com.lornebex.reddit.dash.data.state;

import android.text.SpannableStringBuilder;

import com.lornebex.reddit.dash.ui.HtmlUtils;

import net.dean.jraw.models.Subreddit;

public class SubredditItem implements Identifiable
{
    private Subreddit subreddit;

    protected String description;
    protected SpannableStringBuilder descriptionSpanned;

    public SubredditItem(Subreddit subreddit)
    {
        this.subreddit = subreddit;
        this.description = HtmlUtils.decodeHtml(subreddit.data("public_description_html"));
        // Renders the decoded description, so it must follow the assignment above.
        this.descriptionSpanned = HtmlUtils.toSpannable(this.description);
    }

    public Subreddit getSubreddit()
    {
        return this.subreddit;
    }

    /**
     * Gets the full name of the wrapped subreddit.
     *
     * @return The full name of the wrapped subreddit
     */
    @Override
    public String getFullName()
    {
        return this.subreddit.getFullName();
    }

    public SpannableStringBuilder getDescriptionSpanned() { return this.descriptionSpanned; }
}
