/*
 * Screen that shows the current account's subscriptions and lets the user remove, add, sync and
 * sort them. The list is built from SubscriptionManager.getSubscriptions(), put into a
 * ManageSubscriptionsAdapter, passed through itemManager.a, and the result is set on the
 * RecyclerView. Dialogs and buttons report back through the callback interfaces this class
 * implements. Each callback starts a repository call and shows progress. On success it reloads the
 * adapter from the repository; on error it shows a Snackbar whose retry action calls the same
 * callback again. When x() runs, the adapter's current order is saved as each model's sort order
 * on a new thread.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.a.w;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.support.v7.widget.cv;
import android.support.v7.widget.dk;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.h6ah4i.android.widget.advrecyclerview.a.k;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.SubscriptionType;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.subscription.manage.dialog.AddDomainDialogFragment;
import com.lornebex.reddit.dash.subscription.manage.dialog.AddSubredditDialogFragment;
import com.lornebex.reddit.dash.subscription.manage.dialog.DomainAddedCallback;
import com.lornebex.reddit.dash.subscription.manage.dialog.RemoveSubredditDialogFragment;
import com.lornebex.reddit.dash.subscription.manage.dialog.SubredditAddedCallback;
import com.lornebex.reddit.dash.subscription.manage.dialog.SubscriptionRemovedCallback;
import com.lornebex.reddit.dash.subscription.manage.dialog.SyncCallback;
import com.lornebex.reddit.dash.subscription.manage.dialog.SyncSubredditsDialogFragment;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.SnappingLinearLayoutManager;

import java.util.Collections;
import java.util.List;

public class ManageSubscriptionsFragment extends BaseFragment implements
		SubscriptionRemoveListener, DomainAddedCallback,
		SubredditAddedCallback, SubscriptionRemovedCallback, SyncCallback {

	/**
	 * The sync progress dialog is shown under this tag and then looked up by it again when the
	 * sync completes or fails, so both sides must use this same value.
	 */
	static String PROGRESS_TAG = "progress";

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.progressBar) ProgressBar progressBar;
	@Bind(R.id.fam) FloatingActionMenu fam;
	@Bind(R.id.addSubreddit) FloatingActionButton addSubreddit;
	@Bind(R.id.addMultireddit) FloatingActionButton addMultireddit;
	@Bind(R.id.addDomain) FloatingActionButton addDomain;
	@Bind(R.id.recyclerView) RecyclerView recyclerView;

	private DashApplication application;
	private AccountManager2 accountManager;
	/**
	 * Source of the displayed list and receiver of every remove, add and refresh call made below.
	 */
	SubscriptionManager repository;
	private k itemManager;
	/**
	 * Set in a(View, Bundle), and read by each callback, by sortAlphabetically and by
	 * saveSortOrder, so those expect the view setup to have run first.
	 */
	ManageSubscriptionsAdapter adapter;
	private cv wrappedAdapter;

	/**
	 * The three services come from the DashApplication singleton at construction, so getInstance()
	 * must already return the application whenever this fragment is created.
	 */
	public ManageSubscriptionsFragment() {
		super();
		this.application = DashApplication.getInstance();
		this.accountManager = application.getUserRepository();
		this.repository = application.getSubscriptionManager();
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_manage_subscriptions;
	}

	@Override public void a(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_manage_subscriptions, menu);
		MenuTinter.forMenu(menu).setInitialValue(
				ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
				.build(m());
	}

	/**
	 * Order of setup: the toolbar first, then the adapter from the repository's current list, then
	 * the item manager wrapping, the layout manager and the adapter on the RecyclerView, and
	 * finally itemManager.a(recyclerView).
	 */
	@Override public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		((w) m()).a(toolbar);
		((w) m()).m_().a(true);
		((w) m()).m_().a(R.string.edit_subscriptions);
		itemManager = new k();
		adapter = new ManageSubscriptionsAdapter(repository.getSubscriptions(),
				this);
		wrappedAdapter = itemManager.a(adapter);
		recyclerView.setLayoutManager(new SnappingLinearLayoutManager(l()));
		recyclerView.setAdapter(wrappedAdapter);
		itemManager.a(recyclerView);
		// A positive dy calls fam.e(true). Zero or a negative dy takes the else branch and calls
		// fam.d(true), so a scroll in either direction always changes the floating menu through
		// one of the two calls.
		recyclerView.a(new dk() {
			@Override public void a(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 0) {
					fam.e(true);
				}
				else {
					fam.d(true);
				}
			}
		});
		// All three add-button icons get the same toolbarIconColor tint in SRC_ATOP mode, which
		// keeps each drawable's alpha shape and replaces its colour.
		int iconColor = ThemeUtil.resolveAttrData(l(),
				R.attr.toolbarIconColor);
		Drawable add_subreddit = aj.a().a(l(),
				R.drawable.ic_subreddit);
		add_subreddit.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		Drawable add_multireddit = aj.a()
				.a(l(), R.drawable.ic_multireddit);
		add_multireddit.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		Drawable add_domain = aj.a().a(l(), R.drawable.ic_link);
		add_domain.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		addSubreddit.setImageDrawable(add_subreddit);
		addMultireddit.setImageDrawable(add_multireddit);
		addDomain.setImageDrawable(add_domain);

		addSubreddit.setOnClickListener(v -> onAddSubredditClick(v));
		addMultireddit.setOnClickListener(v -> onAddMultiredditClick(v));
		addDomain.setOnClickListener(v -> onAddDomainClick(v));
	}

	/**
	 * The confirm dialog gets this fragment as its callback. The actual repository removal happens
	 * in onSubscriptionRemoved below.
	 */
	@Override public void onRemoveRequested(SubscriptionModel subscription) {
		RemoveSubredditDialogFragment.create(subscription, this)
				.a(o(), "dialog");
	}

	/**
	 * keep becomes the subscribed flag for removeSubscription, except that domains always pass
	 * false. Example: a subreddit with keep=true sends subscribed=true, while a domain with
	 * keep=true still sends false.
	 */
	@Override public void onSubscriptionRemoved(final SubscriptionModel model,
			boolean keep) {
		progressBar.setVisibility(View.VISIBLE);
		final boolean subscribed;
		if (model.getSubscriptionType() == SubscriptionType.DOMAIN) {
			subscribed = false;
		}
		else {
			subscribed = keep;
		}
		repository.removeSubscription(accountManager.getCurrentAccount(),
				model.getName(), subscribed).a(d.a.b.a_2.a()).b(d.g.a_2.b())
				.a(new d.c_2() {
					// The adapter is reloaded from the repository's list rather than edited in
					// place, so the rows show whatever the repository holds after the removal.
					@Override public void a() {
						progressBar.setVisibility(View.GONE);
						adapter.setSubscriptions(repository.getSubscriptions());
						adapter.y_();
					}

					@Override public void a(d.l subscription) {

					}

					// The message names the subscription by its display name. The retry action
					// reruns the whole removal for the same model.
					@Override public void a(Throwable e) {
						e.printStackTrace();
						progressBar.setVisibility(View.GONE);
						Snackbar snackbar = Snackbar
								.a(v(), ManageSubscriptionsFragment.this.a(
										R.string.removing_subreddit_failed,
										model.getDisplayName()),
										0);
						snackbar.a(R.string.retry,
								v -> retry(model, subscribed, snackbar, v));
						snackbar.a();
					}

					// subscribed is already resolved, so passing it back as keep gives the same
					// flag on the retried call: false for a domain, and the original keep for any
					// other type.
					final void retry(SubscriptionModel model, boolean subscribed,
							Snackbar snackbar, View v) {
						onSubscriptionRemoved(model, subscribed);
						snackbar.b();
					}
				});
	}

	/**
	 * An empty domain returns at once with no progress bar and no message.
	 */
	@Override public void onDomainAdded(String domain, String domainTitle) {
		if (!domain.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			// Domains are always added with toMulti false and type DOMAIN.
			repository.addSubscriptionOfType(accountManager.getCurrentAccount(), domain,
					domainTitle, false, SubscriptionType.DOMAIN).a(d.a.b.a_2.a()).b(d.g.a_2.b())
					.a(new d.c_2() {
						@Override public void a() {
							progressBar.setVisibility(View.GONE);
							adapter.setSubscriptions(repository.getSubscriptions());
							adapter.y_();
							recyclerView.b(adapter.z_());
						}

						@Override public void a(d.l subscription) {

						}

						@Override public void a(Throwable e) {
							progressBar.setVisibility(View.GONE);
							// Example: a title of null or "" puts the domain string in the error
							// message, and a title of "News" puts "News" in it.
							String add = domainTitle == null || domainTitle.isEmpty()
									? domain
									: domainTitle;
							Snackbar snackbar = Snackbar
									.a(v(), ManageSubscriptionsFragment.this.a(
											R.string.adding_subscription_failed, add),
											0);
							snackbar.a(R.string.retry,
									v -> retry(domain, domainTitle, snackbar, v));
							snackbar.a();
						}

						// Retrying goes back through onDomainAdded, so the empty check, the
						// progress bar and the same repository call all apply again.
						final void retry(String domain, String domainTitle,
								Snackbar snackbar, View v) {
							onDomainAdded(domain, domainTitle);
							snackbar.b();
						}
					});
		}
	}

	/**
	 * Same flow as onDomainAdded, except that the dialog's toMulti value is passed through and the
	 * type is SUBREDDIT. An empty subName does nothing.
	 */
	@Override
	public void onSubredditAdded(String subName, String subTitle, boolean toMulti) {
		if (!subName.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			repository.addSubscriptionOfType(accountManager.getCurrentAccount(),
					subName, subTitle, toMulti, SubscriptionType.SUBREDDIT)
					.a(d.a.b.a_2.a()).b(d.g.a_2.b()).a(new d.c_2() {
				@Override public void a() {
					progressBar.setVisibility(View.GONE);
					adapter.setSubscriptions(repository.getSubscriptions());
					adapter.y_();
					recyclerView.b(adapter.z_());
				}

				@Override public void a(d.l subscription) {

				}

				@Override public void a(Throwable e) {
					progressBar.setVisibility(View.GONE);
					// Falls back to subName when subTitle is null or empty, so the message always
					// names the subscription.
					String add = subTitle == null || subTitle.isEmpty()
							? subName
							: subTitle;
					Snackbar snackbar = Snackbar
							.a(v(), ManageSubscriptionsFragment.this.a(
									R.string.adding_subscription_failed, add),
									0);
					snackbar.a(R.string.retry,
							v -> retry(subName, subTitle, toMulti, snackbar, v));
					snackbar.a();
				}

				final void retry(String subName, String subTitle,
						boolean toMulti, Snackbar snackbar, View v) {
					onSubredditAdded(subName, subTitle, toMulti);
					snackbar.b();
				}
			});
		}
	}

	private void showAddMultiredditMessage() {
		Toast.makeText(l(), "add multireddit", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a progress dialog under PROGRESS_TAG while refreshSubscriptions(reload) runs. Both the
	 * completion and the error path look it up by that tag and cast it to ProgressDialogFragment
	 * before calling a() on it.
	 */
	@Override public void onSyncOptions(boolean reload, boolean toMulti) {
		ProgressDialogFragment.newInstance(a(R.string.syncing_subscriptions))
				.a(o(), PROGRESS_TAG);
		repository.refreshSubscriptions(reload).a(d.a.b.a_2.a()).b(d.g.a_2.b())
				.a(new d.c_2() {
					@Override public void a() {
						((ProgressDialogFragment) o()
								.a(PROGRESS_TAG)).a();
						adapter.setSubscriptions(repository.getSubscriptions());
						// With toMulti the refreshed list keeps the repository's order and the
						// adapter gets y_(). Otherwise the list is put in alphabetical order
						// through sortAlphabetically, which calls y_() itself.
						if (toMulti) {
							adapter.y_();
						}
						else {
							sortAlphabetically();
						}
					}

					@Override public void a(d.l subscription) {

					}

					// The retry action reruns the sync with the same reload and toMulti values,
					// which opens a new progress dialog.
					@Override public void a(Throwable e) {
						((ProgressDialogFragment) o()
								.a(PROGRESS_TAG)).a();
						Snackbar snackbar = Snackbar
								.a(v(), R.string.syncing_subscriptions_failed,
										0);
						snackbar.a(R.string.retry,
								v -> retry(reload, toMulti, snackbar, v));
						snackbar.a();
					}

					final void retry(boolean reload, boolean toMulti,
							Snackbar snackbar, View view) {
						onSyncOptions(reload, toMulti);
						snackbar.b();
					}
				});
	}

	/**
	 * sort_alpha and sync are handled here and return true. Every other item returns whatever the
	 * superclass returns.
	 */
	@Override public boolean a_(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
			case R.id.sort_alpha:
				sortAlphabetically();
				ret = true;
				break;
			case R.id.sync:
				showSyncDialog();
				ret = true;
				break;
			default:
				ret = super.a_(item);
				break;
		}
		return ret;
	}

	private void showSyncDialog() {
		SyncSubredditsDialogFragment dialogFragment = SyncSubredditsDialogFragment
				.create(this);
		dialogFragment.a(o(), "dialog");
	}

	/**
	 * Reached from the sort menu item and after a sync without toMulti. It sorts the list that
	 * adapter.getSubscriptions() returns, in place.
	 */
	final void sortAlphabetically() {
		Collections
				.sort(adapter.getSubscriptions(), SubscriptionComparator.getInstance());
		adapter.y_();
	}

	@Override public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		e(true);
		f(true);
	}

	/**
	 * The null check lets this run when no item manager was created. Clearing the field afterwards
	 * keeps itemManager.b() from running a second time.
	 */
	@Override public void g() {
		if (itemManager != null) {
			itemManager.b();
			itemManager = null;
		}
		super.g();
	}

	/**
	 * itemManager.d() is called without a null check, so it needs the item manager still set. The
	 * save then starts on a separate thread instead of the one that called x().
	 */
	@Override public void x() {
		itemManager.d();
		new Thread(() -> saveSortOrder()).start();
		super.x();
	}

	/**
	 * Each row's index becomes its sort order, so the third row gets 2. All models are saved in
	 * one saveInTx call, and then invalidateCache and warmUpCache run in that order.
	 */
	final void saveSortOrder() {
		List<SubscriptionModel> list = adapter.getSubscriptions();
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSortOrder(i);
		}
		SubscriptionModel.saveInTx(list);
		repository.invalidateCache();
		repository.warmUpCache();
	}

	/**
	 * Each add button first calls fam.c(true) and then opens its dialog or message.
	 */
	private void onAddSubredditClick(View v) {
		fam.c(true);
		showAddSubredditDialog();
	}

	private void showAddSubredditDialog() {
		AddSubredditDialogFragment dialogFragment = AddSubredditDialogFragment
				.create(this);
		dialogFragment.a(o(), "dialog");
	}

	private void onAddMultiredditClick(View v) {
		fam.c(true);
		showAddMultiredditMessage();
	}

	private void onAddDomainClick(View v) {
		fam.c(true);
		showAddDomainDialog();
	}

	private void showAddDomainDialog() {
		AddDomainDialogFragment dialogFragment = AddDomainDialogFragment.create(this);
		dialogFragment.a(o(), "dialog");
	}

	// "all" comes first, then subreddits, multireddits and domains, each
	// ordered by name.
	static int compareSubscriptions(SubscriptionModel a, SubscriptionModel b) {
		int ret;
		// Null names are checked before the "all" test, so the later branches never call equals or
		// compareToIgnoreCase on a null name.
		if (a.getName() == null) {
			ret = -1;
		}
		else if (b.getName() == null) {
			ret = 1;
		}
		else if (a.getName().equals("all")) {
			ret = -1;
		}
		else if (b.getName().equals("all")) {
			ret = 1;
		}
		else if (a.getSubscriptionType() == SubscriptionType.SUBREDDIT) {
			if (b.getSubscriptionType() == SubscriptionType.SUBREDDIT) {
				ret = a.getName().compareToIgnoreCase(b.getDisplayName());
			}
			else {
				ret = -1;
			}
		}
		else if (a.getSubscriptionType() == SubscriptionType.MULTIREDDIT) {
			if (b.getSubscriptionType() == SubscriptionType.SUBREDDIT) {
				ret = 1;
			}
			else if (b.getSubscriptionType() == SubscriptionType.DOMAIN) {
				ret = -1;
			}
			else {
				ret = a.getName().compareToIgnoreCase(b.getDisplayName());
			}
		}
		else if (a.getSubscriptionType() == SubscriptionType.DOMAIN) {
			if (b.getSubscriptionType() == SubscriptionType.DOMAIN) {
				ret = a.getName().compareToIgnoreCase(b.getDisplayName());
			}
			else {
				ret = 1;
			}
		}
		else {
			if (b.getSubscriptionType() != SubscriptionType.SUBREDDIT) {
				ret = a.getName().compareToIgnoreCase(b.getDisplayName());
			}
			else {
				ret = -1;
			}
		}
		return ret;
	}
}
