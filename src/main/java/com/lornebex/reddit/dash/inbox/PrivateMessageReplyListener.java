/*
 * Contract for starting a reply to a private message item without a callback.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.PrivateMessageItem;

public interface PrivateMessageReplyListener {
	void onReply(PrivateMessageItem message);
}
