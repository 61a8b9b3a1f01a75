/*
 * Loads inbox pages and changes read status on the server for an InboxView. loadListing pulls the
 * next page from an InboxPaginator fixed to one folder, converts each Message to a comment item or
 * a private-message item, and hands the list to the view. markRead changes the item first and
 * reverts it if the server call fails, while markAllRead waits for success before the view changes
 * anything. Mark-read requests can also arrive as SessionHolder events once attachView has run.
 */
package com.lornebex.reddit.dash.inbox;

import java.util.ArrayList;
import java.util.List;

import com.lornebex.reddit.dash.base.listing.ListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.event.SessionHolder;
import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.data.state.MessageHolder;
import com.lornebex.reddit.dash.data.state.MessageItem;
import com.lornebex.reddit.dash.data.state.PrivateMessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Message;
import net.dean.jraw.models.PrivateMessage;
import net.dean.jraw.paginators.InboxPaginator;
import net.dean.jraw.paginators.Paginator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxPresenter extends ListingPresenter<InboxView<MessageItem>> {

    /**
     * Shared with the base class through getPaginator; its folder is fixed by the constructor's
     * where argument.
     */
    protected InboxPaginator paginator;

    public InboxPresenter(EventBus eventBus, AccountManager2 dataStore, RedditClient redditClient, String where) {
        super(eventBus, dataStore);

        this.paginator = new InboxPaginator(redditClient, where);
    }


    /**
     * Convert a {@link Listing} of {@link Message}s into {@link MessageItem}s.
     *
     * @param listing the {@link Message} {@link Listing} to convert
     * @return the converted {@link MessageItem}s
     */
    static d.d_2 toStateList(Listing<Message> listing) {
        // The listing's order is kept, and the list is sized to the page up front. Every message
        // that is not a CommentMessage is cast to PrivateMessage. For example, a page of three
        // messages with one comment reply gives one CommentMessageItem and two
        // PrivateMessageItems.
        List<Message> messages = listing.getChildren();
        List<MessageItem> items = new ArrayList<>(messages.size());

        for (Message msg : messages) {
            if (msg instanceof CommentMessage) {
                items.add(new CommentMessageItem((CommentMessage) msg));
            } else {
                items.add(new PrivateMessageItem((PrivateMessage) msg));
            }

        }

        return d.d_2.a(items);
    }

    @Override
    public void loadListing(final boolean refresh, final boolean fetchUser) {
        super.loadListing(refresh, fetchUser);
        // hasMore is inherited; when it is false the base call still runs, but no request is made.
        if (hasMore) {

            // Create observable for the paginated request
            RedditApi.nextInboxPage(paginator)
                    .a(listing -> toStateList((Listing<Message>) listing))
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new d.k<List<MessageItem>>() {
                        @Override
                        public void A_() {
                            // On completion the folder name is passed to e.a.a_2.a before loading
                            // is hidden.
                            e.a.a_2.a("Inbox page " + paginator.getWhere());
                            if (InboxPresenter.this.b()) {
                                InboxPresenter.this.a().hideLoading();
                            }
                        }

                        @Override
                        public void a(Throwable e) {
                            if (InboxPresenter.this.b()) {
                                if (!fetchUser) {
                                    InboxPresenter.this.a().showNoItems();
                                } else {
                                    InboxPresenter.this.a().hideError();
                                }

                                InboxPresenter.this.a().showError(e, fetchUser);
                            }
                        }

                        @Override
                        public void a(List<MessageItem> items) {
                            if (InboxPresenter.this.b()) {
                                InboxPresenter.this.a().showItems(items);
                            }
                        }
                    });
        }
    }

    @Override
    protected Paginator getPaginator() {
        return paginator;
    }

    public void markRead(final MessageHolder holder, final boolean markedRead, final Refreshable listener) {
        // Optimistically toggle read status
        holder.setRead(markedRead);
        if (b()) {
            a().showMarkRead(holder, markedRead, listener);
        }

        // Try to make the change server side
        RedditApi.setMessagesRead(markedRead, holder.getMessage()) // using the varargs overload
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(d.l s) {
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                        // Revert the read status
                        holder.setRead(!markedRead);

                        // Notify the view
                        if (InboxPresenter.this.b()) {
                            InboxPresenter.this.a().showMarkReadError(holder, markedRead, listener);
                        }
                    }
                });

    }

    public void markAllRead() {
        // Try to make the change server side
        RedditApi.markAllMessagesRead()
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a() {
                        // Notify the view
                        if (InboxPresenter.this.b()) {
                            InboxPresenter.this.a().showMarkAllReadSuccess();
                        }
                    }

                    @Override
                    public void a(d.l s) {
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                        // Notify the view
                        if (InboxPresenter.this.b()) {
                            InboxPresenter.this.a().showMarkAllReadError();
                        }
                    }
                });

    }

    @Override
    public void attachView(InboxView<MessageItem> view) {
        super.attachView(view);

        // register presenter with eventbus
        eventBus.a(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // unregister presenter from eventbus
        eventBus.b(this);
    }

    /**
     * Delivered on the main thread, as ThreadMode.MAIN requires. The session is used as the holder
     * and isEnabled as the new read status, so an event with isEnabled false marks the message
     * unread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkReadMessageEvent(SessionHolder event) {
        markRead(event.getSession(), event.isEnabled(), event.getListener());
    }

}
