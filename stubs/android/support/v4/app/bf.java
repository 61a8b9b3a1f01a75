package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the support-library NotificationCompat.Builder (obfuscated name) over android.app.Notification.Builder. */
public class bf {

    private final Notification.Builder builder;

    @SuppressWarnings("deprecation")
    public bf(Context context) {
        // Calls go straight to the framework builder, so each needs the API level that introduced
        // it, where NotificationCompat checks the level.
        builder = new Notification.Builder(context);
    }

    /** setSmallIcon. */
    public bf a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentTitle. */
    public bf a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText. */
    public bf b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setContentInfo. */
    @SuppressWarnings("deprecation")
    public bf d(CharSequence info) {
        builder.setContentInfo(info);
        return this;
    }

    /** setProgress. */
    public bf a(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
        return this;
    }

    /** setLargeIcon. */
    public bf a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** setContentIntent. */
    public bf a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** addAction. */
    @SuppressWarnings("deprecation")
    public bf a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** setStyle. */
    public bf a(bd style) {
        builder.setStyle(style.style);
        return this;
    }

    /** build. */
    public Notification a() {
        return builder.build();
    }
}
