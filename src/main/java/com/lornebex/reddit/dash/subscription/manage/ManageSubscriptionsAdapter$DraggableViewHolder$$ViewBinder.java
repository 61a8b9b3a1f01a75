// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.subscription.manage;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The domain, multireddit and subreddit row binders extend this one and call its bind and unbind
 * before their own, so every draggable row gets container and dragHandle.
 */
public class ManageSubscriptionsAdapter$DraggableViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsAdapter.DraggableViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both lookups run against source; the quoted string names the field in the failure message
    // when the id is not found.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.dragHandle, "field 'dragHandle'");
    target.dragHandle = view;
  }

  @Override public void unbind(T target) {
    // Nulling the references after unbind lets the holder let go of the row's views.
    target.container = null;
    target.dragHandle = null;
  }
}
