/*
 * Supplies the three discover tabs. a(int) builds a fresh fragment per position with its arguments
 * bundle, and c(int) reads the matching title through the owning fragment.
 */
package com.lornebex.reddit.dash.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.ak;

import com.lornebex.reddit.dash.R;

public class DiscoverPagerAdapter extends ak {
    final DiscoverFragment fragment;

    public DiscoverPagerAdapter(DiscoverFragment fragment, ae fm) {
        super(fm);
        this.fragment = fragment;
    }

    /**
     * Position 0 gives a listing with "where" set to "popular", and 1 gives a TrendingFragment
     * with an empty bundle. Any other position gives a listing with "new"; for example, position 2
     * gives SubredditListingFragment with where="new".
     */
    @Override public Fragment a(int position) {
        final Bundle data = new Bundle();
        final Fragment result;

        if (position == 0) {
            result = new SubredditListingFragment();
            data.putString("where", "popular");
        } else if (position == 1) {
            result = new TrendingFragment();
        } else {
            result = new SubredditListingFragment();
            data.putString("where", "new");
        }

        result.g(data);
        return result;
    }

    @Override public int b() {
        // a(int) sends every position above 1 to "new", while c(int) titles only position 2 as new
        // and treats other positions as popular. With the count fixed at 3, the two methods agree.
        return 3;
    }

    @Override public CharSequence c(int position) {
        final String title;

        switch(position) {
            case 1:
                title = fragment.a(R.string.discover_trending);
                break;
            case 2:
                title = fragment.a(R.string.discover_new);
                break;
            default:
                title = fragment.a(R.string.discover_popular);
        }

        return title;
    }
}
