package com.lornebex.reddit.dash.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class AppUtils
{
    // Calculates a percentage from 2 numbers
    public static int percentOf(long a, long b) { return Math.round(a * 100.0f / b); }

    /**
     * Format the file size (in byte) to a human-readable string, like "25.8 MB".
     *
     * @param bytes file size
     * @param si "True" for 1kB = 1000B, "False" for 1KiB = 1024B
     * @return human-readable file size
     */
    public static String formatByteSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the largest power of unit not above bytes. For example, 1500 gives "1.5 kB" with
        // si and "1.5 KiB" without (1500 / 1024 = 1.46).
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp is at least 1 here because values below one unit, including negative ones, already
        // returned as plain bytes.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Utility method that obtains a ringtone's title as a string, for a given URI.
     *
     * @param ctx       the context
     * @param ringUri   the URI of the ringtone
     * @return          the title of the ringtone (or null)
     */
    public static String getRingtoneTitle(Context ctx, Uri ringUri) {
        // A null URI returns null without querying RingtoneManager.
        if (ringUri == null) return null;
        Ringtone ringtone = RingtoneManager.getRingtone(ctx, ringUri);
        return ringtone == null ? null : ringtone.getTitle(ctx);
    }

    /**
     * Runs the cache cleanup on the internal and external cache directories,
     * where present. Any exception is ignored.
     *
     * @param context Context
     */
    public static void clearCache(Context context) {
        try {
            File cache = context.getCacheDir();
            // Each directory is checked on its own; the external cache dir is null when external
            // storage is unavailable.
            if (cache != null && cache.isDirectory()) com.c.a.f.f.a(cache);
            cache = context.getExternalCacheDir();
            if (cache != null && cache.isDirectory()) com.c.a.f.f.a(cache);
        } catch (Exception e) { }
    }

    /**
     * Copies the given text to the clipboard.
     *
     * @param ctx   Context
     * @param label the clipboard label
     * @param text  the text to copy
     */
    public static void copyToClipboard(Context ctx, String label, String text) {
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    // Simply checks if a package is installed or not
    // Example Usage: AppUtils.isPackageInstalled(this, "org.coursera.android");
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed;
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether NameNotFoundException is thrown matters; the returned info is
            // discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    // Checks if the string looks like a URL ending in a 3-4 character extension, optionally followed by a query
    public static boolean isValidUrl(String url) {
        Pattern urlPattern = Pattern.compile("^[\\w\\d\\:\\/\\.]+\\.\\w{3,4}(\\?[\\w\\W]*)?$");
        // The whole string must match, and a null url throws.
        return url.matches(urlPattern.pattern());
    }

    // UTF-8 URL decoder, returns null on failure
    public static String urlDecode(String url) {
        String output;
        try {
            // "+" decodes to a space; a malformed percent escape throws and is turned into null.
            output = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            output = null;
        }
        return output;
    }
}
