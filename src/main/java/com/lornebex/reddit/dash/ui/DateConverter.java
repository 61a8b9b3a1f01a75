/*
 * Converts between epoch-millisecond Long timestamps and Date objects, and passes null through
 * unchanged.
 */
package com.lornebex.reddit.dash.ui;

import java.util.Date;

public class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
