/*
 * Abstract screen for writing a reply to a Reddit contribution; subclasses decide how to open the
 * parent and what text to quote. The fragment sets up the toolbar, an editor attached to a text
 * field, and a ReplyPresenter. The send menu item passes the contribution and the typed text to
 * the presenter, which reports back through the ReplyView methods. The protected text field has to
 * hold any draft before onViewCreated runs, because that is where it is copied into the field.
 */
package com.lornebex.reddit.dash.base.reply;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.a.w;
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
import com.lornebex.reddit.dash.base.DoneCallback;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.editor.EditorView;

import net.dean.jraw.models.Contribution;

public abstract class ReplyFragment<T extends Contribution> extends BaseMvpFragment<ReplyView, ReplyPresenter> implements ReplyView,
        DiscardListener, DoneCallback {
    protected static String progressKey = "progress";

    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.username) TextView username;
    @Bind(R.id.editorView) EditorView editorView;
    @Bind(R.id.text) TextInputEditText textView;
    protected T contribution;
    protected String text;

    /**
     * Field initializers run in textual order, so application is already set when accountManager
     * is read from it on the next line.
     */
    protected DashApplication application = DashApplication.getInstance();
    protected AccountManager2 accountManager = application.getUserRepository();

    /**
     * The activity is cast to w, so any other activity type throws ClassCastException when the
     * view is created.
     */
    private void setupToolbar() {
        w activity = (w) getActivity();
        activity.a(toolbar);
        activity.m_().a(true);
        activity.m_().a(R.string.title_activity_reply);
    }

    @Override
    public ReplyPresenter createPresenter() {
        return new ReplyPresenter();
    }

    protected abstract void openParent();

    protected abstract String getQuotedText();

    @Override
    public void onDiscard() {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_reply, menu);
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(getContext(), R.attr.toolbarIconColor))
                .build(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Shows the account the reply will be posted as, using the identifier of the current
        // account.
        username.setText(getString(R.string.send_message_speaking_as, accountManager.getCurrentAccount().getIdentifier()));
        editorView.attach(o(), textView);
        // Puts the kept draft back and moves the cursor to its end. For example, a 12-character
        // draft puts the cursor at position 12.
        textView.setText(text);
        textView.setSelection(textView.getText().length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity directly and does not go through confirmDiscard. Send submits
        // the reply, and inReplyTo asks the subclass to open the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.send:
                // The text is read at the moment send is pressed, and the presenter shows loading
                // before it calls the API.
                presenter.submitReply(contribution, textView.getText().toString());
                return true;
            case R.id.inReplyTo:
                openParent();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance keeps contribution and text through configuration changes, while the
        // views are rebuilt and refilled in onViewCreated.
        setRetainInstance(true);
    }

    public void confirmDiscard() {
        // Asks for confirmation only when the field holds at least one character. An empty field
        // goes straight to onDiscard and finishes the activity.
        if (textView.getText().length() > 0) {
            DiscardDialogFragment dialog =
                    DiscardDialogFragment.newInstance(getString(R.string.reply_discard_dialog_title), this);
            dialog.show(o(), "dialog");
        } else {
            onDiscard();
        }
    }

    @Override
    public void onDone() {
        // Appends the quote at the current end of the text with no newline in front of it. For
        // example, typed "hi" with the quote "x" becomes "hi> x".
        textView.append("> " + getQuotedText());
    }
}
