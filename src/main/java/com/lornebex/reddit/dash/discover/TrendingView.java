/*
 * Screen contract driven by TrendingPresenter: loading or refreshing first, then content or an
 * error.
 */
package com.lornebex.reddit.dash.discover;

import com.lornebex.reddit.dash.base.MvpView;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.List;

public interface TrendingView extends MvpView {
    void showLoading();

    void showRefreshing();

    void showError(Throwable ex);

    void showContent(List<SubredditItem> data);
}
