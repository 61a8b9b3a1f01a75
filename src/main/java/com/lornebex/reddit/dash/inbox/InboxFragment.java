/*
 * Shows the inbox as a pager of seven tabs under a toolbar, with a floating button that opens the
 * new-message screen. b reads a starting tab number from the "where" argument and builds the tab
 * list. a sets up the toolbar, tints the button icon and installs an InboxPagerAdapter, then links
 * the TabLayout to the pager and jumps to the requested page.
 */
package com.lornebex.reddit.dash.inbox;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.y;
import android.support.v4.view.ViewPager;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.view.View;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that displays a {@link Toolbar}, a {@link FloatingActionButton} and a pager with tabs
 * for the inbox categories.
 */
public class InboxFragment extends BaseFragment {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.fab) FloatingActionButton fab;

    /**
     * 1-based tab number: it stays 0 when there is no arguments bundle and becomes 1 when the
     * bundle has no "where" key.
     */
    private int tabIndex;

    List<InboxTab> tabs;

    @Override
    public void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);
        Bundle args = j();
        if (args != null) {
            tabIndex = args.getInt("where", 1);
        }
        // The seven entries follow the same order as the tab numbers handled in a, where number n
        // selects page n-1; each pairs a string identifier with a localized title.
        tabs = new ArrayList<>();
        tabs.add(new InboxTab("inbox", a(R.string.inbox_all)));
        tabs.add(new InboxTab("unread", a(R.string.inbox_unread)));
        tabs.add(new InboxTab("messages", a(R.string.inbox_messages)));
        tabs.add(new InboxTab("sent", a(R.string.inbox_sent)));
        tabs.add(new InboxTab("comments", a(R.string.inbox_comment_replies)));
        tabs.add(new InboxTab("selfreply", a(R.string.inbox_post_replies)));
        tabs.add(new InboxTab("mentions", a(R.string.inbox_username_mentions)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupToolbar();
        // The message icon is tinted with the theme's toolbarIconColor in SRC_ATOP mode, so the
        // color fills only the icon's own opaque pixels.
        Drawable icon = aj.a().a(l(), R.drawable.ic_message);
        icon.setColorFilter(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor),
                PorterDuff.Mode.SRC_ATOP);
        fab.setImageDrawable(icon);
        fab.setOnClickListener(InboxFragmentClickListener.create(this));
        viewPager.setAdapter(new InboxPagerAdapter(this, m().g()));
        // Called after the adapter is set, because the TabLayout builds its tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Maps the 1-based tab number to a 0-based page, e.g. 3 (Messages) selects page 2. Any
        // value outside 1 to 7, including the 0 left when there are no arguments, matches no
        // branch and leaves the pager on its current page.
        if (tabIndex == 1) {    // All
            viewPager.a(0, false);
        } else if (tabIndex == 2) {    // Unread
            viewPager.a(1, false);
        } else if (tabIndex == 3) {    // Messages
            viewPager.a(2, false);
        } else if (tabIndex == 4) {    // Sent
            viewPager.a(3, false);
        }  else if (tabIndex == 5) {   // Comments
            viewPager.a(4, false);
        } else if (tabIndex == 6) {    // Selfreply
            viewPager.a(5, false);
        } else if (tabIndex == 7) {    // Username mentions
            viewPager.a(6, false);
        }
    }

    /**
     * The host is cast to w, so this fragment must be attached to an activity of that type; the
     * title is R.string.title_activity_inbox.
     */
    private void setupToolbar() {
        y activity = m();
        ((w) activity).a(toolbar);
        ((w) activity).m_().a(true);
        ((w) activity).m_().a(R.string.title_activity_inbox);
    }

    /**
     * Opens the new-message screen through Navigator with the fragment's l(); the clicked view is
     * not used.
     */
    void onFabClicked(final View view) {
        Navigator.openNewMessage(l());
    }

}
