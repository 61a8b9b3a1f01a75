/*
 * Builds the discover screen: it installs a toolbar through the host activity, feeds a three-tab
 * ViewPager from DiscoverPagerAdapter, and links the ViewPager to the TabLayout. It also inflates
 * a tinted menu whose search item opens DiscoverSearchDialogFragment. The toolbar and pager wiring
 * run in a(View, Bundle) after super.a, because they read the @Bind fields.
 */
package com.lornebex.reddit.dash.discover;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.discover.search.DiscoverSearchDialogFragment;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;

public class DiscoverFragment extends BaseFragment {
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.viewPager) ViewPager viewPager;

    /**
     * The cast throws ClassCastException if m() returns something that is not a w.
     */
    private void setupToolbar() {
        final w activity = (w) m();
        activity.a(toolbar);
        activity.m_().a(true);
        activity.m_().a(R.string.title_activity_discover);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);
        f(true);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupToolbar();
        // The adapter keeps this fragment so that it can read the tab titles from string
        // resources. setupWithViewPager then builds the tabs from the adapter's three titles.
        viewPager.setAdapter(new DiscoverPagerAdapter(this, m().g()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_discover, menu);
        // The tint starts from the theme's toolbarIconColor attribute, resolved against l().
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    /**
     * Only the search item is handled here: it shows a new DiscoverSearchDialogFragment tagged
     * "dialog" through o() and returns true. Every other item returns the superclass result.
     */
    @Override public boolean a_(MenuItem item) {
        final boolean consumed;
        switch (item.getItemId()) {
            case R.id.search:
                DiscoverSearchDialogFragment.newInstance()
                        .a(o(), "dialog");
                consumed = true;
                break;
            default:
                consumed = super.a_(item);
        }
        return consumed;
    }
}
