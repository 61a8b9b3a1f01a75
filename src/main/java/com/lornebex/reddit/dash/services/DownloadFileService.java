/*
 * Saves the media behind a URL from the start intent into a folder under the public Pictures
 * directory, then posts a notification for the result. onStartCommand reads the "url" extra and
 * hands it to startDownload, which picks the extension from the URL suffix. mp4 and gif are
 * written to a FileOutputStream with a progress callback, and anything else arrives as a Bitmap
 * that saveBitmap writes as PNG. On success a media scan runs, and its callback builds the final
 * notification with view, share and delete actions and then calls stopSelf. notificationManager
 * and lastProgress are shared across these steps, and id 1000 is reused, so the final notification
 * replaces the progress one.
 */
package com.lornebex.reddit.dash.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.bd;
import android.support.v4.app.bf;
import android.support.v7.widget.aj;
import android.widget.Toast;

import com.c.a.b.f;
import com.c.b.ab;
import com.c.b.m;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class DownloadFileService extends Service {

    /**
     * Assigned in onStartCommand and used by updateProgress and the notification methods, so those
     * only work after a start command has run.
     */
    private NotificationManager notificationManager;
    /**
     * Percentage last shown in the progress notification; it is reset to 0 for each download, so
     * throttling in updateProgress starts fresh.
     */
    private int lastProgress = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            String url = bundle.getString("url");
            e.a.a_2.a("Download url: " + url);
            if (url != null) {
                startDownload(getApplicationContext(), url);
            } else {
                // Without a URL there is nothing to save, so the service stops at once.
                stopSelf();
            }
        } else {
            stopSelf();
        }

        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed unless new start intents are pending.
        return Service.START_NOT_STICKY;
    }

    private void startDownload(final Context context, final String url) {
        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.save_folder_name));

        // mkdirs runs only when the folder is missing; if it fails, the save is abandoned with an
        // error toast and stopSelf.
        if (!folder.exists() && !folder.mkdirs()) {
            showSaveError();
        } else {
            String extension;
            final int mediaType;

            // Matching is on the raw end of the string, so "…/clip.mp4" gives .mp4 with type 2 and
            // "…/anim.gif" gives .gif with type 1. A URL ending in a query string or any other
            // suffix falls through to .png with type 0.
            if (url.endsWith("mp4")) {
                extension = ".mp4";
                mediaType = 2;
            } else if (url.endsWith("gif")) {
                extension = ".gif";
                mediaType = 1;
            } else {
                extension = ".png";
                mediaType = 0;
            }

            // A random UUID name keeps repeated saves of the same URL from overwriting each other.
            final File outFile = new File(folder, UUID.randomUUID().toString() + extension);

            // Types 1 and 2 keep the original bytes and show progress, while type 0 goes through a
            // Bitmap and is re-encoded as PNG.
            if (mediaType == 2 || mediaType == 1) {
                final bf builder = createBuilder(context);
                lastProgress = 0;

                try {
                    m.a(context).b(url)
                            .b(new ab() {

                                @Override
                                public void a(long bytesDone, long bytesTotal) {
                                    updateProgress(builder, bytesDone, bytesTotal);
                                }

                            })
                            .a(new FileOutputStream(outFile))
                            .a(new f<FileOutputStream>() {

                                @Override
                                public void a(Exception exception, FileOutputStream result) {
                                    handleSaveResult(mediaType, context, outFile, exception, result);
                                }
                            });

                } catch (FileNotFoundException e) {
                    // Opening the output stream can fail before any request is made; that is
                    // reported like any other save failure.
                    showSaveError();
                }

            } else {
                m.a(context).b(url)
                        .c()
                        .a(new f<Bitmap>() {

                            @Override
                            public void a(Exception exception, Bitmap result) {
                                saveBitmapFallback(context, outFile, exception, result);
                            }
                        });
            }

        }
    }

    /**
     * On success, video (type 2) gets the video notification and gif gets the image notification
     * with no preview bitmap.
     */
    private void handleSaveResult(int mediaType, Context context, File outFile, Exception exception, FileOutputStream result) {
        if (exception != null) {
            showSaveError();
        } else if (mediaType == 2) {
            scanMediaFile(context, outFile);
        } else {
            scanSavedImage(context, outFile, null);
        }
    }

    /**
     * A null bitmap without an exception is treated as a failure too, so saveBitmap is never
     * called with null.
     */
    private void saveBitmapFallback(Context context, File outFile, Exception exception, Bitmap result) {
        if (exception != null || result == null) {
            showSaveError();
            return;
        }
        saveBitmap(context, outFile, result);
    }

    private bf createBuilder(Context context) {
        return new bf(context)
                .a(R.drawable.ic_file_download)
                .a(context.getString(R.string.downloading));
    }

    /**
     * Used for failures anywhere in startDownload or its callbacks; it reports the error and ends
     * the service.
     */
    private void showSaveError() {
        Toast.makeText(getApplicationContext(), R.string.error_saving_to_external_storage, Toast.LENGTH_SHORT).show();
        stopSelf();
    }

    private PendingIntent createImageViewIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        // FLAG_CANCEL_CURRENT replaces any earlier matching pending intent with request code 0, so
        // tapping opens the newest file.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createVideoViewIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createImageShareIntent(Context context, File file) {
        int requestId = 0;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setDataAndType(Uri.fromFile(file), "image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        Intent chooserIntent = Intent.createChooser(shareIntent, null);

        // FLAG_UPDATE_CURRENT keeps an existing matching pending intent but replaces its extras
        // with these, so the share action carries this file's stream.
        return PendingIntent.getActivity(context, requestId, chooserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createVideoShareIntent(Context context, File file) {
        int requestId = 0;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setDataAndType(Uri.fromFile(file), "video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        Intent chooserIntent = Intent.createChooser(shareIntent, null);

        return PendingIntent.getActivity(context, requestId, chooserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createDeleteIntent(Context context, File file) {
        // Tapping delete starts DeleteFileService with the saved file's URI as its data.
        Intent intent = new Intent(context, DeleteFileService.class);
        intent.setData(Uri.fromFile(file));
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    private void updateProgress(bf builder, long bytesDone, long bytesTotal) {
        int newProgress = AppUtils.percentOf(bytesDone, bytesTotal);
        // If percentOf returns 27 while lastProgress is 24, the delta of 3 is skipped; at 29 the
        // delta of 5 triggers a refresh, and 29 becomes the new baseline.
        int progressDelta = newProgress - lastProgress;

        // Refresh the notification only in steps of at least 5 percent
        if (progressDelta >= 5) {
            lastProgress = newProgress;
            String progressText = String.format("%s/%s", AppUtils.formatByteSize(bytesDone, true), AppUtils.formatByteSize(bytesTotal, true));
            builder.b(progressText);
            builder.d(newProgress + "%");
            builder.a(100, newProgress, false);

            // Same id 1000 as the final notifications, so each refresh replaces the previous one,
            // and the saved-file notification later replaces the progress bar.
            notificationManager.notify(1000, builder.a());
        }
    }

    private void saveBitmap(Context context, File file, Bitmap bitmap) {
        FileOutputStream fos = null;
        boolean saved = false;

        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Set only after compress returns, so a throw in any earlier step keeps the scan from
            // running.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error_saving_to_external_storage, Toast.LENGTH_SHORT).show();
            stopSelf();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    // The scan and the notification run only when the write completed and close
                    // succeeded.
                    if (saved) {
                        scanSavedImage(context, file, bitmap);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.error_saving_to_external_storage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void scanSavedImage(final Context context, final File file, final Bitmap bitmap) {
        // The notification is built only once the scan finishes, from inside the scan callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                showImageNotification(context, file, bitmap, path, uri);
            }

        });
    }

    private void scanMediaFile(final Context context, final File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                showVideoNotification(context, file, path, uri);
            }

        });
    }

    private void showImageNotification(Context context, File file, Bitmap bitmap, String path, Uri uri) {
        Bitmap largeIcon = ((BitmapDrawable) aj.a().a(context, R.mipmap.ic_launcher)).getBitmap();

        bf builder = new bf(context)
                .a(context.getString(R.string.image_saved))
                .a(R.drawable.ic_image)
                .a(largeIcon)
                .a(createImageViewIntent(context, file))
                .a(R.drawable.ic_share, context.getString(R.string.share), createImageShareIntent(context, file))
                .a(R.drawable.ic_delete, context.getString(R.string.delete), createDeleteIntent(context, file));

        // Only the PNG path passes a bitmap; gifs from handleSaveResult arrive with null and get
        // no preview or expanded picture style.
        if (bitmap != null) {
            builder = builder.a(bitmap)
                    .a(new bd().a(bitmap));
        }

        notificationManager.notify(1000, builder.a());

        if (bitmap != null) {
            // Recycled only after notify has been given the built notification; this service does
            // not touch the bitmap again.
            bitmap.recycle();
        }

        // The download is finished once its final notification is posted.
        stopSelf();
    }

    private void showVideoNotification(Context context, File file, String path, Uri uri) {
        Bitmap largeIcon = ((BitmapDrawable) aj.a().a(context, R.mipmap.ic_launcher)).getBitmap();

        bf builder = new bf(context)
                .a(context.getString(R.string.video_saved))
                .a(R.drawable.ic_movie)
                .a(largeIcon)
                .a(createVideoViewIntent(context, file))
                .b(AppUtils.formatByteSize(file.length(), true))
                .a(R.drawable.ic_share, context.getString(R.string.share), createVideoShareIntent(context, file))
                .a(R.drawable.ic_delete, context.getString(R.string.delete), createDeleteIntent(context, file));

        Notification notification = builder.a();
        notificationManager.notify(1000, notification);

        // Like the image path, the service ends only after the final notification is posted.
        stopSelf();
    }

}
