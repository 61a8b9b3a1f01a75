package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Submission;

import java.util.Map;

/** Stand-in for JRAW 0.9's SubmissionSearchPaginator: post search, site-wide or in one subreddit. */
public class SubmissionSearchPaginator extends Paginator<Submission> {
    public enum SearchSort {
        RELEVANCE, NEW, HOT, TOP, COMMENTS
    }

    public enum SearchSyntax {
        LUCENE
    }

    private String query;
    private String subreddit;
    private SearchSort searchSorting = SearchSort.RELEVANCE;
    private SearchSyntax syntax;

    public SubmissionSearchPaginator(RedditClient reddit, String query) {
        super(reddit);
        this.query = query;
        this.timePeriod = TimePeriod.ALL;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }

    public SearchSort getSearchSorting() {
        return searchSorting;
    }

    public void setSearchSorting(SearchSort searchSorting) {
        this.searchSorting = searchSorting;
    }

    public void setSyntax(SearchSyntax syntax) {
        this.syntax = syntax;
    }

    @Override
    protected String getBaseUri() {
        return (subreddit == null ? "" : "/r/" + subreddit) + "/search";
    }

    @Override
    protected Map<String, String> getExtraQueryArgs() {
        Map<String, String> args = super.getExtraQueryArgs();
        args.put("q", query);
        args.put("sort", lower(searchSorting));
        args.put("t", lower(timePeriod));
        if (syntax != null) args.put("syntax", lower(syntax));
        if (subreddit != null) args.put("restrict_sr", "on");
        return args;
    }
}
