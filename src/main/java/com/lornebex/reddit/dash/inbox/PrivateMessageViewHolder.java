/*
 * Row holder for one private message. bind stores the message, fills the header, subject, HTML
 * body and subject tint, and gives the overflow icon a new PrivateMessageClickListener. The header
 * and the isUser flag both compare the message author with the current account's identifier, so a
 * sent message reads "to" plus the recipient and an incoming one reads "from" plus the author.
 * Tapping the whole row sends the bound message to the reply listener. The holder passes itself to
 * the options dialog as a Refreshable, and its refresh only recomputes the subject tint from the
 * read flag.
 */
package com.lornebex.reddit.dash.inbox;

import android.content.Context;
import android.support.v7.widget.du;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.PrivateMessageItem;
import com.lornebex.reddit.dash.inbox.options.MessageOptionsFragment;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.HtmlTextView;

public class PrivateMessageViewHolder extends du
        implements View.OnClickListener, Refreshable {

    /**
     * Shared by all holders and fetched once when the class loads; the current account is asked
     * for on each bind, so an account switch affects rows bound afterwards.
     */
    public static final DashApplication application = DashApplication.getInstance();
    public static final AccountManager2 accountManager = application.getUserRepository();

    @Bind(R.id.subjectIcon) ImageView subjectIcon;
    @Bind(R.id.subject) TextView subject;
    @Bind(R.id.header) TextView header;
    @Bind(R.id.body) HtmlTextView body;
    @Bind(R.id.more) ImageView more;

    private Context context;
    private PrivateMessageReplyListener listener;
    private PrivateMessageActionListener callback;
    private PrivateMessageItem message;

    public PrivateMessageViewHolder(View itemView, Context context,
                                    PrivateMessageReplyListener listener
                                    , PrivateMessageActionListener callback) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;
        itemView.setOnClickListener(this);
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Builds the from/to label, styled author, separator and timestamp in one
     * SpannableStringBuilder so the author label keeps its spans; message must already be set, and
     * only bind calls this.
     */
    private void updateHeader() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // If the signed-in account wrote the message, the other party shown is the recipient;
        // otherwise it is the author. Both labels use the message's distinguished status.
        if (message.getAuthor().equals(accountManager.getCurrentAccount().getIdentifier())) {
            builder.append(context.getString(R.string.private_message_to)).append(" ");
            builder.append(TextStyler.authorLabel(context, message.getRecipient(), message.getDistinguishedStatus(), false, false));
        } else {
            builder.append(context.getString(R.string.private_message_from)).append(" ");
            builder.append(TextStyler.authorLabel(context, message.getAuthor(), message.getDistinguishedStatus(), false, false));
        }

        builder.append(" ").append(context.getString(R.string.separator)).append(" ");
        builder.append(TextStyler.formatTimestamp(context, message.getCreated().getTime()));

        header.setText(builder);
    }

    /**
     * The flag is passed straight to newInstance; context is cast to android.support.v7.a.w, so a
     * holder built with any other Context throws ClassCastException here.
     */
    void showDialog(PrivateMessageItem comment, boolean isUser, View anchorView) {
        if (isUser) {
            MessageOptionsFragment.newInstance(comment, true, callback, this).a(((android.support.v7.a.w) context).g(), "dialog");
        } else {
            MessageOptionsFragment.newInstance(comment, false, callback, this).a(((android.support.v7.a.w) context).g(), "dialog");
        }
    }

    /**
     * Unread messages get the accent colour on both icon and subject; read ones use the theme's
     * icon colour and secondary text colour.
     */
    private void updateSubjectColor() {
        if (message.isRead()) {
            subjectIcon.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.iconsColor));
            subject.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.textColorSecondary));
        } else {
            subjectIcon.setColorFilter(ThemeUtil.resolveAttrData(context, R.attr.colorAccent));
            subject.setTextColor(ThemeUtil.resolveAttrData(context, R.attr.colorAccent));
        }
    }

    @Override
    public void refresh() {
        updateSubjectColor();
    }

    public void bind(PrivateMessageItem message) {
        this.message = message;
        updateHeader();

        // Same author test as updateHeader, computed again for the overflow listener so the
        // options dialog knows whether the message is the user's own.
        boolean isUser = message.getAuthor().equals(accountManager.getCurrentAccount().getIdentifier());

        subject.setText(message.getSubject());
        body.setHtml(message.getBodySpanned());

        more.setOnClickListener(PrivateMessageClickListener.create(this, message, isUser));

        updateSubjectColor();
    }

    /**
     * Before the first bind message is null, so the listener would receive null.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onReply(message);
        }
    }
}
