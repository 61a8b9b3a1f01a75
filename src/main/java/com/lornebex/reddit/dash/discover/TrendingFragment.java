/*
 * Shows trending subreddits in a swipe-to-refresh list. a(View, Bundle) builds a SubredditAdapter
 * on a LinearLayoutManager and asks TrendingPresenter for a normal load, while a swipe asks for a
 * forced load. The presenter first calls showLoading or showRefreshing, which both clear the
 * adapter. It then calls showContent with the fetched rows or showError, which shows a toast.
 * adapter stays null until setupRecyclerView runs, and every one of these callbacks uses it.
 */
package com.lornebex.reddit.dash.discover;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bl;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpFragment;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.List;

import net.dean.jraw.RedditClient;

public class TrendingFragment extends BaseMvpFragment implements TrendingView, bl {
    @Bind(R.id.loadingView) ProgressBar progressBar;
    @Bind(R.id.contentView) SwipeRefreshLayout contentView;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    private DashApplication app = DashApplication.getInstance();
    private RedditClient redditClient = app.getRedditClient();

    private SubredditAdapter adapter;

    /**
     * Registers this fragment as the pull-to-refresh listener, then attaches the layout manager,
     * item animator and adapter.
     */
    private void setupRecyclerView() {
        contentView.setOnRefreshListener(this);

        adapter = createAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(l());

        recyclerView.setLayoutManager(layoutManager);
        final com.mikepenz.b.g itemAnimator = new com.mikepenz.b.g();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Assigns the field as well as returning it, so setupRecyclerView stores the same object
     * again.
     */
    private SubredditAdapter createAdapter() {
        adapter = new SubredditAdapter(l());
        return adapter;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_listing;
    }

    public TrendingPresenter newPresenter() {
        return new TrendingPresenter(redditClient);
    }

    @Override public com.b.a.a.d_2 createPresenter() {
        return newPresenter();
    }

    /**
     * Used for non-forced loads: the whole list area is hidden behind the progress bar.
     */
    @Override public void showLoading() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        adapter.clearItems();
    }

    /**
     * The adapter was already cleared by showLoading or showRefreshing, so a failure leaves an
     * empty list alongside the toast.
     */
    @Override public void showError(Throwable ex) {
        progressBar.setVisibility(View.GONE);
        contentView.setRefreshing(false);
        contentView.setVisibility(View.VISIBLE);

        Toast.makeText(l(),
                R.string.discover_trending_error, Toast.LENGTH_LONG).show();
    }

    /**
     * setItems swaps the list without notifying the view, so y_() follows at once.
     */
    @Override public void showContent(List<SubredditItem> data) {
        adapter.setItems(data);
        adapter.y_();

        progressBar.setVisibility(View.GONE);
        contentView.setRefreshing(false);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupRecyclerView();
        ((TrendingPresenter) presenter).load(false);
    }

    /**
     * Keeps the list area visible with its spinner on, but empties the rows at once rather than
     * waiting for new data.
     */
    @Override public void showRefreshing() {
        contentView.setRefreshing(true);
        adapter.clearItems();
    }

    // Pull-to-refresh callback
    @Override public void a() {
        ((TrendingPresenter) presenter).load(true);
    }
}
