package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.models.Submission;

/** Stand-in for JRAW 0.9's MultiRedditPaginator: the posts of a multireddit (its path + sort). */
public class MultiRedditPaginator extends Paginator<Submission> {
    private MultiReddit multiReddit;

    public MultiRedditPaginator(RedditClient reddit, MultiReddit multiReddit) {
        super(reddit);
        this.multiReddit = multiReddit;
    }

    public MultiReddit getMultiReddit() {
        return multiReddit;
    }

    public void setMultiReddit(MultiReddit multiReddit) {
        this.multiReddit = multiReddit;
    }

    @Override
    protected String getBaseUri() {
        if (multiReddit == null) throw new IllegalStateException("No multireddit set");
        return multiReddit.getPath() + "/" + lower(sorting);
    }
}
