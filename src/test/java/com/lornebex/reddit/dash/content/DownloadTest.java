/*
 * Saves media from the overlays and follows the whole path. The steps are the storage permission,
 * the confirm or format dialog, the DownloadFileService intent, the file written under the
 * pictures folder, and the notification with share and delete actions. Robolectric does not run
 * started services, so runDownload builds DownloadFileService by hand and polls notification 1000
 * until it carries actions. The class Config installs CallingBackMediaScanner for
 * MediaScannerConnection's static scanFile. The image test asks for permission first, while the
 * video test grants it up front so that the format dialog appears at once.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.services.DeleteFileService;
import com.lornebex.reddit.dash.services.DownloadFileService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** Saving an overlay's media: permission, dialog, the file written, its notification and delete. */
@Config(shadows = DownloadTest.CallingBackMediaScanner.class)
public class DownloadTest extends FeedLinkTest {

    /** The device's part that Robolectric leaves out: the media scanner reports each scanned file. */
    @Implements(MediaScannerConnection.class)
    public static class CallingBackMediaScanner {
        /**
         * Replaces the real static method. For each path, the completion callback is posted to the
         * main looper with the file's Uri, so it runs when the test settles. A null callback is
         * skipped.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, Uri.fromFile(new File(path))));
                }
            }
        }
    }

    @Test
    public void downloadAsksPermissionSavesTheImageNotifiesAndDeletes() throws Exception {
        // p1 keeps its own link. The fragment has loaded once its media field is set.
        ImageOverlayActivity overlay = start(ImageOverlayActivity.class, tapLinkOfPost("p1", server.store().post("p1").url));
        ImageOverlayFragment fragment = (ImageOverlayFragment) overlay.fragment;
        await("the image", () -> fragment.media != null);

        overlay.findViewById(R.id.download).performClick();
        // Without the permission, the download button asks for it through an activity started for
        // a result.
        Intent request = shadowOf(overlay).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The device's part: the user allows it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver the answer, so the granted result is handed to the fragment
        // directly.
        fragment.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(overlay.getString(R.string.download_this), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming starts DownloadFileService with the image's link as the "url" extra.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.store().post("p1").url, download.getStringExtra("url"));

        Notification saved = runDownload(download);
        assertEquals(app.getString(R.string.image_saved), saved.extras.getString(Notification.EXTRA_TITLE));
        // savedFiles fails unless the folder holds exactly one file.
        File file = savedFiles()[0];
        assertTrue(file.getName().endsWith(".png"));
        assertTrue(file.length() > 0);

        // Share is the second-to-last action and delete the last, so both are found by position
        // from the end.
        Notification.Action share = saved.actions[saved.actions.length - 2];
        assertEquals(app.getString(R.string.share), share.title.toString());
        // The share action's pending intent wraps a chooser. The send intent inside it streams the
        // saved file's Uri.
        Intent send = shadowOf(share.actionIntent).getSavedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Notification.Action delete = saved.actions[saved.actions.length - 1];
        assertEquals(app.getString(R.string.delete), delete.title.toString());
        Intent deleteIntent = shadowOf(delete.actionIntent).getSavedIntent();
        assertEquals(DeleteFileService.class.getName(), deleteIntent.getComponent().getClassName());
        // Running the delete service removes the file and cancels notification 1000.
        Robolectric.buildService(DeleteFileService.class, deleteIntent).create().startCommand(0, 1);
        assertFalse(file.exists());
        assertNull(shadowOf(notifications()).getNotification(1000));
    }

    @Test
    public void aVideoWithAGifOffersTheFormatAndSavesTheGif() throws Exception {
        // Granted beforehand, so the download button goes straight to the format dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoOverlayActivity overlay = start(VideoOverlayActivity.class, tapLinkOfPost("p3", "https://i.imgur.com/clip.gifv"));
        // The play control is wired once the video's media is known.
        await("the video", () -> overlay.findViewById(R.id.controls).hasOnClickListeners());

        overlay.findViewById(R.id.download).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(overlay.getString(R.string.download_format), shadowOf(dialog).getMessage().toString());
        // The negative button picks GIF, which turns the ".gifv" link into its ".gif" form.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // GIF
        settle();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("https://i.imgur.com/clip.gif", download.getStringExtra("url"));

        Notification saved = runDownload(download);
        assertNotNull(saved);
        File file = savedFiles()[0];
        assertTrue(file.getName().endsWith(".gif"));
        assertTrue(server.requests().contains("GET /i.imgur.com/clip.gif"));
        // The file's length matches the stub placeholder's, so the bytes written are the ones the
        // server served for the GIF.
        assertEquals(new File("stubs/localreddit/media/placeholder.png").length(), file.length());
    }

    /** Runs the service until its notification says the file is saved. */
    private Notification runDownload(Intent download) {
        // startCommand is called with flags 0 and start id 1.
        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        await("the saved notification", () -> {
            Notification n = shadowOf(notifications()).getNotification(1000);
            // A notification without actions is not yet the saved one, so the wait goes on until
            // actions appear.
            return n != null && n.actions != null;
        });
        return shadowOf(notifications()).getNotification(1000);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private File[] savedFiles() {
        // Saved media goes to a folder named by save_folder_name inside the public pictures
        // directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.save_folder_name));
        // If the folder is missing, listFiles returns null, and the length check throws
        // NullPointerException.
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        return files;
    }
}
