package com.lornebex.reddit.dash.comments;

/**
 * A single callback that receives a submission id as a plain string.
 */
public interface CommentsView2 {
  void onInput(String submissionId);
}
