// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.inbox;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;

public class ReplyPrivateMessageFragment$$ViewBinder<T extends com.lornebex.reddit.dash.inbox.ReplyPrivateMessageFragment> extends com.lornebex.reddit.dash.base.reply.ReplyFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder fills the fields inherited from ReplyFragment first; only the recipient
    // field is added here.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recipient, "field 'recipientView'");
    target.recipientView = finder.castView(view, R.id.recipient, "field 'recipientView'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind: the parent clears its fields, then the recipient field is cleared.
    super.unbind(target);

    target.recipientView = null;
  }
}
