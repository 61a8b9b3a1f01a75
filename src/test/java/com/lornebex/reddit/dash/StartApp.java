/*
 * Runs a single Robolectric test that starts the local reddit server, launches whichever activity
 * the manifest marks as launcher, and pumps the main looper so network results land. It then
 * prints every visible non-empty text in the window and writes a PNG of it. The server is stopped
 * in finally, so a failed launch or draw still frees it.
 */
package com.lornebex.reddit.dash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import localreddit.LocalReddit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the local reddit server with its seed data, then the manifest's
 * launcher activity. Prints the texts on screen and writes a PNG of it. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalReddit server = LocalReddit.start().install();
        com.lornebex.reddit.dash.support.AppTest.giveTheDeviceANotificationSound(RuntimeEnvironment.getApplication());
        System.out.println("Local reddit server at " + server.baseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class comes from the manifest's launch intent; a package without one
            // returns null here, which fails at getComponent.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume before the looper is
            // pumped.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Launched " + activity.getClass().getName());

            // Network work runs on background threads and lands on the main looper.
            for (int i = 0; i < 40; i++) {
                // Forty rounds of idle plus a 100 ms sleep give background requests about four
                // seconds to post their results.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // A last idle runs whatever was posted during the final sleep.
            shadowOf(Looper.getMainLooper()).idle();

            View decor = activity.getWindow().getDecorView();
            System.out.println("Texts on screen:");
            printTexts(decor);

            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The screenshot.dir system property overrides the default folder target/screenshots.
            File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
            // Creates the folder on first run; its result is not checked, as an existing folder is
            // fine.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // The quality argument is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree, even where a child is itself
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        // Children are visited depth-first in index order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
