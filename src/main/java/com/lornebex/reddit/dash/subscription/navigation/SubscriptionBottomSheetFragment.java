/*
 * Shows the user's subscriptions in a bottom sheet dialog with a search box that filters them
 * locally as the text changes. When nothing local matches, a remote subreddit search is started
 * through the presenter after a 250 ms pause in typing, and its answer returns through
 * updateSearchResults, which replaces the adapter contents. Choosing a row hands a
 * SubscriptionHolder to the event bus and dismisses the dialog. Presenter creation and the
 * lifecycle callbacks are routed through mvpDelegate.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.y;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.event.SubscriptionHolder;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SubscriptionBottomSheetFragment extends BottomSheetDialogFragment
        implements com.b.a.a.a.e_2<SubscriptionView, SubscriptionPresenter>, SubscriptionView {

    @Bind(R.id.subredditSearch)
    EditText subredditSearch;
    @Bind(R.id.clearSubredditSearch)
    View clearSubredditSearch;
    @Bind(R.id.subscriptionRecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.editSubscriptions)
    TextView editSubscriptions;

    private com.b.a.a.a.f<SubscriptionView, SubscriptionPresenter> mvpDelegate = new com.b.a.a.a.g<>(this);

    /**
     * Assigned in h() or a(presenter); the search watcher calls it on every text change.
     */
    SubscriptionPresenter presenter;
    /**
     * Full unfiltered list from the subscription manager; every search filters this list, not what
     * the adapter currently shows.
     */
    List<SubscriptionModel> subscriptions;
    SubscriptionAdapter subscriptionAdapter;

    private DashApplication app = DashApplication.getInstance();
    private EventBus eventBus = app.getBus();
    private AppSettings appSettings = app.getPrefs();
    private SubscriptionManager subscriptionRepository = app.getSubscriptionManager();

    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the dialog is shown and setupBottomSheet runs.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Called from the dialog's show listener set in setupDialog, so the design_bottom_sheet
     * container exists by the time it is looked up.
     */
    private void setupBottomSheet(DialogInterface dialogInterface) {
        // Grab the bottom sheet behavior from the design_bottom_sheet layout it is attached to.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = (FrameLayout) ButterKnife.findById(dialog, R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Refresh the layout once the sheet is expanded.
                    bottomSheet.requestLayout();

                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    a();

                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // Set to expanded state on start depending on app setting.
        if (appSettings.isExpandSubredditList()) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onEditClick(View view) {
        Navigator.openManageSubscriptions(l());
        a();
    }

    /**
     * Builds a SubscriptionHolder around the chosen model and gives it to the event bus, then
     * dismisses the dialog.
     */
    private void onSubscriptionSelected(View view, SubscriptionModel model) {
        eventBus.c(new SubscriptionHolder(model));
        b().dismiss();
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // The null check covers focus arriving before the sheet was shown; the state is
            // changed only when not already expanded.
            if (bottomSheetBehavior != null && bottomSheetBehavior.a() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    private void clearSearch(View view) {
        // Setting empty text fires afterTextChanged, which filters with an empty string and so
        // restores the full list.
        subredditSearch.setText("");
    }

    @Override
    public SubscriptionPresenter h() {
        presenter = new SubscriptionPresenter();
        return presenter;
    }

    @Override
    public SubscriptionPresenter n_() {
        return presenter;
    }

    @Override
    public SubscriptionView n() {
        return this;
    }

    @Override
    public void a(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_subscription_list, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mvpDelegate.a(activity);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        dialog.setOnShowListener((dialogInterface) -> setupBottomSheet(dialogInterface));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpDelegate.a(view, savedInstanceState);
        ButterKnife.bind(this, view);

        subscriptions = subscriptionRepository.getSubscriptions();

        layoutManager = new LinearLayoutManager(l());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with the manager's current subscription selected; the adapter copies the list, so
        // updates never edit subscriptions itself.
        subscriptionAdapter = new SubscriptionAdapter(l(), subscriptions, subscriptionRepository.getCurrentSubscription(), (v, m) -> onSubscriptionSelected(v, m));
        recyclerView.setAdapter(subscriptionAdapter);

        subredditSearch.setOnFocusChangeListener((v, h) -> onSearchFocusChanged(v, h));
        subredditSearch.addTextChangedListener(new TextWatcher() {
            // Bound to the main looper so a delayed remote search runs on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable pendingSearch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims and drops every space, so ' ask reddit ' becomes 'askreddit'.
                String searchString = subredditSearch.getText().toString().trim().replaceAll(" ", "");
                List<SubscriptionModel> filteredSubscriptions = presenter.filterSubscriptions(subscriptions, searchString);

                // Cancelling first means each edit discards the search scheduled by the previous
                // one; only typing that pauses 250 ms with no local match reaches the presenter.
                handler.removeCallbacks(pendingSearch);
                if (filteredSubscriptions.size() == 0) {
                    // searchString is captured here, so the delayed search uses the text as it was
                    // at this edit.
                    pendingSearch = () -> searchSubscriptions(searchString);
                    handler.postDelayed(pendingSearch, 250);
                }

                // An empty match list empties the adapter until remote results arrive.
                subscriptionAdapter.updateItems(filteredSubscriptions);
                recyclerView.a(0);
            }

            void searchSubscriptions(String searchString) {
                presenter.searchRemote(searchString);
            }
        });
        clearSubredditSearch.setOnClickListener(v -> clearSearch(v));
        editSubscriptions.setOnClickListener(v -> onEditClick(v));

    }

    @Override
    public void updateSearchResults(List<SubscriptionModel> favoriteModels, String searchString) {
        // Candidate built from the raw query and compared with SubscriptionModel.equals against
        // the remote names.
        SubscriptionModel go = new SubscriptionModel(searchString);
        if (!favoriteModels.contains(go)) {
            // If go subreddit model isn't in the list, then add it to the end and change the subscription name to include
            // the search name.
            favoriteModels.add(new SubscriptionModel(searchString, getString(R.string.go_to_named_subreddit, searchString)));
        }

        // Replaces the locally filtered rows; the list passed here was built fresh by the
        // presenter, so appending to it above is local to this call.
        subscriptionAdapter.updateItems(favoriteModels);
        recyclerView.a(0);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        mvpDelegate.a(savedInstanceState);
        e(true);
    }

    @Override
    public void d() {
        super.d();
        mvpDelegate.g();
    }

    @Override
    public void d(Bundle outState) {
        super.d(outState);
        mvpDelegate.b(outState);
    }

    @Override
    public void e() {
        super.e();
        mvpDelegate.e();
        // layoutManager and subscriptionAdapter are assigned only in onViewCreated, hence the
        // check; the selected position is -1 when the current subscription is not listed.
        if (layoutManager != null && subscriptionAdapter != null) {
            layoutManager.a(subscriptionAdapter.getSelectedPosition(), 0);
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        mvpDelegate.c(outState);
    }

    @Override
    public void f() {
        super.f();
        mvpDelegate.f();
    }

    @Override
    public boolean o_() {
        y fragmentManager = this.m();
        // False whenever m() returns null; otherwise both conditions must hold.
        boolean isChangingConfiguration = fragmentManager != null && fragmentManager.isChangingConfigurations();
        return this.u() && isChangingConfiguration;
    }

    @Override
    public void w() {
        super.w();
        mvpDelegate.d();
    }

    @Override
    public void x() {
        super.x();
        mvpDelegate.c();
    }

    @Override
    public void y() {
        super.y();
        mvpDelegate.a();
    }

}
