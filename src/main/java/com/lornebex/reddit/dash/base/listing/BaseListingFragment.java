/*
 * Abstract paged list screen: a RecyclerView inside a SwipeRefreshLayout, fed by a
 * ListingPresenter and an adapter from createAdapter. The presenter drives state through
 * ListingView callbacks. The fragment shows that state with the refresh spinner, a full-screen
 * progress bar, and adapter footers for loading, error, no items, and end of list. An
 * EndlessScrollListener asks the presenter for more as the user scrolls, while pull-to-refresh and
 * the refresh menu item call loadListing with the first flag true.
 */
package com.lornebex.reddit.dash.base.listing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cz;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ItemActionFragment;
import com.lornebex.reddit.dash.data.state.Identifiable;
import com.lornebex.reddit.dash.views.EndlessScrollListener;
import com.lornebex.reddit.dash.views.PreCachingLinearLayoutManager;

import java.util.List;

public abstract class BaseListingFragment<M extends Identifiable, V extends ListingView<M>, P extends ListingPresenter<V>> extends
    ItemActionFragment<V, P> implements bl, ListingView<M> {
  @Bind(R.id.contentView) protected SwipeRefreshLayout contentView;
  @Bind(R.id.recyclerView) protected RecyclerView recyclerView;
  @Bind(R.id.loadingView) protected ProgressBar loadingView;
  /**
   * Raw type. It is assigned in setupRecyclerView, so every callback that uses the adapter needs
   * the view created first.
   */
  protected ListingAdapter adapter;
  protected PreCachingLinearLayoutManager layoutManager;
  /**
   * Stored in the menu creation callback so updateMenu can pass it to a(Menu) later; null until
   * then.
   */
  protected Menu optionsMenu;
  private EndlessScrollListener scrollListener;

  protected abstract ListingAdapter<P, M> createAdapter();

  protected void updateMenu() {
    if (optionsMenu != null) {
      a(optionsMenu);
    }
  }

  @Override
  public void showLoading() {
    // Items are cleared and the adapter notified only when it holds items. The scroll listener is
    // reset even when the list was already empty.
    if (adapter.z_() > 0) {
      adapter.clearItems();
      adapter.y_();
    }

    scrollListener.reset(0, false);
  }

  @Override
  public void hideLoading() {
    // Swaps the progress bar for the content and stops the pull-to-refresh spinner.
    loadingView.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
    contentView.setRefreshing(false);
  }

  @Override
  public void showLoadingMore() {
    // Any error footer is replaced by the loading footer, so both never show together.
    if (adapter.hasErrorFooter()) {
      adapter.removeErrorFooter();
    }

    adapter.addLoadingFooter();
  }

  @Override
  public void clearItems() {
    // Only starts the refresh spinner; adapter items are removed in showLoading.
    contentView.setRefreshing(true);
  }

  // Refresh listener for SwipeRefreshLayout
  @Override
  public void a() {
    ((ListingPresenter) b).loadListing(true, true);
  }

  @Override
  public void a(Menu menu, MenuInflater inflater) {
    super.a(menu, inflater);
    optionsMenu = menu;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter, layout manager and scroll listener are rebuilt each time the view is created.
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    contentView.setOnRefreshListener(this);

    adapter = createAdapter();

    layoutManager = new PreCachingLinearLayoutManager(l());
    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int page) {
        // only page in more while no footer is shown and the list already has items
        if (!(adapter.hasLoadingFooter() || adapter.hasErrorFooter() || adapter.hasNoItemsFooter()
            || adapter.hasEndFooter())) {
          // With an empty adapter this does nothing, so paging never starts the first load. It
          // calls loadListing with both flags false, unlike the refresh paths.
          if (adapter.z_() > 0) {
            ((ListingPresenter) BaseListingFragment.this.b).loadListing(false, false);
          }
        }
      }
    };

    recyclerView.setLayoutManager(layoutManager);
    // The listener was built with this same layout manager, and the two must stay paired for
    // scroll positions to match.
    recyclerView.a(scrollListener);

    cz animator = new com.mikepenz.b.g();
    animator.a(0L);
    recyclerView.setItemAnimator(animator);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showError(Throwable throwable, boolean show) {
    // Ends both loading indicators and appends an error footer. While that footer stays,
    // onLoadMore will not page, until showLoadingMore swaps it out.
    loadingView.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
    contentView.setRefreshing(false);
    adapter.addErrorFooter();
  }

  @Override
  public void showItems(List<M> items) {
    if (adapter.hasLoadingFooter()) {
      adapter.removeLoadingFooter();
    }

    // An empty result adds the no-items footer, which also blocks further paging. For example, a
    // first load returning 0 items shows only that footer.
    if (items.size() == 0) {
      adapter.addNoItemsFooter();
    } else {
      adapter.addItems(items);
    }
  }

  @Override
  public void showNoItems() {
    // Only removes the loading footer; the no-items footer comes from showItems with an empty
    // list.
    adapter.removeLoadingFooter();
  }

  @Override
  public boolean a_(MenuItem menuItem) {
    boolean handled;

    switch (menuItem.getItemId()) {
    case R.id.refresh:
      ((ListingPresenter) b).loadListing(true, false);
      handled = true;
      break;
    default:
      handled = super.a_(menuItem);
      break;
    }

    return handled;
  }

  @Override
  public void hideError() {
    contentView.setRefreshing(false);
  }

  @Override
  public void showEndOfList() {
    // The end footer also blocks onLoadMore, so no further pages are requested after this.
    if (adapter.hasLoadingFooter()) {
      adapter.removeLoadingFooter();
    }

    adapter.addEndFooter();
  }

  @Override
  public void showRefreshing() {
    // Hides the list and shows the full-screen progress bar, the reverse of hideLoading.
    contentView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
  }
}
