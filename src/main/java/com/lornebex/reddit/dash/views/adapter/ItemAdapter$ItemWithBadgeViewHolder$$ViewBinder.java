// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.views.adapter;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;

public class ItemAdapter$ItemWithBadgeViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.views.adapter.ItemAdapter.ItemWithBadgeViewHolder> extends com.lornebex.reddit.dash.views.adapter.ItemAdapter$ItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binds imageView and textView first, so a badge row has every plain row field too.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.badgeView, "field 'badgeView'");
    // Only the badge is looked up here; it is required like the views the parent binds.
    target.badgeView = finder.castView(view, R.id.badgeView, "field 'badgeView'");
  }

  @Override public void unbind(T target) {
    // The parent clears the icon and title; only the badge set above is cleared here.
    super.unbind(target);

    target.badgeView = null;
  }
}
