/*
 * Loads the trending subreddits. load first tells an attached view to show a loading or refreshing
 * state and then fetches names from RedditApi. TrendingMapper turns those names into SubredditItem
 * rows by calling loadSubreddits, and the result goes to a TrendingSubscriber.
 */
package com.lornebex.reddit.dash.discover;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.RedditClient;

public class TrendingPresenter extends BaseMvpPresenter<TrendingView> {
    private RedditClient redditClient;

    public TrendingPresenter(RedditClient redditClient) {
        this.redditClient = redditClient;
    }

    /**
     * Makes one redditClient.getSubreddit call per name, in order, so n names mean n requests, and
     * the rows keep the order of the names.
     */
    d.d_2 loadSubreddits(List<String> names) {
        final List<SubredditItem> subreddits = new ArrayList<>(names.size());
        for (String name : names) {
            subreddits.add(new SubredditItem(redditClient.getSubreddit(name)));
        }

        return d.d_2.a(subreddits);
    }

    public void load(boolean forceRefresh) {
        if (isViewAttached()) {
            if (forceRefresh) {
                getView().showRefreshing();
            } else {
                getView().showLoading();
            }
        }

        // The request starts even with no view attached; TrendingSubscriber checks attachment
        // again on delivery.
        RedditApi.getSubredditNames()
                .a(TrendingMapper.create(this))
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new TrendingSubscriber(this));
    }
}
