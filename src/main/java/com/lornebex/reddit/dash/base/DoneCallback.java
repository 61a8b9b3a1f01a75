/*
 * Callback with one no-argument method, invoked when some work finishes.
 */
package com.lornebex.reddit.dash.base;

public interface DoneCallback {
  void onDone();
}
