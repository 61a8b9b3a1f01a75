/*
 * Defers a page-selected dispatch: when run, it hands the page captured at creation to the album
 * overlay fragment's dispatchPageSelected. Both references are fixed by the static factory.
 */
package com.lornebex.reddit.dash.content;

import android.support.v4.view.dm;

final class AlbumPageRunnable implements Runnable {
  private final AlbumOverlayFragment fragment;
  private final dm page;

  private AlbumPageRunnable(AlbumOverlayFragment fragment, dm page) {
    this.fragment = fragment;
    this.page = page;
  }

  public static Runnable create(AlbumOverlayFragment fragment, dm page) {
    return new AlbumPageRunnable(fragment, page);
  }

  @Override
  public void run() {
    fragment.dispatchPageSelected(page);
  }
}
