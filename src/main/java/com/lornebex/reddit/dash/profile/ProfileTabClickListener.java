/*
 * Passes a click and its view to ProfileFragment.access$3000 for the fragment captured by create,
 * the only way to build one.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

final class ProfileTabClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    private ProfileTabClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new ProfileTabClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ProfileFragment.access$3000(fragment, view);
    }
}
