package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

/** Stand-in for the support-library NotificationCompat.BigPictureStyle (obfuscated name). */
public class bd {

    final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    /** bigPicture. */
    public bd a(Bitmap picture) {
        style.bigPicture(picture);
        return this;
    }
}
