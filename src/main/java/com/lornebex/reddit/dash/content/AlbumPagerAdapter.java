/*
 * Builds one page fragment per media item of an album, using a video fragment on the MP4 url for
 * videos and an image fragment on the plain url otherwise. It also keeps a map of the positions
 * that currently have a live fragment, so the overlay can reach the page on screen through
 * getFragment.
 */
package com.lornebex.reddit.dash.content;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.content.model.Album;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.model.VideoFormat;

class AlbumPagerAdapter extends ak {
  final AlbumOverlayFragment fragment;
  private Album album;
  private SparseArray<Fragment> fragments;

  public AlbumPagerAdapter(AlbumOverlayFragment fragment, android.support.v4.app.ae fm, Album album) {
    super(fm);
    this.fragment = fragment;
    this.album = album;
    // The initial capacity comes from b(), which reads album, so album must be assigned before
    // this line.
    fragments = new SparseArray<>(b());
  }

  @Override public Fragment a(int position) {
    Media media = album.getMedia().get(position);
    return media.isVideo() ? VideoOverlayFragment.newInstance(media.getUrl(VideoFormat.MP4)) : ImageOverlayFragment.newInstance(media.getUrl());
  }

  @Override public Object a(ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.a(container, position);
    // Records the fragment under its position so getFragment can return it; the three-argument a
    // removes the entry before calling super.
    fragments.put(position, fragment);
    return fragment;
  }

  @Override public void a(ViewGroup container, int position, Object object) {
    fragments.remove(position);
    super.a(container, position, object);
  }

  @Override public int b() {
    return album.getMedia().size();
  }

  /**
   * Returns null for a position with no recorded fragment, such as one never created or already
   * removed.
   */
  public Fragment getFragment(int position) {
    return fragments.get(position);
  }
}
