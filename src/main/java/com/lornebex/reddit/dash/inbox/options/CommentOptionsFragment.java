/*
 * Builds the option list for one inbox comment reply and carries out the option the user picks.
 * getItems returns five GroupItem entries with ids 1 to 5, and onItemClick switches on the same
 * ids, so a new option needs a matching id in both places. The comment, listener and dataSource
 * are set through newInstance before use. Profile and thread options open through Navigator, reply
 * goes to the MessageDialogHandler, and the read toggle sends a SessionHolder to eventBus.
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
import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.inbox.MessageDialogHandler;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.c_2;

public class CommentOptionsFragment extends MoreBottomSheetDialogFragment implements ItemClickListener {
    private DashApplication application;
    private c_2 eventBus;
    private CommentMessageItem comment;
    private MessageDialogHandler listener;
    private Refreshable dataSource;

    /**
     * Takes the bus from DashApplication.getInstance().getBus() at construction, so read-state
     * changes from every instance go to that bus.
     */
    public CommentOptionsFragment() {
        this.application = DashApplication.getInstance();
        this.eventBus = this.application.getBus();
    }

    public static com.lornebex.reddit.dash.inbox.options.CommentOptionsFragment newInstance(CommentMessageItem comment, MessageDialogHandler listener, Refreshable dataSource) {
        com.lornebex.reddit.dash.inbox.options.CommentOptionsFragment f = new com.lornebex.reddit.dash.inbox.options.CommentOptionsFragment();
        f.setComment(comment);
        f.setListener(listener);
        f.setDataSource(dataSource);
        return f;
    }

    @Override
    public List<GroupItem> getItems() {
        // Without a comment the sheet gets an empty list, because every label below except the
        // thread and reply ones needs the comment's author or read state.
        if (comment == null) {
            return new ArrayList<>();
        }
        Context context = this.l();
        ArrayList list = new ArrayList();
        list.add(new GroupItem(1, aj.a().a(context, R.drawable.ic_profile), context.getString(R.string.user_profile, new Object[]{this.comment.getAuthor()})));
        list.add(new GroupItem(2, aj.a().a(context, R.drawable.ic_comments), context.getString(R.string.comment_message_full_thread)));
        list.add(new GroupItem(3, aj.a().a(context, R.drawable.ic_reply), context.getString(R.string.comment_message_reply)));
        // The label follows the current state, matching the negated flag sent for id 4: a read
        // comment offers mark unread and an unread one offers mark read.
        list.add(new GroupItem(4, aj.a().a(context, R.drawable.ic_mark_read), context.getString(this.comment.isRead() ? R.string.comment_message_mark_unread : R.string.comment_message_mark_read)));
        list.add(new GroupItem(5, aj.a().a(context, R.drawable.ic_copy), context.getString(R.string.comment_message_copy_text)));
        return list;
    }

    public void setDataSource(Refreshable dataSource) {
        this.dataSource = dataSource;
    }

    public void setComment(CommentMessageItem comment) {
        this.comment = comment;
    }

    public void setListener(MessageDialogHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onItemClick(ListItem item) {
        Context context = this.l();
        this.a();
        // Both values are computed before the switch for every option. The body is used only by id
        // 5, and the post id, parsed from the comment message, only by id 2.
        String body = this.comment.getBody().trim();
        String postId = TextStyler.extractPostId(this.comment.getCommentMessage());
        switch (item.getId()) {
            case 1:
                Navigator.openUserProfile(context, this.comment.getAuthor());
                return;
            case 2:
                Navigator.openComments(context, this.comment.getSubreddit(), postId, (String) null, false);
                return;
            case 3:
                // Reply needs a handler; with a null listener this option does nothing.
                if (this.listener != null) {
                    this.listener.onReply(this.comment, this.dataSource);
                }

                return;
            case 4:
                // Sends the inverse of the current flag, and dataSource travels with it. For
                // example, for an unread comment isRead() is false, so the SessionHolder carries
                // true.
                this.eventBus.c(new SessionHolder(this.comment, !this.comment.isRead(), this.dataSource));
                return;
            case 5:
                // The trimmed body is copied, so leading and trailing whitespace does not reach
                // the clipboard.
                AppUtils.copyToClipboard(context, "reddit comment reply", body);
                Toast.makeText(context, this.a(R.string.comment_message_text_copied), Toast.LENGTH_SHORT).show();
            default:
        }
    }
}
