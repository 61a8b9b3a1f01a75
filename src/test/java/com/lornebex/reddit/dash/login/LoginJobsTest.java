/*
 * Drives the add-account flow end to end against the local server. Each test opens the login
 * screen from the main screen's drawer, fetches the sign-in page over HTTP without following its
 * redirect, and hands the redirect address to LoginAuthActivity as Android would. The first test
 * signs one user in through the in-app web view and a second through the browser intent, then
 * checks that both are stored and that the later one is current. The second test makes the server
 * refuse tokens and checks that nothing is added. The field main is built on first use by
 * openLogin, so every drawer check within one test reads the same screen.
 */
package com.lornebex.reddit.dash.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** "Add account" in the drawer, then the sign-in page in the app's web view or in a browser. */
public class LoginJobsTest extends AppTest {

    private MainActivity main;

    @Test
    public void webViewAndBrowserLoginsAddTheAccountsAndSwitchToThem() throws Exception {
        // setLoginUser picks whom the sign-in page signs in, so it has to be set before signIn
        // fetches the authorize address.
        server.setLoginUser("alice");
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginInternal).performClick();
        // Settling after the click lets the web view load the authorize address, so
        // getLastLoadedUrl can return it below.
        settle();
        WebView webView = login.findViewById(R.id.webView);
        // The web view loads the sign-in page, which redirects; the page load of the redirect starts.
        String redirect = signIn(shadowOf(webView).getLastLoadedUrl());
        // The login screen has to catch this address as the page starts, finish, and start the
        // next activity; authenticate then builds that activity from the intent.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
        assertTrue(login.isFinishing());
        authenticate(shadowOf(login).getNextStartedActivity());
        await("alice in the drawer", () -> "alice".contentEquals(accountName()));

        server.setLoginUser("bob");
        login = openLogin();
        login.findViewById(R.id.loginExternal).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(login.isFinishing());
        // The browser follows the sign-in page to the app's redirect address, which Android hands
        // to the activity whose filter takes it.
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(signIn(browser.getDataString())))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // With flags 0, resolveActivity matches the intent against the manifest's filters, so this
        // checks the real routing of the redirect address and not just a hand-picked class.
        ResolveInfo handler = app.getPackageManager().resolveActivity(callback, 0);
        assertEquals(LoginAuthActivity.class.getName(), handler.activityInfo.name);
        // setClassName makes the intent explicit, because Robolectric builds the activity from it
        // and does not resolve it.
        authenticate(callback.setClassName(app, handler.activityInfo.name));
        await("bob in the drawer", () -> "bob".contentEquals(accountName()));

        // The logged-out entry is filtered out by userAccounts, so only the two signed-in names
        // remain, in the order listAll returns them.
        assertEquals(List.of("alice", "bob"), userAccounts());
        assertEquals("bob", app.getUserRepository().getCurrentAccount().getIdentifier());
    }

    @Test
    public void aRefusedCodeShowsTheErrorAndAddsNoAccount() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginExternal).performClick();
        String redirect = signIn(shadowOf(login).getNextStartedActivity().getDataString());
        // Refusal is switched on only after signIn has its redirect, so the sign-in page still
        // works and the failure comes from the server's token side that LoginAuthActivity reaches
        // afterwards.
        server.setRefuseTokens(true);

        Activity auth = authenticate(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setClass(app, LoginAuthActivity.class));

        assertEquals(app.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        assertTrue(userAccounts().isEmpty());
        assertEquals(app.getString(R.string.logged_out), accountName().toString());
    }

    /** Opens the main screen's drawer, its account list and "add account". */
    private LoginActivity openLogin() {
        // JUnit makes a new test instance for each test, so each test starts with no screen and
        // then reuses this one for all of its logins.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        Drawer.open(main);
        main.findViewById(R.id.drawerHeader).performClick();
        main.findViewById(R.id.addAccount).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start activities on its own, so the intent the drawer fired is
        // built into a LoginActivity here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle();
        return login;
    }

    /** The sign-in page: it signs the server's login user in and redirects to this address. */
    private static String signIn(String authorizeUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(authorizeUrl.replaceFirst("^https://",
                System.getProperty("dash.server") + "/")).openConnection();
        // Without this, the connection would follow the 3xx response, and its Location header,
        // which holds the redirect address, would be lost.
        connection.setInstanceFollowRedirects(false);
        // getHeaderField sends the request implicitly; it returns null when the response carries
        // no Location header.
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    private static Activity authenticate(Intent intent) {
        Activity auth = Robolectric.buildActivity(LoginAuthActivity.class, intent).setup().get();
        // LoginAuthActivity finishes itself whether the login succeeds or fails, so waiting for
        // isFinishing covers both tests.
        await("the login to end", auth::isFinishing);
        return auth;
    }

    private CharSequence accountName() {
        return ((TextView) main.findViewById(R.id.drawer_account_name)).getText();
    }

    private static List<String> userAccounts() {
        List<String> names = new ArrayList<>();
        for (AccountModel account : AccountModel.listAll(AccountModel.class)) {
            // Type 0 is the logged-out entry, as the account test's check of getType after logging
            // out shows, so only signed-in accounts are listed.
            if (account.getType() != 0) {
                names.add(account.getIdentifier());
            }
        }
        return names;
    }
}
