/*
 * Contract for replying to a private message item while passing a Refreshable along with it.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.PrivateMessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

public interface PrivateMessageActionListener {
	void onReplyWithCallback(PrivateMessageItem message, Refreshable listener);
}
