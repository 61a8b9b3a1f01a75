/*
 * Callbacks that the reply screen implements so that ReplyPresenter can show progress, errors and
 * the response for a sent reply.
 */
package com.lornebex.reddit.dash.base.reply;

import com.lornebex.reddit.dash.base.MvpView;

public interface ReplyView extends MvpView {

    public void showLoading();

    public void showError(Throwable throwable);

    public void onReplySent(String response);

}
