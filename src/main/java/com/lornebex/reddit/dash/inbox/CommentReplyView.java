package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.base.MvpView;

public interface CommentReplyView extends MvpView {

    /**
     * Show the progress dialog while the request runs.
     */
    void showProgressDialog();

    /**
     * Called by CommentReplyPresenter once composing the message has succeeded.
     */
    void showParentDialog();

    /**
     * Show an error message.
     *
     * @param error the exception that made the request fail
     */
    void showReplyError(Throwable error);
}
