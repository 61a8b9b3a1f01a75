/*
 * Reply screen for a private message, built on ReplyFragment. b(Bundle) rebuilds the parent
 * PrivateMessage from the string under "parent" and takes any draft from "text". a(View, Bundle)
 * then shows the parent's author as recipient. The parent's body serves both as the quoted text
 * and as the content of the parent dialog. Errors first handle the progress dialog registered
 * under progressKey, then show a snackbar. A sent reply finishes the host activity.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ParentMessageDialogFragment;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyFragment;

import net.dean.jraw.ApiException;
import net.dean.jraw.models.PrivateMessage;
import net.dean.jraw.util.JrawUtils;

public class ReplyPrivateMessageFragment extends ReplyFragment<PrivateMessage> {

    @Bind(R.id.recipient) TextView recipientView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_message;
    }

    @Override
    protected void openParent() {
        ParentMessageDialogFragment.newInstance(contribution.getAuthor(), contribution.getBody(), this).a(o(), "dialog");
    }

    @Override
    public void showLoading() {
        ProgressDialogFragment.newInstance(a(R.string.reply_message_progress_dialog_message)).a(o(), progressKey);
    }

    @Override
    protected String getQuotedText() {
        return contribution.getBody();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        recipientView.setText(contribution.getAuthor());
    }

    @Override
    public void showError(Throwable e) {
        ((ProgressDialogFragment) o().a(progressKey)).a();

        // An ApiException's explanation is put into the message text; any other Throwable gets the
        // generic reply error string.
        if (e instanceof ApiException) {
            ApiException x = (ApiException) e;
            Snackbar.a(v(), a(R.string.reply_message_error_explanation, x.getExplanation()), Snackbar.LENGTH_LONG).a();
        } else {
            Snackbar.a(v(), R.string.reply_message_error, Snackbar.LENGTH_LONG).a();
        }
    }

    @Override
    public void onReplySent(String message) {
        m().finish();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Read arguments into variables
        super.b(savedInstanceState);

        Bundle b = j();
        if (b != null) {
            // openParent, getQuotedText and a(View, Bundle) all read contribution, so it has to be
            // filled here from the arguments.
            contribution = new PrivateMessage(JrawUtils.fromString(b.getString("parent")));

            text = b.getString("text");
        }
    }

}
