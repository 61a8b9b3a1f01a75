/*
 * Shows one kind of a user's contributions as a listing screen. The constructor takes the event
 * bus, user repository and Reddit client from DashApplication. b(Bundle) then copies username and
 * where from the arguments, and h builds a ContributionsPresenter from all five values. Once the
 * view exists, the fragment asks b for the first page. When setHidden is called with isHiding
 * true, it offers an undo through a Snackbar.
 */
package com.lornebex.reddit.dash.profile;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment2;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.BaseItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import net.dean.jraw.RedditClient;

public class ContributionsFragment extends BaseListingFragment2<BaseItem, ContributionsView<BaseItem>, ContributionsPresenter>
        implements ContributionsView<BaseItem> {

    private DashApplication app;
    private String username;
    private org.greenrobot.eventbus.EventBus eventBus;
    private AccountManager2 repository;
    private String where;
    private RedditClient redditClient;

    /**
     * The constructor dereferences DashApplication.getInstance(), so that instance must be
     * available before this fragment is built.
     */
    public ContributionsFragment() {
        this.app = DashApplication.getInstance();
        this.eventBus = this.app.getBus();
        this.repository = this.app.getUserRepository();
        this.redditClient = this.app.getRedditClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listing;
    }

    @Override
    protected ListingAdapter createAdapter() {
        return setupRecyclerView();
    }

    /**
     * The menu is inflated before MenuTinter.forMenu is called, so the menu it receives already
     * holds these items.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_profile_contributions, menu);

        // set the color of the menu icons
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The load runs with showLoading true and refresh false. If it fails,
        // ContributionsPresenter therefore calls showNoItems rather than hideError.
        b.loadListing(true, false);
    }

    @Override
    public void setHidden(final SubmissionItem submission, boolean isHiding, final Refreshable refreshable) {
        // super runs first. The snackbar is built only when isHiding is true, so an unhide request
        // shows none.
        super.setHidden(submission, isHiding, refreshable);

        // use snack bar to show quick status message
        if (isHiding) {
            // submission, refreshable and snackbar are final because the undo listener below
            // captures them.
            final Snackbar snackbar = Snackbar.a(v(), R.string.hide_successful, Snackbar.LENGTH_LONG);
            snackbar.a(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    undoHide(submission, refreshable, snackbar, view);
                }
            });
            snackbar.a();
        }
    }

    protected ContributionsAdapter setupRecyclerView() {
        return new ContributionsAdapter(l(), b);
    }

    /**
     * username and where stay null until b(Bundle) copies them from the arguments.
     * ContributionsPresenter hands both straight to UserContributionPaginator, so this must run
     * after that copy.
     */
    public ContributionsPresenter createPresenter() {
        return new ContributionsPresenter(this.eventBus, this.repository, this.redditClient,
                this.username, this.where);
    }

    private void undoHide(SubmissionItem submission, Refreshable refreshable,
                          Snackbar snackbar, View view) {
        // Undo sends the same submission and Refreshable back through b.setHidden with false, then
        // acts on the snackbar.
        b.setHidden(submission, false, refreshable);
        snackbar.b();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);

        // get the username and the contribution type
        Bundle bundle = j();
        // Without arguments, username and where stay null. The keys match the ones
        // ProfilePagerAdapter writes.
        if (bundle != null) {
            this.username = bundle.getString("username");
            this.where = bundle.getString("where");
        }
    }

    @Override
    public com.b.a.a.d_2 h() {
        return createPresenter();
    }
}
