/*
 * Acts as the process-wide Application object: onCreate publishes the instance through a static
 * field, then builds the settings store, takes the default EventBus, creates a RedditClient with a
 * fixed user agent and configures the shared image loader. Account, subscription, viewed-post,
 * filter and helper objects are created lazily by their getters and kept in fields, so each getter
 * returns the same object on later calls. The lazy getters pass prefs and redditClient to their
 * constructors, so they must run after onCreate has assigned those fields. Mail checking is
 * scheduled and cancelled through CheckMail.
 */
package com.lornebex.reddit.dash;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.f;
import com.e.a.b.h;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.ViewedPostsStore;
import com.lornebex.reddit.dash.notifications.CheckMail;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;

import net.dean.jraw.RedditClient;
import net.dean.jraw.http.LoggingMode;
import net.dean.jraw.http.UserAgent;

import org.greenrobot.eventbus.EventBus;

public class DashApplication extends Application {
    /**
     * Null until onCreate runs; getInstance returns whatever was stored here.
     */
    private static DashApplication instance;
    public static DashApplication getInstance() {
        return instance;
    }
    private AppSettings prefs;
    private f appHelper;
    private EventBus bus;
    private ImageLoader imageLoader;

    private AccountManager2 userRepository;
    private RedditClient redditClient;
    private SubscriptionManager subscriptionManager;
    private ViewedPostsStore viewedPostsStore;
    private FilterManager filterManager;

    /**
     * The images subfolder of the app cache directory is created first so the disk cache built in
     * configImageLoader has a folder to use.
     */
    private void initImageLoader() {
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

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Built on first call and reused afterward; because prefs and redditClient are assigned in
     * onCreate, calling this earlier would hand the constructor nulls.
     */
    public AccountManager2 getUserRepository() {
        if (userRepository == null) {
            userRepository = new AccountManager2(prefs, redditClient);
        }
        return userRepository;
    }

    public SubscriptionManager getSubscriptionManager() {
        if (subscriptionManager == null) {
            // Goes through getUserRepository so the subscription manager shares the same account
            // manager as every other caller.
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
        // Checks are scheduled only when the setting allows it, whereas stopMailCheck cancels them
        // regardless of the setting.
        if (prefs.isCheckMail())CheckMail.scheduleChecks(this);
    }

    public void stopMailCheck() {
        CheckMail.cancelChecks(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code run later in onCreate, or afterward, can reach the app
        // through getInstance.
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

        // Runs last; it needs only the cache directory, not the fields assigned above.
        initImageLoader();
    }

    private void configImageLoader(File cacheDir) {
        // Falls back to an unlimited disk cache when the size-limited one cannot be opened
        DiskCache diskCache;
        try {
            // The size cap is 256 * 1024 * 1024 = 268,435,456 bytes, or 256 MiB, and cached file
            // names come from a hash of each image URI.
            diskCache = new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), 256 * 1024 * 1024);
        } catch (IOException ex) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }

        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
        // at the cost of transparency; the fade-in lasts 300 ms.
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        // Percent of the app's available memory given to the in-memory cache; for example, a 256
        // MB heap yields about 10 MB.
        int memoryCacheSize = 4;

        ImageLoaderConfiguration imageLoaderConfig = new h(this)
                .defaultDisplayImageOptions(config)
                .diskCache(diskCache)
                .memoryCacheSizePercentage(memoryCacheSize)
                .build();

        // The loader must be initialized before use; the field then holds the same singleton that
        // ImageLoader.getInstance returns elsewhere.
        ImageLoader.getInstance().init(imageLoaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Android calls this before onCreate, so the call below runs before any field here is set.
        super.attachBaseContext(base);
        android.support.c.a_2.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.f.b_2.b();
    }
}
