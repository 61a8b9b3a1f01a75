/*
 * Base screen for the overlays. It inflates activity_overlay, binds the toolbar and caption views,
 * and styles the toolbar black with a white-tinted close icon that finishes the activity.
 * Subclasses call super.onCreate and then add their own fragment through fragmentManager, as
 * VideoOverlayActivity does. They fill in title, subtitle and caption through the setters. Every
 * finish, from the close icon or elsewhere, plays the activity_close animations.
 */
package com.lornebex.reddit.dash.content;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public abstract class OverlayActivity extends android.support.v7.a.w {
    protected FragmentManager fragmentManager;
    protected Fragment fragment;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.subtitle)
    TextView subtitle;

    @Bind(R.id.caption)
    TextView caption;

    @Bind(R.id.captionDivider)
    View captionDivider;

    void onNavigationClicked(View view) {
        finish();
    }

    final void showCaptionDialog(String title, String message, View v) {
        CaptionDialogFragment dialog = CaptionDialogFragment.newInstance(title, message);
        dialog.a(g(), "caption");
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * The divider is shown even when the caption is empty. Only a non-empty caption gets a click
     * listener, which opens a CaptionDialogFragment titled with url.
     */
    public void setCaption(String url, String captionText) {
        captionDivider.setVisibility(View.VISIBLE);
        caption.setText(captionText);

        if (captionText == null || captionText.isEmpty()) {
            caption.setOnClickListener(null);
        } else {
            caption.setOnClickListener(v -> showCaptionDialog(url, captionText, v));
        }
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    /**
     * overridePendingTransition has to follow super.finish() to set the closing transition.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    /**
     * Only the fragment field is checked here, so a subclass must assign it for its fragment to
     * handle back.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null && fragment instanceof BaseOverlayFragment) {
            ((BaseOverlayFragment) fragment).finishActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        ButterKnife.bind(this);

        a(toolbar);
        toolbar.setBackgroundColor(Color.BLACK);
        Drawable close = aj.a().a(this, R.drawable.ic_close);
        close.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(close);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        // Clears the toolbar's own title; the text appears in the separate title view set by
        // setTitleText.
        toolbar.setTitle(null);
        fragmentManager = g();
    }
}
