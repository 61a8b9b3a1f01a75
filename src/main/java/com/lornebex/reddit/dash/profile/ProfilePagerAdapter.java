/*
 * Supplies the profile pager with one page per entry in the owning ProfileFragment's tabs, each
 * titled by its tab. Page 0 is an AccountFragment given only the username. Every other page is a
 * ContributionsFragment that also gets the tab's where, under the keys ContributionsFragment
 * reads.
 */
package com.lornebex.reddit.dash.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.ak;

public class ProfilePagerAdapter extends ak {

    final ProfileFragment fragment;

    public ProfilePagerAdapter(ProfileFragment fragment, ae fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {

        Bundle bundle = new Bundle();
        bundle.putString("username", fragment.username);

        Fragment fragment;
        if (position == 0) {
            fragment = new AccountFragment();
        } else {
            fragment = new ContributionsFragment();
            // The local variable shadows the field, so this.fragment is needed to reach the tabs.
            bundle.putString("where", this.fragment.tabs.get(position).getWhere());
        }
        fragment.g(bundle);
        return fragment;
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
