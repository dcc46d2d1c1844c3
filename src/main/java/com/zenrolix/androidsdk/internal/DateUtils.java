package com.zenrolix.androidsdk.internal;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * The formatters are shared static SimpleDateFormat instances, which are not thread-safe, so
     * the methods using them are synchronized; formatting sets their zone to UTC.
     */
    private static final DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
    private static final DateFormat utcMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");

    public static long parseToMillis(String date) {
        Date date2 = parseDate(date);
        // -1 signals a null, empty or unparseable date.
        return date2 == null ? -1 : date2.getTime();
    }

    public static synchronized Date parseDate(String cfg) {
        if (cfg != null && !cfg.isEmpty()) {
            try {
                // Input containing a dot is read as having fractional seconds, e.g.
                // "2020-01-01T10:00:00.123Z".
                var fmt = cfg.contains(".") ? utcMillisFormat : utcFormat;
                return fmt.parse(cfg);
            } catch (Throwable e) {
                // unparseable input yields null
            }
        }
        return null;
    }

    public static synchronized String formatMillis(long millis, boolean needMillis) {
        // Zero or negative millis produce null, not the epoch.
        if (millis > 0) {
            try {
                Date date = new Date(millis);
                var fmt = needMillis ? utcMillisFormat : utcFormat;
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                return fmt.format(date);
            } catch (Throwable e) {
                // formatting failures yield null
            }
        }
        return null;
    }

    public static synchronized String formatDate(Date date) {
        if (date != null) {
            try {
                DateFormat fmt = utcMillisFormat;
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                return fmt.format(date);
            } catch (Throwable e) {
                // formatting failures yield null
            }
        }
        return null;
    }
}
