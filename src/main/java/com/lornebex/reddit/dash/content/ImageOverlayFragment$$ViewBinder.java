/*
 * Connects each of ImageOverlayFragment's ten bound view fields to the view with the matching id
 * in source, and clears them again. bind looks every id up with findRequiredView, whose string
 * names the field in the error raised when that view is absent. Fields declared as plain View
 * (imageContainer, controls) take the found view directly, and the others pass through castView to
 * their declared type. unbind sets all ten fields back to null, which is what the fragment's
 * progress and load callbacks detect through their null checks once the view is gone.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class ImageOverlayFragment$$ViewBinder<T extends ImageOverlayFragment> implements ViewBinder<T> {
  /**
   * Each lookup is independent of the others, so a new bound view needs one findRequiredView pair
   * here and a matching null assignment in unbind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageContainer, "field 'imageContainer'");
    target.imageContainer = view;
    view = finder.findRequiredView(source, R.id.image, "field 'scaleImageView'");
    target.scaleImageView = finder.castView(view, R.id.image, "field 'scaleImageView'");
    view = finder.findRequiredView(source, R.id.imageFallback, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.imageFallback, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progressBarIndeterminate, "field 'progressBarIndeterminate'");
    target.progressBarIndeterminate = finder.castView(view, R.id.progressBarIndeterminate, "field 'progressBarIndeterminate'");
    view = finder.findRequiredView(source, R.id.controls, "field 'controls'");
    target.controls = view;
    view = finder.findRequiredView(source, R.id.external, "field 'external'");
    target.external = finder.castView(view, R.id.external, "field 'external'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.copy_url, "field 'copyUrl'");
    target.copyUrl = finder.castView(view, R.id.copy_url, "field 'copyUrl'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
  }

  @Override public void unbind(T target) {
    target.imageContainer = null;
    target.scaleImageView = null;
    target.photoView = null;
    target.progressBar = null;
    target.progressBarIndeterminate = null;
    target.controls = null;
    target.external = null;
    target.share = null;
    target.copyUrl = null;
    target.download = null;
  }
}
