/*
 * Callbacks that an inbox screen adds to a listing view. They report the outcome of marking one
 * message or the whole inbox read, and pass retry data back on failure.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.base.listing.ListingView;
import com.lornebex.reddit.dash.data.state.MessageHolder;
import com.lornebex.reddit.dash.ui.Refreshable;

public interface InboxView<M> extends ListingView<M> {

    void showMarkAllReadSuccess();

    void showMarkAllReadError();

    void showMarkReadError(MessageHolder holder, boolean markedRead, Refreshable listener);

    void showMarkRead(MessageHolder holder, boolean markedRead, Refreshable listener);

}
