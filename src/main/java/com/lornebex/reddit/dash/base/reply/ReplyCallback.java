/*
 * Both outcomes carry back the contribution that was replied to and the markdown that was sent.
 * Success also gets the reply id, and failure gets the error.
 */
package com.lornebex.reddit.dash.base.reply;

import net.dean.jraw.models.Contribution;

// Callback for onSuccess/onFailure of reply submission
public interface ReplyCallback<T extends Contribution> {
    void onSuccess(T contribution, String replyId, String markdown);

    void onFailure(Throwable error, T contribution, String markdown);
}
