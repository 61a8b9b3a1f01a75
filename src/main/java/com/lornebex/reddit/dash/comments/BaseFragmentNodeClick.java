/*
 * Click listener bound to one CommentNode, a string and a Snackbar, all fixed at creation. A click
 * sends them, with the view, to BaseCommentsFragment.access$3300.
 */
package com.lornebex.reddit.dash.comments;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import net.dean.jraw.models.CommentNode;

final class BaseFragmentNodeClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private final CommentNode node;

  /**
   * Kept alongside the node and passed through unread; this class never inspects or changes it.
   */
  private final String text;

  private final Snackbar snackbar;

  private BaseFragmentNodeClick(BaseCommentsFragment fragment, CommentNode node, String text,
      Snackbar snackbar) {
    this.fragment = fragment;
    this.node = node;
    this.text = text;
    this.snackbar = snackbar;
  }

  public static OnClickListener create(BaseCommentsFragment fragment, CommentNode node,
      String text, Snackbar snackbar) {
    return new BaseFragmentNodeClick(fragment, node, text, snackbar);
  }

  @Override
  public void onClick(View view) {
    // The fields are final, so the fragment receives the same node, text and snackbar on every
    // click.
    BaseCommentsFragment.access$3300(fragment, node, text, snackbar, view);
  }
}
