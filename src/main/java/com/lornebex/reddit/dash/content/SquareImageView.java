/*
 * Image view that measures itself as a square sized from the width spec, and passes the width as
 * both dimensions when its size changes.
 */
package com.lornebex.reddit.dash.content;

import android.content.Context;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
  final AlbumOverlayFragment fragment;

  public SquareImageView(AlbumOverlayFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With an exact width spec of 300 pixels, size is 300 and the view measures 300 by 300,
    // whatever the height spec asked for.
    int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    setMeasuredDimension(size, size);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, w, oldw, oldh);
  }
}
