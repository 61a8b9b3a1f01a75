/*
 * Asks the user to rate the app and records the answer in the rate-interactions setting. The three
 * choices map to two values. Remind-later writes 0, while decline and rate both write -1. Rate
 * also hands off to Navigator.rateApp.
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

public class RateAppDialog extends DialogFragment {
    /**
     * Fetched when the instance is constructed, so the application singleton must exist before
     * this dialog is created.
     */
    private DashApplication app = DashApplication.getInstance();
    private AppSettings settings = app.getPrefs();

    public RateAppDialog() {
    }

    public static RateAppDialog newInstance() {
        return new RateAppDialog();
    }

    /**
     * Writes 0 rather than -1, the value the other two handlers share, so this answer stays
     * distinct from declining.
     */
    private void onRemindLater(DialogInterface dialog, int which) {
        settings.setRateInteractions(0);
    }

    private void onDeclineClick(DialogInterface dialog, int which) {
        settings.setRateInteractions(-1);
    }

    /**
     * The setting is stored before navigation, so -1 is already saved even if rateApp throws.
     */
    final void onRateClick(DialogInterface dialog, int which) {
        settings.setRateInteractions(-1);
        Navigator.rateApp(l());
    }

    /**
     * Each of the three listeners only forwards to its handler; all effects live in those
     * handlers.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        builder.a(R.string.rate_app_title)
                .b(R.string.rate_app_message)
                .a(R.string.rate_app_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateAppDialog.this.onRateClick(dialog, which);
                    }
                })
                .b(R.string.rate_app_negative_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateAppDialog.this.onDeclineClick(dialog, which);
                    }
                })
                .c(R.string.rate_app_neutral_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateAppDialog.this.onRemindLater(dialog, which);
                    }
                });

        return builder.b();
    }
}
