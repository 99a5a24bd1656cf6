package com.valvavex.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the local time zone.
 */
public class TimeFormatter {

    /** Epoch milliseconds -> "yyyy-MM-dd HH:mm". */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" -> epoch seconds; 0 when the text cannot be parsed. */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
