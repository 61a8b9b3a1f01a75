/*
 * Forwards grid item clicks to the album overlay fragment's onGridItemClick, passing the adapter
 * view, clicked view, position and id unchanged. The constructor is private, so instances come
 * from the static factory.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
  private final AlbumOverlayFragment fragment;

  private AlbumItemClickListener(AlbumOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(AlbumOverlayFragment fragment) {
    return new AlbumItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    fragment.onGridItemClick(adapterView, view, i, l);
  }
}
