package com.lornebex.reddit.dash.main;

import com.lornebex.reddit.dash.DashApplication;

/**
 * Whether the mail check goes on after the main screen closes.
 */
public class MailCheckPolicy {

    public static boolean keepRunning() {
        return DashApplication.getInstance().getPrefs().isCheckMailOutside();
    }
}
