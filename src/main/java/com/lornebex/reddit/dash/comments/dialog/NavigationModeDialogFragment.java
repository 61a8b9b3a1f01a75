/*
 * Presents the comment filter modes as a list, with a count badge on each, and reports the chosen
 * mode to a NavigationModeListener as a CommentFilter. newInstance stores eight counts and the
 * listener in fields. a(View, Bundle) binds the RecyclerView and gives it an ItemAdapter built by
 * buildItems, with this fragment as the adapter's ItemSelectListener. Each row carries a numeric
 * id from 1 to 10, and onItemClick maps that id back to a CommentFilter, so the ids in buildItems
 * and the switch must stay in step.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentFilter;
import com.lornebex.reddit.dash.views.adapter.BadgeItem;
import com.lornebex.reddit.dash.views.adapter.ItemAdapter;
import com.lornebex.reddit.dash.views.adapter.ItemSelectListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationModeDialogFragment extends w implements ItemSelectListener
{
	@Bind(R.id.recyclerView) RecyclerView recyclerView;
	private NavigationModeListener modeListener;
	protected ItemAdapter adapter;
	/**
	 * Values for the badges: threadCount is always listed, while each other count hides its row
	 * when it is zero or negative.
	 */
	private int threadCount, mineCount, opCount, amaCount, gildedCount, linkCount, adminCount, modCount;

	public static NavigationModeDialogFragment newInstance(int threads, int me, int op, int ama, int gold,
			int link, int admin, int mod, NavigationModeListener modeListener)
	{
		NavigationModeDialogFragment dialog = new NavigationModeDialogFragment();
		dialog.setCounts(threads, me, op, ama, gold, link, admin, mod);
		dialog.setModeListener(modeListener);
		return dialog;
	}

	/*
	 * 1     Threads
	 * 2     Mine
	 * 3     OP
	 * 4     AMA
	 * 5     Gold
	 * 6     Links
	 * 7     Only Admins
	 * 8     Only Mods
	 * 9     Text
	 * 10    Author
	 */
	public ItemAdapter createAdapter()
	{
		// Each call replaces the adapter field with a new adapter built from the counts stored at
		// that moment.
		adapter = new ItemAdapter(buildItems(), this);
		return adapter;
	}

	/**
	 * The row order is fixed: Threads first, then each badge row whose count is above zero in id
	 * order, then the two search rows. Example: threads 40, me 0, op 3 and every other count 0
	 * give rows Threads(40), OP(3), Text and Author, with ids 1, 3, 9 and 10.
	 */
	public List<ListItem> buildItems()
	{
		ArrayList<ListItem> items = new ArrayList<>();
		// Threads is added whatever its count, so a count of 0 still shows a row with badge "0".
		items.add(new BadgeItem(1, aj.a().a(l(), R.drawable.ic_comments), a(R.string.navigation_threads),
				String.valueOf(threadCount), aj.a().a(l(), R.drawable.navigation_mode_background_1)));
		if (mineCount > 0)
			items.add(new BadgeItem(2, aj.a().a(l(), R.drawable.ic_profile), a(R.string.navigation_mine),
					String.valueOf(mineCount),
					aj.a().a(l(), R.drawable.author_mine_background)));
		if (opCount > 0)
			items.add(new BadgeItem(3, aj.a().a(l(), R.drawable.ic_op), a(R.string.navigation_op),
					String.valueOf(opCount),
					aj.a().a(l(), R.drawable.author_op_background)));
		if (amaCount > 0)
			items.add(new BadgeItem(4, aj.a().a(l(), R.drawable.ic_ama), a(R.string.navigation_ama),
					String.valueOf(amaCount),
					aj.a().a(l(), R.drawable.author_op_background)));
		if (gildedCount > 0)
			items.add(new BadgeItem(5, aj.a().a(l(), R.drawable.ic_gilded), a(R.string.navigation_gilded),
					String.valueOf(gildedCount),
					aj.a().a(l(), R.drawable.gilded_background)));
		if (linkCount > 0)
			items.add(new BadgeItem(6, aj.a().a(l(), R.drawable.ic_link), a(R.string.navigation_links),
					String.valueOf(linkCount),
					aj.a().a(l(), R.drawable.navigation_mode_background_1)));
		if (adminCount > 0)
			items.add(new BadgeItem(7, aj.a().a(l(), R.drawable.ic_admin), a(R.string.navigation_admins),
					String.valueOf(adminCount),
					aj.a().a(l(), R.drawable.distinguished_admin_background)));
		if (modCount > 0)
			items.add(new BadgeItem(8, aj.a().a(l(), R.drawable.ic_moderator), a(R.string.navigation_mods),
					String.valueOf(modCount),
					aj.a().a(l(), R.drawable.distinguished_moderator_background)));
		// The two search rows are plain ListItems with no count, and they share the search icon,
		// so only ids 9 and 10 tell them apart.
		items.add(new ListItem(9, aj.a().a(l(), R.drawable.ic_search), a(R.string.navigation_search_text)));
		items.add(new ListItem(10, aj.a().a(l(), R.drawable.ic_search), a(R.string.navigation_search_author)));
		return items;
	}


	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.dialog_list, container, false);
	}

	public void setCounts(int threads, int me, int op, int ama,int gild, int link, int admin, int mod)
	{
		threadCount = threads;
		mineCount = me;
		opCount = op;
		amaCount = ama;
		gildedCount = gild;
		linkCount = link;
		adminCount = admin;
		modCount = mod;
	}

	@Override
	public void a(View view, Bundle savedInstanceState)
	{
		super.a(view, savedInstanceState);
		// recyclerView stays null until this bind, so it must come before the setup lines below.
		ButterKnife.bind(this, view);
		recyclerView.setItemAnimator(null);
		recyclerView.setLayoutManager(new LinearLayoutManager(l()));
		// The adapter is built from the counts as they are now, so a later setCounts call does not
		// change the list unless this runs again.
		recyclerView.setAdapter(createAdapter());
		recyclerView.setHasFixedSize(true);
	}

	public void setModeListener(NavigationModeListener listener)
	{
		modeListener = listener;
	}

	@Override
	public void onItemClick(ListItem item)
	{
		// With no listener set, a click is ignored entirely, including the a() call.
		if (modeListener != null)
		{
			a();
			// Ids match those assigned in buildItems. An id outside 1 to 10 matches no case and
			// reports nothing, though a() has already run.
			switch (item.getId())
			{
				case 1:
					modeListener.onModeSelected(CommentFilter.THREADS);
					break;
				case 2:
					modeListener.onModeSelected(CommentFilter.MINE);
					break;
				case 3:
					modeListener.onModeSelected(CommentFilter.OP);
					break;
				case 4:
					modeListener.onModeSelected(CommentFilter.AMA);
					break;
				case 5:
					modeListener.onModeSelected(CommentFilter.GILDED);
					break;
				case 6:
					modeListener.onModeSelected(CommentFilter.LINKS);
					break;
				case 7:
					modeListener.onModeSelected(CommentFilter.ADMINS);
					break;
				case 8:
					modeListener.onModeSelected(CommentFilter.MODS);
					break;
				case 9:
					modeListener.onModeSelected(CommentFilter.SEARCH_TEXT);
					break;
				case 10:
					modeListener.onModeSelected(CommentFilter.SEARCH_AUTHOR);
					break;
			}
		}
	}

	@Override
	public void b(Bundle savedInstanceState)
	{
		super.b(savedInstanceState);
		e(true);
	}
}
