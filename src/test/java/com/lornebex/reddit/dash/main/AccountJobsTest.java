/*
 * Covers the account list under the drawer header of MainActivity. It checks switching between
 * stored accounts and to the logged-out row, removing an account through a confirmation that must
 * survive the activity being recreated, and the subscribe prompt shown when the main screen comes
 * back after a login. Accounts are stored through logIn before the screen is built. The field main
 * holds the latest MainActivity instance, which openAccounts, accountRows, inboxItem and
 * accountName all read. The third test signs in through the authorize address and
 * LoginAuthActivity while the main screen is stopped, then resumes that screen.
 */
package com.lornebex.reddit.dash.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.login.LoginAuthActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.http.oauth.Credentials;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account list in the drawer's header and the prompt after a login. */
public class AccountJobsTest extends AppTest {

    private MainActivity main;

    @Test
    public void tappingAnAccountSwitchesToItAndTheLoggedOutRowLogsOut() throws Exception {
        logIn("alice");
        logIn("bob");
        launch();
        openAccounts();
        // Stored accounts come first, in the order they were logged in, and the logged-out row
        // comes last.
        assertEquals(List.of("alice", "bob", app.getString(R.string.logged_out)), accountRows());

        Screen.row(main.findViewById(R.id.accounts), "alice").performClick();
        await("alice in the drawer", () -> "alice".contentEquals(accountName()));
        assertEquals("alice", app.getUserRepository().getCurrentAccount().getIdentifier());
        // Drawer item 2000 is expected only while someone is signed in: it is present here for
        // alice and absent after logging out.
        assertNotNull(inboxItem());

        openAccounts();
        Screen.withText(main.findViewById(R.id.accounts), app.getString(R.string.logged_out)).performClick();
        await("logged out in the drawer", () -> app.getString(R.string.logged_out).contentEquals(accountName()));
        // Type 0 marks the logged-out account, the same test userAccounts in the login test uses.
        assertEquals(0, app.getUserRepository().getCurrentAccount().getType());
        assertNull(inboxItem());
    }

    @Test
    public void removingTheCurrentAccountAfterConfirmingLeavesTheOther() throws Exception {
        logIn("alice");
        logIn("bob");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();

        openAccounts();
        View bob = Screen.row(main.findViewById(R.id.accounts), "bob");
        Screen.view(bob, R.id.remove).performClick();
        settle();
        // recreate destroys the activity and builds a new one, so main has to be read again and
        // the dialog checked below must be the one the new instance shows.
        controller.recreate(); // the screen turns while the dialog is open
        main = controller.get();
        settle();
        // getLatestAlertDialog returns the most recently shown dialog, which after recreation
        // should be the removal confirmation.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.remove_account_message, "bob"), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // accountRows reopens the drawer and the list when needed, so each poll reads a freshly
        // laid-out list.
        await("bob gone from the list", () -> accountRows().equals(List.of("alice", app.getString(R.string.logged_out))));
        List<String> stored = new ArrayList<>();
        for (AccountModel account : AccountModel.listAll(AccountModel.class)) {
            stored.add(account.getIdentifier());
        }
        assertTrue(stored.contains("alice"));
        // Checks the stored rows themselves, not only the list on screen.
        assertTrue(!stored.contains("bob"));
        assertTrue(!"bob".contentEquals(accountName()));
    }

    @Test
    public void afterALoginThePromptSubscribesTheAccountToTheAppsSubreddit() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        // Pausing and stopping puts the main screen in the background, as when a browser comes to
        // the front; restart and resume below bring it back.
        controller.pause().stop();

        // The browser brings the sign-in page's redirect back to the app.
        server.setLoginUser("alice");
        // Builds the authorize address the app itself would use; the connection is not followed,
        // so the Location header carries the redirect that LoginAuthActivity receives.
        Credentials credentials = app.getUserRepository().createInstalledAppCredentials();
        HttpURLConnection page = (HttpURLConnection) app.getUserRepository().buildAuthorizationUrl(credentials).openConnection();
        page.setInstanceFollowRedirects(false);
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))
                .setClass(app, LoginAuthActivity.class);
        Robolectric.buildActivity(LoginAuthActivity.class, redirect).setup();
        // The drawer is checked while main is still stopped, so the account has to appear without
        // the screen being resumed.
        await("alice in the drawer", () -> "alice".contentEquals(accountName()));

        controller.restart().resume();
        settle();
        // The prompt is expected only once the screen has resumed after the login.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.subscribe_dash_subreddit_message), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await("the subscription on the server", () -> {
            // The store is read while holding its lock, as MailCheckTest does, so the read does
            // not interleave with other code that also locks it.
            synchronized (server.store()) {
                return server.store().user("alice").subscriptions.contains("dashforreddit");
            }
        });
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Opens the drawer and the account list under its header. */
    private void openAccounts() {
        Drawer.open(main);
        // A click on the header is what shows the list, so it is skipped when the list is already
        // visible.
        if (main.findViewById(R.id.accountsArea).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.drawerHeader).performClick();
            settle();
        }
    }

    /**
     * The rows of the account list, opened under the header. The drawer is opened first, as a user
     * would: a closed drawer is not laid out, so its list would still show the rows it had.
     */
    private List<String> accountRows() {
        // isShown is false while the drawer is closed, so the drawer is opened only when needed.
        if (!main.findViewById(R.id.drawerHeader).isShown()) {
            Drawer.open(main);
        }
        if (main.findViewById(R.id.accountsArea).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.drawerHeader).performClick();
            settle();
        }
        List<String> rows = new ArrayList<>();
        android.view.ViewGroup list = main.findViewById(R.id.accounts);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a TextView itself or holds one under R.id.username; both give the
            // name the user sees.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.username))).getText().toString());
        }
        return rows;
    }

    private View inboxItem() {
        Drawer.open(main);
        // Returns null when the drawer has no row with identifier 2000.
        return Drawer.row(main.getWindow().getDecorView(), 2000L);
    }

    private CharSequence accountName() {
        return ((TextView) main.findViewById(R.id.drawer_account_name)).getText();
    }
}
