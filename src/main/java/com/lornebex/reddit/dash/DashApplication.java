package com.lornebex.reddit.dash;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.f;
import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.e.a.b.h;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.ViewedPostsStore;
import com.lornebex.reddit.dash.notifications.CheckMail;

import java.io.File;
import java.io.IOException;

import net.dean.jraw.RedditClient;
import net.dean.jraw.http.LoggingMode;
import net.dean.jraw.http.UserAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance per process. getInstance() returns null until onCreate has run.
 */
public class DashApplication extends Application {
    private static DashApplication instance;
    public static DashApplication getInstance() {
        return instance;
    }
    private AppSettings prefs;
    private f appHelper;
    private EventBus bus;
    private f_2 imageLoader;

    private AccountManager2 userRepository;
    private RedditClient redditClient;
    private SubscriptionManager subscriptionManager;
    private ViewedPostsStore viewedPostsStore;
    private FilterManager filterManager;

    private void initImageLoader() {
        // mkdirs also returns false when the directory already exists, so its result does not show
        // whether the directory is usable.
        File cacheDir = new File(getCacheDir(), "images");
        cacheDir.mkdirs();
        configImageLoader(cacheDir);
    }

    public AppSettings getPrefs() {
        return prefs;
    }

    public f getAppHelper() {
        if (appHelper == null) {
            appHelper = new f(this);
        }
        return appHelper;
    }

    public EventBus getBus() {
        return bus;
    }

    public RedditClient getRedditClient() {
        return redditClient;
    }

    public f_2 getImageLoader() {
        return imageLoader;
    }

    /**
     * Depends on prefs and redditClient, which are only set in onCreate. Called earlier, it would
     * be built with nulls and kept for the process lifetime.
     */
    public AccountManager2 getUserRepository() {
        if (userRepository == null) {
            userRepository = new AccountManager2(prefs, redditClient);
        }
        return userRepository;
    }

    public SubscriptionManager getSubscriptionManager() {
        if (subscriptionManager == null) {
            // Goes through getUserRepository so both repositories share one user repository
            // instance.
            subscriptionManager = new SubscriptionManager(prefs, getUserRepository(), redditClient);
        }
        return subscriptionManager;
    }

    public ViewedPostsStore getViewedPostsStore(){
        if (viewedPostsStore == null) {
            viewedPostsStore = new ViewedPostsStore();
        }
        return viewedPostsStore;
    }

    public FilterManager getFilterManager() {
        if (filterManager == null) {
            filterManager = new FilterManager(this, prefs);
        }
        return filterManager;
    }

    public void startMailCheck() {
        // Schedules only when the preference is on. stopMailCheck cancels regardless of the
        // preference.
        if (prefs.isCheckMail())CheckMail.scheduleChecks(this);
    }

    public void stopMailCheck() {
        CheckMail.cancelChecks(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup steps below so code they trigger can already reach the
        // application through getInstance().
        instance = this;

        com.f.b_2.a(this);
        prefs = new AppSettings(this);
        bus = EventBus.getDefault();

        final String APP_PLATFORM = "android";
        final String APP_ID = "com.lornebex.reddit.dash";
        final String APP_VERSION = "1.0.0";
        final String APP_OWNER_REDDIT_USERNAME = "example_user";

        UserAgent userAgent = UserAgent.of(APP_PLATFORM, APP_ID, APP_VERSION, APP_OWNER_REDDIT_USERNAME);
        redditClient = new RedditClient(userAgent);
        redditClient.setLoggingMode(LoggingMode.ON_FAIL);

        initImageLoader();
    }

    private void configImageLoader(File cacheDir) {
        // Falls back to an unlimited disk cache when the size-limited one cannot be opened
        com.e.a.a.a.a_2 diskCache;
        try {
            // 256 * 1024 * 1024 = 268,435,456 bytes, a 256 MiB limit on the image disk cache.
            diskCache = new com.e.a.a.a.a.a.f(cacheDir, new com.e.a.a.a.b.c_2(), 256 * 1024 * 1024);
        } catch (IOException ex) {
            diskCache = new com.e.a.a.a.a.b_2(cacheDir);
        }

        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha. A 1000x1000
        // bitmap takes 2,000,000 bytes rather than 4,000,000.
        d_2 config = new e_2()
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(true)
                .a(new com.e.a.b.c.b_2(300)).a();

        int memoryCacheSize = 4;

        g_2 imageLoaderConfig = new h(this)
                .a(config)
                .a(diskCache)
                .a(memoryCacheSize)
                .a();

        f_2.a().a(imageLoaderConfig);
        imageLoader = f_2.a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.c.a_2.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so this line runs only in emulated
        // processes.
        com.f.b_2.b();
    }
}
