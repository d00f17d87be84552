/*
 * Converts a time in seconds to milliseconds and formats it with SimpleDateFormat.
 */
package com.talreto.nnjx;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUntils {
    /**
     * Formats a time given in seconds since the epoch with the pattern, in the device's time zone.
     */
    public static String formatData(String pattern, long seconds) {
        // A fresh formatter per call means none is shared between threads; 90 seconds become 90000
        // ms.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
