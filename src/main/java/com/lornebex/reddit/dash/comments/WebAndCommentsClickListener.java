/*
 * Click listener bound to one WebAndCommentsFragment that hands each click, with the clicked View,
 * to the static WebAndCommentsFragment.handleViewClick; instances come only from create, because
 * the constructor is private.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;

final class WebAndCommentsClickListener implements View.OnClickListener
{
    private final WebAndCommentsFragment fragment;

    private WebAndCommentsClickListener(final WebAndCommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final WebAndCommentsFragment fragment)
    {
        return new WebAndCommentsClickListener(fragment);
    }

    @Override
    public void onClick(final View v)
    {
        WebAndCommentsFragment.handleViewClick(fragment, v);
    }
}
