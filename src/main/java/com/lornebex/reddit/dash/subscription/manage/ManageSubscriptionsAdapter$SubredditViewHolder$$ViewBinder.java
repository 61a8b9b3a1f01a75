// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.subscription.manage;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;

public class ManageSubscriptionsAdapter$SubredditViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsAdapter.SubredditViewHolder> extends com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsAdapter$DraggableViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binds container and dragHandle first, so a subreddit row gets the shared drag
    // fields before its own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.subredditName, "field 'subredditName'");
    // castView gives the name view the field's declared type; remove is a plain View, so it is
    // assigned uncast.
    target.subredditName = finder.castView(view, R.id.subredditName, "field 'subredditName'");
    view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
    target.remove = view;
  }

  @Override public void unbind(T target) {
    // The parent clears the drag fields; these lines clear only the name and remove fields bound
    // above.
    super.unbind(target);

    target.subredditName = null;
    target.remove = null;
  }
}
