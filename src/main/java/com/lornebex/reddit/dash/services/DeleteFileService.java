package com.lornebex.reddit.dash.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;

/**
 * The "Delete" action of DownloadFileService's notification: deletes the downloaded file named by
 * the intent's data (a file Uri), removes the notification and rescans the path so the gallery
 * drops the file.
 */
public class DeleteFileService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri data = intent != null ? intent.getData() : null;

        if (data != null && data.getPath() != null) {
            File file = new File(data.getPath());
            boolean deleted = file.delete();
            e.a.a_2.a("Deleted %s: %s", file.getAbsolutePath(), deleted);
            // Same id as DownloadFileService's progress and result notification.
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1000);
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        }

        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
