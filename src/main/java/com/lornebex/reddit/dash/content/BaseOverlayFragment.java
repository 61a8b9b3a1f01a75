package com.lornebex.reddit.dash.content;

import android.support.v4.app.Fragment;

/**
 * Base fragment for overlay content; finishActivity closes the hosting activity
 */
public abstract class BaseOverlayFragment extends Fragment {

  /**
   * This is the single exit path shared by subclasses, and it delegates to m().finish().
   */
  public void finishActivity() {
    m().finish();
  }
}
