/*
 * Shows a user's profile as tabs over a view pager, with the username in the toolbar. For a
 * logged-in viewer, a floating button opens a message to that user. b reads the "username" and
 * "where" arguments and builds the tab list: five tabs for every user, plus four more when the
 * profile belongs to the current account. a(View, Bundle) then sets up the toolbar, button and
 * pager and selects the tab chosen by where, so it relies on b having run first.
 */
package com.lornebex.reddit.dash.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.y;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.view.View;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment {
    /**
     * 1-based index of the tab to open. It defaults to 1 when the key is absent and stays 0 when
     * there are no arguments; 0, or any value outside 1 to 9, selects no tab.
     */
    private int where;
    String username;
    /**
     * Rebuilt from scratch each time b runs; each ProfileTab pairs a key with a localized title,
     * and the account tab's key is null.
     */
    List<ProfileTab> tabs; // tabs to use

    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.fab) FloatingActionButton fab;

    private DashApplication app = DashApplication.getInstance();
    private AccountManager2 accountManager = app.getUserRepository();

    /**
     * Addresses the new message to this profile's username; the unused view parameter lets the
     * method serve as a click-listener reference.
     */
    private void openMessages(View view) {
        Navigator.openSendMessage(l(), username);
    }

    private void setupToolbar() {
        // The activity is cast to android.support.v7.a.w, so hosting this fragment in any other
        // kind of activity throws ClassCastException.
        y activity = m();
        ((android.support.v7.a.w) activity).a(toolbar);
        ((android.support.v7.a.w) activity).m_().a(true);
        ((android.support.v7.a.w) activity).m_().a(username);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupToolbar();

        // If authenticated, message fab
        if (accountManager.isLoggedIn()) {
            // The icon is tinted with the theme's toolbarIconColor using SRC_ATOP, which keeps the
            // icon's shape but replaces its colour.
            Drawable messageIcon = aj.a().a(l(), R.drawable.ic_message);
            messageIcon.setColorFilter(ThemeUtil.resolveAttrData(l(),
                    R.attr.toolbarIconColor), PorterDuff.Mode.SRC_ATOP);
            fab.setImageDrawable(messageIcon);
            fab.setOnClickListener(this::openMessages);
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }

        viewPager.setAdapter(new ProfilePagerAdapter(this, m().g()));
        // setupWithViewPager comes after setAdapter so the tab layout can take its tabs from the
        // pager's pages.
        tabLayout.setupWithViewPager(viewPager);

        // Open at the desired tab
        if (where == 1) {
            // Each where value n from 1 to 9 selects page n - 1. For example, where 3 selects page
            // 2, the "comments" entry in tabs. Values 6 to 9 match entries that are added only for
            // the viewer's own profile.
            viewPager.a(0, false);
        } else if (where == 2) {
            viewPager.a(1, false);
        } else if (where == 3) {
            viewPager.a(2, false);
        }
        else if (where == 4) {
            viewPager.a(3, false);
        }
        else if (where == 5) {
            viewPager.a(4, false);
        }
        else if (where == 6) {
            viewPager.a(5, false);
        }
        else if (where == 7) {
            viewPager.a(6, false);
        }
        else if (where == 8) {
            viewPager.a(7, false);
        }
        else if (where == 9) {
            viewPager.a(8, false);
        }

    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);
        Bundle args = j();
        if (args != null) {
            username = args.getString("username");
            where = args.getInt("where", 1);
        }

        // The five tabs shown for every user come first in this fixed order, which is the order
        // that where counts.
        tabs = new ArrayList<>();
        tabs.add(
                new ProfileTab(null, a(R.string.profile_account)));
        tabs.add(
                new ProfileTab("overview", a(R.string.profile_overview)));
        tabs.add(
                new ProfileTab("comments", a(R.string.profile_comments)));
        tabs.add(new ProfileTab("submitted",
                a(R.string.profile_submitted)));
        tabs.add(new ProfileTab("gilded", a(R.string.profile_gilded)));

        // The liked, disliked, hidden and saved tabs are added only when username equals the
        // current account's identifier. A null username never matches, and getCurrentAccount must
        // return an account here or this line throws.
        if (accountManager.getCurrentAccount().getIdentifier().equals(username)) {
            tabs.add(new ProfileTab("liked", a(R.string.profile_upvoted)));
            tabs.add(new ProfileTab("disliked", a(R.string.profile_downvoted)));
            tabs.add(new ProfileTab("hidden", a(R.string.profile_hidden)));
            tabs.add(new ProfileTab("saved", a(R.string.profile_saved)));
        }
    }
}
