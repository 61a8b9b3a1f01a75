/*
 * Fills the video overlay fragment's ten view fields by looking up each id in the given source,
 * casting the result where the field has a specific widget type. bind has to run on an inflated
 * layout, which the fragment does straight after inflating. Each lookup is required, so a layout
 * missing any id fails inside bind, with the quoted field name in the error. unbind sets the same
 * ten fields back to null.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class VideoOverlayFragment$$ViewBinder<T extends com.lornebex.reddit.dash.content.VideoOverlayFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // videoContainer and shutterView are plain View fields, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.videoContainer, "field 'videoContainer'");
    target.videoContainer = view;
    view = finder.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
    target.videoFrame = finder.castView(view, R.id.video_frame, "field 'videoFrame'");
    view = finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surface_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.shutter, "field 'shutterView'");
    target.shutterView = view;
    view = finder.findRequiredView(source, R.id.external, "field 'external'");
    target.external = finder.castView(view, R.id.external, "field 'external'");
    view = finder.findRequiredView(source, R.id.controls, "field 'controls'");
    target.controls = finder.castView(view, R.id.controls, "field 'controls'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.copy_url, "field 'copyUrl'");
    target.copyUrl = finder.castView(view, R.id.copy_url, "field 'copyUrl'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears each field that bind sets; keep the two lists in step when a view is added.
   */
  @Override public void unbind(T target) {
    target.videoContainer = null;
    target.videoFrame = null;
    target.surfaceView = null;
    target.shutterView = null;
    target.external = null;
    target.controls = null;
    target.share = null;
    target.copyUrl = null;
    target.download = null;
    target.progressBar = null;
  }
}
