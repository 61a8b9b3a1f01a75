/*
 * Binds the YouTube overlay activity's container field to the view with the container id, fails if
 * the layout lacks that id, and nulls the field in unbind.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class YoutubeOverlayActivity$$ViewBinder<T extends com.lornebex.reddit.dash.content.YoutubeOverlayActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
