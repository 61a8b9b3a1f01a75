package com.lornebex.reddit.dash.submit;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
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
import net.dean.jraw.models.Submission;

/**
 * Screen for writing a new post: a link post (title and URL) or a text post (title and text), in a
 * subreddit. On success the new post's comments open and this screen closes.
 */
public class SubmitFragment extends BaseMvpFragment implements DiscardListener, SubmitView {

    /**
     * showProgressDialog and dismissProgressDialog both use this tag.
     */
    private static String PROGRESS_TAG = "progress";
    private DashApplication application = DashApplication.getInstance();
    private AccountManager2 accountManager = application.getUserRepository();
    private String subreddit;

    Toolbar toolbar;
    TextView username;
    RadioGroup kindGroup;
    TextInputEditText subredditView;
    TextInputEditText titleView;
    TextInputEditText urlView;
    EditorView editorView;
    TextInputEditText textView;

    private void setupToolbar() {
        // The host activity must be android.support.v7.a.w.
        android.support.v7.a.w activity = ((android.support.v7.a.w) m());
        activity.a(toolbar);
        activity.m_().a(true);
        activity.m_().a(R.string.sidebar_submit_post);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit;
    }

    public SubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    private boolean isSelfPost() {
        return kindGroup.getCheckedRadioButtonId() == R.id.submitKindText;
    }

    /**
     * A link post shows the URL field; a text post shows the editor and the text field.
     */
    private void onKindChanged(RadioGroup group, int checkedId) {
        boolean self = isSelfPost();
        urlView.setVisibility(self ? View.GONE : View.VISIBLE);
        editorView.setVisibility(self ? View.VISIBLE : View.GONE);
        textView.setVisibility(self ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogFragment.newInstance(a(R.string.submit_progress_dialog_message)).a(o(), PROGRESS_TAG);
    }

    private void dismissProgressDialog() {
        ProgressDialogFragment progress = (ProgressDialogFragment) o().a(PROGRESS_TAG);
        if (progress != null) {
            progress.a();
        }
    }

    @Override
    public void showSubmission(Submission submission) {
        dismissProgressDialog();
        Navigator.openComments(l(), submission.getSubredditName(), submission.getId(), null, false);
        m().finish();
    }

    @Override
    public void showSubmitError(Throwable e) {
        dismissProgressDialog();

        if (e instanceof ApiException) {
            ApiException x = (ApiException) e;
            Snackbar.a(v(), a(R.string.submit_error_explanation, x.getExplanation()), Snackbar.LENGTH_LONG).a();
        } else {
            Snackbar.a(v(), R.string.submit_error, Snackbar.LENGTH_LONG).a();
        }
    }

    @Override
    public void showNotLoggedIn() {
        Snackbar.a(v(), R.string.not_logged_in_error, Snackbar.LENGTH_LONG).a();
    }

    @Override
    public void showMissingFields() {
        Snackbar.a(v(), R.string.submit_missing_fields, Snackbar.LENGTH_LONG).a();
    }

    @Override
    public void showInvalidUrl() {
        Snackbar.a(v(), R.string.submit_invalid_url, Snackbar.LENGTH_LONG).a();
    }

    @Override
    public void onDiscard() {
        m().finish();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_send_message, menu);

        // Icons are tinted with the theme's toolbarIconColor after the menu is inflated.
        MenuTinter.forMenu(menu).setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor)).build(m());
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        toolbar = ButterKnife.findById(view, R.id.toolbar);
        username = ButterKnife.findById(view, R.id.username);
        kindGroup = ButterKnife.findById(view, R.id.submitKind);
        subredditView = ButterKnife.findById(view, R.id.submitSubreddit);
        titleView = ButterKnife.findById(view, R.id.submitTitle);
        urlView = ButterKnife.findById(view, R.id.submitUrl);
        editorView = ButterKnife.findById(view, R.id.editorView);
        textView = ButterKnife.findById(view, R.id.submitText);

        e(true);
        f(true);
        setupToolbar();

        // subreddit was read from the arguments in b(). If none was passed, the field starts empty.
        subredditView.setText(subreddit);
        if (accountManager.isLoggedIn()) {
            username.setText(a(R.string.send_message_speaking_as, accountManager.getCurrentAccount().getIdentifier()));
        } else {
            username.setText(R.string.not_logged_in_error);
        }

        kindGroup.setOnCheckedChangeListener(this::onKindChanged);
        onKindChanged(kindGroup, kindGroup.getCheckedRadioButtonId());
        editorView.attach(o(), textView);
    }

    @Override
    public boolean a_(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.send:
                boolean self = isSelfPost();
                ((SubmitPresenter) b).submit(self,
                        subredditView.getText().toString(),
                        titleView.getText().toString(),
                        self ? textView.getText().toString() : urlView.getText().toString());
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
            subreddit = b.getString("subreddit");
        }
    }

    /**
     * Asks before dropping a typed title, link or text.
     */
    protected void confirmDiscard() {
        if (titleView.getText().length() > 0 || urlView.getText().length() > 0 || textView.getText().length() > 0) {
            DiscardDialogFragment.newInstance(a(R.string.submit_discard_dialog_title), this).a(o(), "dialog");
        } else {
            onDiscard();
        }
    }

    /**
     * Returns a fresh SubmitPresenter on every call.
     */
    @Override
    public com.b.a.a.d_2 h() {
        return createPresenter();
    }
}
