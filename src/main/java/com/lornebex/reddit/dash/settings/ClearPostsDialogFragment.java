/*
 * Asks for confirmation before clearing the record of viewed posts. The builder chain pairs the
 * positive-button string with clearViewed and the cancel string with a null listener. When
 * confirmed, the viewed-posts store is cleared and setEnabled(true) is called on the shared
 * AppSettings.
 */
package com.lornebex.reddit.dash.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.ViewedPostsStore;

public class ClearPostsDialogFragment extends w {

    /**
     * These initialisers run when the fragment object is constructed, so
     * DashApplication.getInstance() must already return non-null by then. A null there would throw
     * NullPointerException on the next line.
     */
    private DashApplication application = DashApplication.getInstance();
    private AppSettings settings = application.getPrefs();
    private ViewedPostsStore viewedPostsStore = application.getViewedPostsStore();

    public static ClearPostsDialogFragment newInstance() {
        return new ClearPostsDialogFragment();
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        v dialog = new v(l());
        dialog
                .a(R.string.settings_clear_posts_viewed)
                .a(R.string.settings_clear_posts_viewed_positive_button, clearViewed)
                .b(R.string.cancel, null);
        return dialog.b();
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        viewedPostsStore.clearViewed();
        settings.setEnabled(true);
    }

    /**
     * Field initialisers run at construction, before a(...) can read this field. Declaring it
     * below the method that uses it therefore has no effect on behaviour.
     */
    private DialogInterface.OnClickListener clearViewed = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onClearConfirmed(dialog, which);
        }
    };
}
