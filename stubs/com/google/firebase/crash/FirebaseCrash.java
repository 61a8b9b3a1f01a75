package com.google.firebase.crash;

import android.util.Log;

/** Stand-in for Firebase Crash Reporting: a(Throwable) = report, here written to the log. */
public class FirebaseCrash {
    public static void a(Throwable throwable) {
        Log.e("FirebaseCrash", "Non-fatal report", throwable);
    }
}
