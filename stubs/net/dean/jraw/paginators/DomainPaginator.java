package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Submission;

/** Stand-in for JRAW 0.9's DomainPaginator: posts linking to one domain. */
public class DomainPaginator extends Paginator<Submission> {
    private String domain;

    public DomainPaginator(RedditClient reddit) {
        super(reddit);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    protected String getBaseUri() {
        return "/domain/" + domain + "/" + lower(sorting);
    }
}
