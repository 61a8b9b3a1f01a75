package com.lornebex.reddit.dash.discover;

import java.util.List;

/** Turns a list of subreddit names into an observable of subreddit items. */
final class TrendingMapper implements d.c.f {
    private final TrendingPresenter presenter;

    private TrendingMapper(TrendingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A new mapper per load, tied to this presenter, whose loadSubreddits does the mapping.
     */
    public static d.c.f create(TrendingPresenter presenter) {
        return new TrendingMapper(presenter);
    }

    @Override public Object a(Object t) {
        return presenter.loadSubreddits((List<String>) t);
    }
}
