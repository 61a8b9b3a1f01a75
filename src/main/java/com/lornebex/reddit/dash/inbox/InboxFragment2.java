/*
 * Screen that lists one inbox folder and lets the user mark messages read. Its presenter is an
 * InboxPresenter built from the application's event bus, account store and Reddit client, plus the
 * where string read from the fragment arguments. The adapter is an InboxAdapter that shares that
 * presenter. The first page is requested once the view exists. The presenter's results come back
 * through the InboxView methods, which update items and offer a retry snackbar on failure.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.MessageHolder;
import com.lornebex.reddit.dash.data.state.MessageItem;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.util.List;

import net.dean.jraw.RedditClient;

import org.greenrobot.eventbus.EventBus;

public class InboxFragment2 extends BaseListingFragment<MessageItem, InboxView<MessageItem>, InboxPresenter> implements InboxView<MessageItem> {

    /**
     * Taken from the DashApplication singleton when the fragment is constructed, before any
     * lifecycle call.
     */
    private DashApplication app = DashApplication.getInstance();
    private EventBus eventBus = app.getBus();
    private AccountManager2 dataStore = app.getUserRepository();
    private RedditClient redditClient = app.getRedditClient();

    /**
     * Folder name handed to InboxPaginator; it is only set when arguments are present, so without
     * them the presenter is built with null.
     */
    private String where;

    @Override
    protected ListingAdapter createAdapter() {
        return setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listing;
    }


    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        e(true);  // tells fragment that it should show an options menu

        Bundle args = j();
        if (args != null) {
            where = args.getString("where");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_inbox_listing, menu);

        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ((InboxPresenter) presenter).loadListing(true, false);
    }

    @Override
    public boolean a_(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.markAllRead:
                ((InboxPresenter) presenter).markAllRead();
                handled = true;
                break;
            default:
                handled = super.a_(item);
        }
        return handled;
    }

    protected InboxAdapter setupRecyclerView() {
        InboxAdapter adapter = new InboxAdapter(l(), (InboxPresenter) presenter);
        return adapter;
    }

    public InboxPresenter buildInboxPresenter() {
        // Reads where at call time, so the arguments must have been applied before createPresenter
        // runs.
        return new InboxPresenter(eventBus, dataStore, redditClient, where);
    }

    @Override
    public com.b.a.a.d_2 createPresenter() {
        return buildInboxPresenter();
    }

    @Override
    public void showMarkAllReadSuccess() {
        // Only the items already loaded are marked read here, and only after the server call has
        // succeeded.
        for (MessageItem item : (List<MessageItem>) adapter.getItems()) {
            item.setRead(true);
        }
        adapter.y_();
    }

    @Override
    public void showMarkAllReadError() {
        final Snackbar snackbar = Snackbar.make(v(), R.string.inbox_mark_all_read_error, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.retry, view -> markAllReadFromSnackbar(snackbar, view));
        snackbar.a();
    }

    @Override
    public void showMarkReadError(final MessageHolder holder, final boolean markedRead, final Refreshable listener) {
        // The presenter has already reverted the holder's read flag, so the refresh shows the old
        // state; retry sends the same markedRead again.
        if (listener != null) {
            listener.refresh();
        }

        final Snackbar snackbar = Snackbar.make(v(), R.string.inbox_mark_read_error, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.retry, view -> markReadFromSnackbar(holder, markedRead, listener, snackbar, view));
        snackbar.a();
    }

    @Override
    public void showMarkRead(final MessageHolder holder, final boolean markedRead, final Refreshable listener) {
        // The holder was changed before this call, so only the row needs redrawing.
        if (listener != null) {
            listener.refresh();
        }
    }

    private void markAllReadFromSnackbar(final Snackbar snackbar, View view) {
        ((InboxPresenter) presenter).markAllRead();
        snackbar.b();
    }

    private void markReadFromSnackbar(final MessageHolder holder, final boolean markedRead,
                                      final Refreshable listener, final Snackbar snackbar, final View view) {
        ((InboxPresenter) presenter).markRead(holder, markedRead, listener);
        snackbar.b();
    }

}
