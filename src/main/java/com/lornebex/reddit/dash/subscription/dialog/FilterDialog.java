/*
 * Shows seven content filters as checkboxes seeded from AppSettings, with an apply choice and a
 * link to the full filter settings. Each toggle is written straight to settings by
 * onOptionChanged, which also raises the changed flag. onApplyClick only reports that flag to the
 * callback. The item labels, the initial values and the index chain in onOptionChanged must list
 * the options in the same order.
 */
package com.lornebex.reddit.dash.subscription.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;

public class FilterDialog extends DialogFragment {
    private DashApplication app = DashApplication.getInstance();
    private AppSettings settings = app.getPrefs();

    private FilterCallback callback;
    /**
     * Set by any toggle and never cleared. Checking and then unchecking the same box still reports
     * true, even though the settings end where they began.
     */
    private boolean changed = false;

    public FilterDialog() {
    }

    public static FilterDialog newInstance(FilterCallback callback) {
        FilterDialog dialog = new FilterDialog();
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * Hands off to Navigator.openFiltersSettings. It neither notifies the callback nor reads
     * changed.
     */
    private void onSettingsClick(DialogInterface dialog, int which) {
        Navigator.openFiltersSettings(l());
    }

    private void onOptionChanged(DialogInterface dialog, int which, boolean isChecked) {
        // Index follows the order of the items built in onCreateDialog
        if (which == 0) settings.setShowContentWithImage(isChecked);
        else if (which == 1) settings.setShowContentWithGif(isChecked);
        else if (which == 2) settings.setShowContentWithVideo(isChecked);
        else if (which == 3) settings.setShowContentWithAlbum(isChecked);
        else if (which == 4) settings.setShowContentWithLink(isChecked);
        else if (which == 5) settings.setShowContentWithSelf(isChecked);
        else if (which == 6) settings.setShowNsfwContent(isChecked);

        // Runs for every index, including one outside 0 to 6 that matched no branch. For example,
        // which 6 saves the NSFW setting and then sets this flag.
        changed = true;
    }

    /**
     * The toggled settings are already saved by now, so a null callback loses only the
     * notification, not the choices.
     */
    private void onApplyClick(DialogInterface dialog, int which) {
        if (callback != null) callback.onFiltersApplied(changed);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(l());

        // Seven labels; index i here matches values[i] and the branch for which == i in
        // onOptionChanged. Adding an option means inserting it at the same position in all three
        // places.
        CharSequence[] items = new CharSequence[] {
                a(R.string.settings_show_posts_with_image),
                a(R.string.settings_show_posts_with_gif),
                a(R.string.settings_show_posts_with_video),
                a(R.string.settings_show_posts_with_album),
                a(R.string.settings_show_posts_with_link),
                a(R.string.settings_show_posts_with_self),
                a(R.string.filters_nsfw)
        };

        // Read from settings on each build, so the boxes show the stored values rather than any
        // state held by this instance.
        boolean[] values = new boolean[] {
                settings.isShowContentWithImage(),
                settings.isShowContentWithGif(),
                settings.isShowContentWithVideo(),
                settings.isShowContentWithAlbum(),
                settings.isShowContentWithLink(),
                settings.isShowContentWithSelf(),
                settings.isShowNsfwContent()
        };

        builder.a(R.string.filters_show_posts).a(items, values, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            FilterDialog.this.onOptionChanged(dialog, which, isChecked);
        }}).a(R.string.filters_apply, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            FilterDialog.this.onApplyClick(dialog, which);
        }}).b(R.string.cancel, null).c(R.string.settings_filters, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            FilterDialog.this.onSettingsClick(dialog, which);
        }});

        return builder.b();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }
}
