/*
 * Adapter that reads its count, titles and pages from the owning fragment's tabs list on every
 * call, so it always follows that list as it stands. Each a(int) builds a fresh InboxFragment2 and
 * passes it, through g, a Bundle holding that tab's where value under "where".
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.ak;

public class InboxPagerAdapter extends ak {

    final InboxFragment fragment;

    public InboxPagerAdapter(InboxFragment fragment, ae fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        Fragment f = new InboxFragment2();
        Bundle b = new Bundle();
        b.putString("where", fragment.tabs.get(position).getWhere());
        f.g(b);
        return f;
    }

    @Override
    public int b() {
        return fragment.tabs.size();
    }

    @Override
    public CharSequence c(int position) {
        return fragment.tabs.get(position).getTitle();
    }
}
