/*
 * Turns server time values into display text: clock strings are cut to hours and minutes, and
 * Unix-second strings are formatted with the caller's pattern.
 */
package com.obtavex.android.superstore.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** "08:30:00" -> "08:30" */
    public static String formatTime(String time) {
        // Null comes back as "", and "8:30" (4 chars) unchanged.
        if (TextUtils.isEmpty(time) || time.length() < 5) {
            return time == null ? "" : time;
        }
        return time.substring(0, 5);
    }

    /** unix seconds as a string, in the given pattern */
    public static String formatDate(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // "60" becomes 60000 ms after the epoch, in the device time zone; a non-numeric string
        // throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static String format(String seconds, String pattern) {
        return formatDate(seconds, pattern);
    }
}
