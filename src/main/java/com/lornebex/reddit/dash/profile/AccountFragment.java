/*
 * Shows one account's profile summary (name, account age, a gold marker, link and comment karma)
 * above a grid of trophies, with a progress bar shown while loading. b reads the username from the
 * arguments, and createPresenter hands that username to a new ProfilePresenter. a(View, Bundle)
 * attaches a TrophyAdapter to the grid and asks the presenter for both the account and the
 * trophies. The ProfileView methods here then fill the views, and the refresh menu item repeats
 * both loads.
 */
package com.lornebex.reddit.dash.profile;

import android.os.Bundle;
import android.support.v4.view.bs;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpFragment;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.ui.TimeFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.dean.jraw.models.Account;
import net.dean.jraw.models.Trophy;

public class AccountFragment extends BaseMvpFragment implements ProfileView {
    @Bind(R.id.account) View accountView;
    @Bind(R.id.progressBar) ProgressBar progressBar;

    @Bind(R.id.username) TextView usernameView;
    @Bind(R.id.accountAge) TextView accountAge;
    @Bind(R.id.gilded) View gilded;
    @Bind(R.id.linkKarma) TextView linkKarma;
    @Bind(R.id.commentKarma) TextView commentKarma;

    @Bind(R.id.gridView) GridView gridView;

    private DashApplication app = DashApplication.getInstance();
    ImageLoader imageLoader = app.getImageLoader();
    /**
     * Set only from the "username" argument in b and stays null without arguments; the presenter
     * and the error dialog both receive whatever value it holds when they are created.
     */
    private String username;
    private TrophyAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    /**
     * Hides the account block and shows the progress bar; showAccount undoes both.
     */
    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        accountView.setVisibility(View.GONE);
    }

    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(username);
    }

    @Override public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_account, menu);
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    @Override public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        bs.d(gridView, true);
        // adapter is created only here, so showTrophies must not be called before this method or
        // it would dereference null.
        adapter = new TrophyAdapter(this, l());
        gridView.setAdapter(adapter);

        ((ProfilePresenter) presenter).loadAccount();
        ((ProfilePresenter) presenter).loadTrophies();
    }

    @Override public void showTrophies(List<Trophy> trophies) {
        adapter.setTrophies(trophies);
        adapter.notifyDataSetChanged();
    }

    @Override public void showAccount(Account account) {
        progressBar.setVisibility(View.GONE);
        accountView.setVisibility(View.VISIBLE);

        usernameView.setText(account.getFullName());
        // The creation time is turned into elapsed-time text and inserted into the account_age
        // string resource.
        accountAge.setText(a(R.string.account_age, TimeFormatter.formatElapsed(account.getCreated().getTime(), l())));
        // Visibility is set in both branches, so showing an account without gold hides a marker
        // left over from an earlier account.
        if(account.hasGold())
            gilded.setVisibility(View.VISIBLE);
        else
            gilded.setVisibility(View.GONE);

        // Karma values are numbers; converting them to text first keeps setText from treating them
        // as a string resource id.
        linkKarma.setText(String.valueOf(account.getLinkKarma()));
        commentKarma.setText(String.valueOf(account.getCommentKarma()));
    }

    /**
     * The refresh item reloads both the account and the trophies and counts as handled; any other
     * item goes to the superclass, and its answer is returned.
     */
    @Override public boolean a_(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                ((ProfilePresenter) presenter).loadAccount();
                ((ProfilePresenter) presenter).loadTrophies();
                break;
            default:
                handled = super.a_(item);
        }
        return handled;
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);
        Bundle args = j();
        if (args != null) {
            // Without arguments username stays null, and the presenter is then built with null.
            username = args.getString("username");
        }
    }

    @Override public void showError() {
        // On error, opens a GoToUserDialogFragment2 for the same username under the "dialog" tag.
        GoToUserDialogFragment2.newInstance(username).a(o(), "dialog");
    }

    @Override public com.b.a.a.d_2 h() {
        // Delegates to createPresenter, so each call builds a new ProfilePresenter from the
        // current username.
        return createPresenter();
    }
}
