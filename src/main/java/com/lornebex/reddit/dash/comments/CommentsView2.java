package com.lornebex.reddit.dash.comments;

/**
 * A single callback that receives a link URL tapped in the comments screen, to be opened.
 */
public interface CommentsView2 {
  void onInput(String url);
}
