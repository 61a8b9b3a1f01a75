/*
 * Builds the option list for one private message and carries out the option the user picks.
 * outgoing decides whose name is shown and opened, the recipient for sent messages and the author
 * for received ones, and it hides the read toggle for sent messages. getItems and onItemClick
 * share numeric ids: 1 is the profile, 2 is reply, 3 is the read toggle, and 4 is a copy group
 * whose children 5 and 6 copy the subject and the body. newInstance sets message, outgoing,
 * listener and dataSource before the sheet is used.
 */
package com.lornebex.reddit.dash.inbox.options;

import android.content.Context;
import android.support.v7.widget.aj;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.MoreBottomSheetDialogFragment;
import com.lornebex.reddit.dash.data.event.SessionHolder;
import com.lornebex.reddit.dash.data.state.PrivateMessageItem;
import com.lornebex.reddit.dash.inbox.PrivateMessageActionListener;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.views.adapter.ChildItem;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.c_2;

public class MessageOptionsFragment extends MoreBottomSheetDialogFragment implements ItemClickListener {
    private DashApplication application;
    private c_2 eventBus;
    private PrivateMessageItem message;
    private PrivateMessageActionListener listener;
    private Refreshable dataSource;
    private boolean outgoing;

    public MessageOptionsFragment() {
        this.application = DashApplication.getInstance();
        this.eventBus = this.application.getBus();
    }

    /**
     * Sets all four fields together. A fragment made with the bare constructor has a null message
     * and therefore an empty option list.
     */
    public static MessageOptionsFragment newInstance(PrivateMessageItem message, boolean outgoing, PrivateMessageActionListener listener, Refreshable dataSource) {
        MessageOptionsFragment f = new MessageOptionsFragment();
        f.setMessage(message);
        f.setOutgoing(outgoing);
        f.setListener(listener);
        f.setDataSource(dataSource);
        return f;
    }

    @Override
    public List<GroupItem> getItems() {
        if (message == null) {
            return new ArrayList<>();
        }
        // blank icon shared by the copy sub-items
        com.mikepenz.iconics.b_2 blankIcon = new com.mikepenz.iconics.b_2(this.l(), Character.valueOf(' '));
        Context context = this.l();
        // Example: for a sent message outgoing is true, so the profile entry names and opens the
        // recipient instead of the author.
        String userName = this.outgoing ? this.message.getRecipient() : this.message.getAuthor();
        ArrayList list = new ArrayList();
        list.add(new GroupItem(1, aj.a().a(context, R.drawable.ic_profile), context.getString(R.string.user_profile, new Object[]{userName})));
        list.add(new GroupItem(2, aj.a().a(context, R.drawable.ic_reply), context.getString(R.string.private_message_reply)));
        // Read state is offered only for received messages. With outgoing true the list holds only
        // ids 1, 2 and 4.
        if (!this.outgoing) {
            list.add(new GroupItem(3, aj.a().a(context, R.drawable.ic_mark_read), context.getString(this.message.isRead() ? R.string.private_message_mark_unread : R.string.private_message_mark_read)));
        }

        // Copy is a parent entry. Its two children, with ids 5 and 6, are the entries that copy
        // anything.
        list.add(new GroupItem(4, aj.a().a(context, R.drawable.ic_copy), context.getString(R.string.copy_ellipsis), new ChildItem[]{new ChildItem(5, blankIcon, context.getString(R.string.private_message_copy_subject)), new ChildItem(6, blankIcon, context.getString(R.string.private_message_copy_text))}));
        return list;
    }

    public void setDataSource(Refreshable dataSource) {
        this.dataSource = dataSource;
    }

    public void setMessage(PrivateMessageItem message) {
        this.message = message;
    }

    public void setListener(PrivateMessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ListItem item) {
        Context context = this.l();
        // Chosen the same way as in getItems, so the profile that opens matches the name on the
        // label.
        String userName = this.outgoing ? this.message.getRecipient() : this.message.getAuthor();
        switch (item.getId()) {
            case 1:
                this.a();
                Navigator.openUserProfile(context, userName);
                return;
            case 2:
                this.a();
                if (this.listener != null) {
                    this.listener.onReplyWithCallback(this.message, this.dataSource);
                }

                return;
            case 3:
                this.a();
                // Only reachable for received messages, since id 3 is not listed when outgoing is
                // true. The SessionHolder carries the negated read flag.
                this.eventBus.c(new SessionHolder(this.message, !this.message.isRead(), this.dataSource));
                return;
            // Id 4, the copy parent, and any unknown id return without calling a() and without any
            // action.
            case 4:
            default:
                return;
            case 5:
                this.a();
                // Subject and body are copied untrimmed, each with its own clipboard label and
                // confirmation text.
                AppUtils.copyToClipboard(context, "reddit message subject", this.message.getSubject());
                Toast.makeText(context, this.a(R.string.private_message_subject_copied), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                this.a();
                AppUtils.copyToClipboard(context, "reddit message text", this.message.getBody());
                Toast.makeText(context, this.a(R.string.private_message_text_copied), Toast.LENGTH_SHORT).show();
        }
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }
}
