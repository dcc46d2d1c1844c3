/*
 * Holds ISO 8601 pattern strings, two shared UTC formatters built in the static block, and helpers
 * that read the default time zone's offset. The offset comes either as seconds for the current
 * instant or as a signed HH:MM string for a given instant, with daylight saving applied.
 */
package com.talvario.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeZoneUtils {
    public static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String ISO_8601_FORMAT_MS_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String ISO_8601_FORMAT_DATE_ONLY = "yyyy-MM-dd";
    public static final String ISO_8601_FORMAT_NO_Z = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ISO_8601_FORMAT_WHITESPACE = "yyyy-MM-dd HH:mm:ss";

    public static final DateFormat ISO_8610_DATEFORMAT;
    public static final DateFormat DateFormatUtc;

    static {
        ISO_8610_DATEFORMAT = new SimpleDateFormat(ISO_8601_FORMAT, Locale.US);
        ISO_8610_DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));

        DateFormatUtc = new SimpleDateFormat(ISO_8601_FORMAT_MS_UTC, Locale.US);
        DateFormatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static int getLocalOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        // getOffset gives milliseconds including DST at this instant, so UTC+5:30 yields 19800
        // seconds.
        return timeZone.getOffset(new Date().getTime())/1000;
    }

    /**
     * Gets TZ offset in ISO 8601 format with DST correction.
     */
    public static String getTZStringWithDST(long timestampInMillis) {
        long tzOffsetWithDST = SimpleTimeZone.getDefault().getOffset(timestampInMillis);

        // The sign is taken from the original value and the magnitude from the absolute minutes.
        // For example, -19,800,000 ms gives 330 minutes, so 05 and 30 with "-". A zero offset
        // gives "+00:00".
        long tzOffsetMinutes = Math.abs(tzOffsetWithDST / 1000 / 60);

        String sign = tzOffsetWithDST < 0 ? "-" : "+";

        long tzHH = tzOffsetMinutes / 60;
        long tzMM = tzOffsetMinutes % 60;

        return sign + String.format(Locale.US, "%02d:%02d", tzHH, tzMM);
    }
}
