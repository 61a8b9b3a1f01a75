package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Stand-in for the YouTube Android Player API's YouTubeInitializationResult (obfuscated name). */
public enum d {
    /** No YouTube player service exists here. */
    SERVICE_MISSING;

    /** isUserRecoverableError: nothing the user could install here would supply the service. */
    public boolean a() {
        return false;
    }

    /** getErrorDialog(activity, requestCode). */
    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
