/*
 * Turns a JSON string into a Date by trying four UTC patterns in a fixed order: a literal Z
 * suffix, T-separated time, space-separated time, then date only. The earliest pattern that
 * matches wins. For the T-separated pattern, a match with a disallowed suffix returns null at once
 * without trying later patterns.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.util.TimeZone;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {


        String dtstr = json.getAsString();

        // Try each supported UTC format in turn; null if none matches
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            // DateFormat.parse only needs a matching prefix, so "2020-01-02T03:04:05Z" succeeds
            // here. "2020-01-02T03:04:05.123Z" fails at the dot and falls through.
            return format.parse(dtstr);
        } catch (ParseException e) {
        }

        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Only fractional seconds and a Z may follow the seconds; any other suffix is an offset.
        ParsePosition pos = new ParsePosition(0);
        Date parsed = format.parse(dtstr, pos);
        if (parsed != null) {
            String rest = dtstr.substring(pos.getIndex());
            // With ".123Z" left over the result is kept and the milliseconds are dropped. With
            // "+02:00" left over the method returns null.
            return rest.matches("(\\.\\d+)?Z?") ? parsed : null;
        }

        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return format.parse(dtstr);
        } catch (ParseException e) {
        }

        // A bare date becomes midnight UTC of that day.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return format.parse(dtstr);
        } catch (ParseException e) {
        }

        return null;
    }
}
