/*
 * Renders one subreddit row and forwards taps. The constructor binds the five views and registers
 * the holder as the row's click listener. bind fills the name, unescaped title, optional HTML
 * description, subscribed icon, pluralised subscriber count and age, and keeps the item so onClick
 * can pass it to the listener. Because each branch sets both of its states (description shown or
 * gone, drawable set or cleared), a holder reused for another item keeps nothing from the previous
 * one.
 */
package com.lornebex.reddit.dash.discover;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.aj;
import android.support.v7.widget.du;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.SubredditItem;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.ui.TimeFormatter;
import com.lornebex.reddit.dash.views.HtmlTextView;

import net.dean.jraw.models.Subreddit;
import org.apache.commons.lang3.StringEscapeUtils;

public class SubredditViewHolder extends du implements View.OnClickListener {
    @Bind(R.id.subreddit) TextView name;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.description) HtmlTextView description;
    @Bind(R.id.subscriberCount) TextView subscriberCount;
    @Bind(R.id.age) TextView age;
    private Context context;
    private SubredditClickListener listener;
    private SubredditItem item;

    public SubredditViewHolder(View itemView, Context context, SubredditClickListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);

        this.context = context;
        this.listener = listener;
    }

    public void bind(SubredditItem item) {
        this.item = item;
        final Subreddit subreddit = item.getSubreddit();
        name.setText(subreddit.getDisplayName());
        // The title may hold HTML entities, so it is unescaped first; for example, "&amp;"
        // displays as "&".
        title.setText(StringEscapeUtils.unescapeHtml4(subreddit.getTitle()));

        if (item.getDescriptionSpanned() != null) {
            description.setHtml(item.getDescriptionSpanned());
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        // The raw user_is_subscriber field is checked for null first, so isUserSubscriber is
        // called only when the response carries that field.
        if (subreddit.data("user_is_subscriber") != null && subreddit.isUserSubscriber()) {
            final Drawable icon = aj.a().a(context, R.drawable.ic_subscribed);
            icon.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // created_utc is in seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds; for example, 1,000,000 s becomes 1,000,000,000 ms.
        final long createdMillis = subreddit.getDataNode().a("created_utc").k() * 1000L;

        // intValue picks the plural form, and the count itself fills the format argument.
        subscriberCount.setText(context.getResources()
                .getQuantityString(R.plurals.subreddit_subscriber_count, subreddit.getSubscriberCount().intValue(),
                        subreddit.getSubscriberCount()));
        age.setText(context.getString(R.string.subreddit_age, TimeFormatter.formatElapsed(createdMillis, context)));
    }

    @Override
    public void onClick(View view) {
        // If bind has not run yet, the listener receives a null item.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
