package com.lornebex.reddit.dash.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.android.vending.billing.InAppBilling;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.ui.AppPreferences;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localreddit.LocalReddit;
import net.dean.jraw.http.oauth.Credentials;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests: the real DashApplication from the manifest and a local reddit server with
 * the seed data, started for each test and pointed at by the dash.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LocalReddit server;
    protected DashApplication app;

    @Before
    public void startServer() throws Exception {
        app = DashApplication.getInstance();
        pointStaticsAtThisApplication(app);
        InAppBilling.setOwnedForTest(null);
        giveTheDeviceANotificationSound(app);
        server = LocalReddit.start().install();
    }

    /** A phone has a default notification sound; the Robolectric device has none until it is set. */
    public static void giveTheDeviceANotificationSound(Context context) {
        Uri sound = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND, sound.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void stopServer() {
        server.stop();
        // The image loader is a process-wide singleton; the next test's Application sets it up again.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Robolectric makes one Application per test but keeps one class loader, so the statics the
     * app fills once per process still hold the previous test's objects.
     */
    private static void pointStaticsAtThisApplication(DashApplication app) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        setStatic(AppPreferences.class, "prefs", prefs);
        setStatic(AppPreferences.class, "editor", prefs.edit());
        setStatic(ThemeUtil.class, "app", app);
        setStatic(ThemeUtil.class, "settings", app.getPrefs());
        setStatic(Navigator.class, "app", app);
        setStatic(Navigator.class, "userSettings", app.getPrefs());
        Object bus = app.getBus();
        Class<?> busClass = org.greenrobot.eventbus.c_2.class;
        ((List<?>) field(busClass, "handlers").get(bus)).clear();
        ((Map<?, ?>) field(busClass, "stickyEvents").get(bus)).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper until the condition holds, while background work goes on (10 s at most). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Lets queued main-looper work and short background requests finish. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in as the server's login user the way the login screen does: the authorize page hands
     * a code to the redirect URL, AccountManager2 trades it for tokens, and the account becomes
     * the current one.
     */
    protected AccountModel logIn(String user) throws Exception {
        server.setLoginUser(user);
        AccountManager2 accounts = app.getUserRepository();
        Credentials credentials = accounts.createInstalledAppCredentials();
        HttpURLConnection connection = (HttpURLConnection) accounts.buildAuthorizationUrl(credentials).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        AccountModel account = Rx.value(accounts.authenticateWithCode(redirect, credentials));
        Rx.complete(accounts.setCurrentAccount(account));
        return account;
    }
}
