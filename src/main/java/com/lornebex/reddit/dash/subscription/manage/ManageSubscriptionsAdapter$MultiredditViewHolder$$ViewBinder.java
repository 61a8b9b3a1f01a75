// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.subscription.manage;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;

public class ManageSubscriptionsAdapter$MultiredditViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsAdapter.MultiredditViewHolder> extends com.lornebex.reddit.dash.subscription.manage.ManageSubscriptionsAdapter$DraggableViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binds container and dragHandle first, so a multireddit row gets the shared drag
    // fields before its own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.multiredditName, "field 'multiredditName'");
    // castView gives the name view the field's declared type; edit is a plain View, so it is
    // assigned uncast.
    target.multiredditName = finder.castView(view, R.id.multiredditName, "field 'multiredditName'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = view;
  }

  @Override public void unbind(T target) {
    // The parent clears container and dragHandle; these lines clear only the name and edit fields
    // bound above.
    super.unbind(target);

    target.multiredditName = null;
    target.edit = null;
  }
}
