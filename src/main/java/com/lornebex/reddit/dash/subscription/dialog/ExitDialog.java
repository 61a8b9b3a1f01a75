/*
 * Builds an exit confirmation dialog with a "don't ask again" checkbox and an exit choice. The
 * checkbox listener only records its state in dontAskAgain, and nothing is saved until the exit
 * listener runs onExitClick. That method stores the inverse as the confirm-exit setting and then
 * calls the callback. The callback lives only in a field set by newInstance, so an instance made
 * through the bare constructor does nothing on exit.
 */
package com.lornebex.reddit.dash.subscription.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;

public class ExitDialog extends DialogFragment {
    /**
     * Resolved when the instance is constructed, so the application singleton must already exist
     * at that point.
     */
    private DashApplication app = DashApplication.getInstance();
    private AppSettings settings = app.getPrefs();

    private ExitCallback callback;

    /**
     * Starts false and seeds the checkbox, so the box is unchecked when first shown.
     */
    private boolean dontAskAgain = false;

    public ExitDialog() {
    }

    public static ExitDialog newInstance(ExitCallback callback) {
        ExitDialog dialog = new ExitDialog();
        dialog.setCallback(callback);
        return dialog;
    }

    private void onExitClick(DialogInterface dialog, int which) {
        if (callback != null) {
            // A checked box stores false: dontAskAgain true gives setConfirmExit(false). The
            // setting is saved before onExit runs, so the callback already sees the new value.
            // With a null callback neither step happens.
            settings.setConfirmExit(!dontAskAgain);
            callback.onExit();
        }
    }

    private void onDontAskChanged(DialogInterface dialog, int which, boolean isChecked) {
        dontAskAgain = isChecked;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        builder.a(R.string.exit_dash)
                .a(new CharSequence[] { a(R.string.dont_ask_again) }, new boolean[] { dontAskAgain }, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        ExitDialog.this.onDontAskChanged(dialog, which, isChecked);
                    }
                })
                .a(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExitDialog.this.onExitClick(dialog, which);
                    }
                })
                .b(R.string.cancel, null);
        return builder.b();
    }

    public void setCallback(ExitCallback callback) {
        this.callback = callback;
    }
}
