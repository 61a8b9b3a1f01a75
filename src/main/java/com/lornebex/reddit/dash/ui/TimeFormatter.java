package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.content.res.Resources;

import com.lornebex.reddit.dash.R;

public class TimeFormatter {

    /**
     * Return a human-friendly string representing the elapsed time between timestamp and current
     * system time.
     */
    public static String formatTimestamp(long timestamp, Context context) {
        // Values below 10^12 are taken as seconds, so 1,500,000,000 becomes 1,500,000,000,000 ms.
        // Zero and negative values stay non-positive and return null.
        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }

        long now = System.currentTimeMillis();
        String dateString;

        if (timestamp <= 0) {
            dateString = null;
        } else {
            final Resources res = context.getResources();
            // A future timestamp gives a negative diff and shows as "now".
            final long diff = now - timestamp;

            if (diff < 60000) { // (-inf, 60s)
                dateString = context.getString(R.string.date_now);
            } else if (diff < 120000) { // [60s, 120s)
                dateString = context.getString(R.string.date_minute, 1);
            } else if (diff < 3000000) { // [120s, 50m)
                dateString = context.getString(R.string.date_minute, diff/60000);
            } else if (diff < 5400000) { // [50m, 90m)
                dateString = context.getString(R.string.date_hour);
            } else if (diff < 86400000) { // [90m, 24h)
                // Integer division truncates, so 150 minutes (9,000,000 ms) shows as 2 hours.
                dateString = context.getString(R.string.date_hours, diff/3600000);
            } else if (diff < 172800000) { // [24h, 48h)
                dateString = context.getString(R.string.date_yesterday);
            } else {
                // 3.5 days shows as 3 days. The same count selects the plural form and fills the
                // text.
                int days = (int) (diff/86400000);
                dateString = res.getQuantityString(R.plurals.date_day, days, days);
            }
        }
        return dateString;

    }

    /**
     * Return a human friendly estimation of the duration that elapsed between timestamp and the
     * current system time. This should probably be refactored to merge with
     * {@link #formatTimestamp}
     */
    public static String formatElapsed(long timestamp, Context context) {
        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }

        long now = System.currentTimeMillis();
        String dateString;

        // Unlike formatTimestamp, a future time returns null here.
        if (timestamp > now || timestamp <= 0) {
            dateString = null;
        } else {
            final Resources res = context.getResources();
            final long diff = now - timestamp;
            // A year is 365 days and a month is 30 days. So 400 days gives 1 year, 45 days gives 1
            // month, and under a day gives 0 days.
            if (diff >= 31536000000L) { // 1yr
                int years = (int) (diff/31536000000L);
                dateString = res.getQuantityString(R.plurals.date_year, years, years);
            }  else if (diff >= 2592000000L) { // 30days
                int months = (int) (diff/2592000000L);
                dateString = res.getQuantityString(R.plurals.date_month, months, months);
            } else { // days
                int days = (int) (diff/86400000);
                dateString = res.getQuantityString(R.plurals.date_day, days, days);
            }
        }
        return dateString;
    }
}
