/*
 * Compose screen for a new private message: the "recipient" argument prefills the recipient field.
 * The send menu item passes recipient, subject and body text to a CommentReplyPresenter's
 * sendComment. As a CommentReplyView it supplies three callbacks. showProgressDialog adds a
 * progress dialog under PROGRESS_TAG, showReplyError looks that dialog up and shows a snackbar,
 * and showParentDialog finishes the activity. confirmDiscard asks before leaving only when the
 * body has text, and onDiscard, its DiscardListener callback, also finishes the activity.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpFragment;
import com.lornebex.reddit.dash.base.DiscardDialogFragment;
import com.lornebex.reddit.dash.base.DiscardListener;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.editor.EditorView;

import net.dean.jraw.ApiException;

public class SendMessageFragment extends BaseMvpFragment implements DiscardListener, CommentReplyView {

    /**
     * Tag shared by showProgressDialog and showReplyError so the error path looks up the same
     * dialog that was added.
     */
    private static String PROGRESS_TAG = "progress";
    private DashApplication application = DashApplication.getInstance();
    private AccountManager2 accountManager = application.getUserRepository();
    /**
     * Read from arguments in b(Bundle) and only put into the view in a(View, Bundle); stays null
     * without the argument, which setText shows as an empty field.
     */
    private String recipient;

    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.username) TextView username;
    @Bind(R.id.editorView) EditorView editorView;
    @Bind(R.id.recipient) TextInputEditText recipientView;
    @Bind(R.id.subject) TextInputEditText subjectView;
    @Bind(R.id.message) TextInputEditText messageView;

    /**
     * The host activity must be android.support.v7.a.w or the cast throws; the toolbar gets the
     * send-message title.
     */
    private void setupToolbar() {
        android.support.v7.a.w activity = ((android.support.v7.a.w) m());
        activity.a(toolbar);
        activity.m_().a(true);
        activity.m_().a(R.string.title_activity_send_message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_message;
    }

    public CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter();
    }

    /**
     * This CommentReplyView callback just finishes the host activity.
     */
    @Override
    public void showParentDialog() {
        m().finish();
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogFragment.newInstance(a(R.string.send_message_progress_dialog_message)).a(o(), PROGRESS_TAG);
    }

    @Override
    public void onDiscard() {
        m().finish();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_send_message, menu);

        MenuTinter.forMenu(menu).setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor)).build(m());
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        e(true);
        f(true);
        setupToolbar();

        recipientView.setText(recipient);
        // The sender line uses the account current at view creation; a later account switch shows
        // only once the view is rebuilt.
        username.setText(a(R.string.send_message_speaking_as, accountManager.getCurrentAccount().getIdentifier()));

        // attach gets the body field, the same field that confirmDiscard checks and send reads.
        editorView.attach(o(), messageView);
    }

    @Override
    public void showReplyError(Throwable e) {
        ((ProgressDialogFragment) o().a(PROGRESS_TAG)).a();

        // An ApiException's explanation goes into the message text; any other Throwable gets the
        // generic send error.
        if (e instanceof ApiException) {
            ApiException x = (ApiException) e;
            Snackbar.a(v(), a(R.string.send_message_error_explanation, x.getExplanation()), Snackbar.LENGTH_LONG).a();
        } else {
            Snackbar.a(v(), R.string.send_message_error, Snackbar.LENGTH_LONG).a();
        }
    }

    @Override
    public boolean a_(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Reads the three fields at tap time and passes them to sendComment in recipient,
            // subject, body order; any other item goes to the superclass.
            case R.id.send:
                ((CommentReplyPresenter) b).sendComment(recipientView.getText().toString(),
                            subjectView.getText().toString(),
                            messageView.getText().toString());
                result = true;
                break;
            default:
                result = super.a_(item);
        }

        return result;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);

        Bundle b = j();
        if (b != null) {
            recipient = b.getString("recipient");
        }
    }

    protected void confirmDiscard() {
        // Only body text counts: a filled-in recipient or subject alone lets the screen close
        // without asking.
        if (messageView.getText().length() > 0) {
            DiscardDialogFragment.newInstance(a(R.string.send_message_discard_dialog_title), this).a(o(), "dialog");
        } else {
            onDiscard();
        }
    }

    /**
     * Builds a fresh CommentReplyPresenter on each call through createPresenter.
     */
    @Override
    public com.b.a.a.d_2 h() {
        return createPresenter();
    }
}
