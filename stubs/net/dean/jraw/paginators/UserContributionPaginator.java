package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Contribution;

import java.util.Map;

/** Stand-in for JRAW 0.9's UserContributionPaginator: /user/{name}/{where} (overview, comments, submitted, saved...). */
public class UserContributionPaginator extends Paginator<Contribution> {
    private final String where;
    private final String username;

    public UserContributionPaginator(RedditClient reddit, String where, String username) {
        super(reddit);
        this.where = where;
        this.username = username;
        this.sorting = Sorting.NEW;
    }

    public String getWhere() {
        return where;
    }

    public String getUsername() {
        return username;
    }

    @Override
    protected String getBaseUri() {
        return "/user/" + username + "/" + where;
    }

    @Override
    protected Map<String, String> getExtraQueryArgs() {
        Map<String, String> args = super.getExtraQueryArgs();
        args.put("sort", lower(sorting));
        return args;
    }
}
