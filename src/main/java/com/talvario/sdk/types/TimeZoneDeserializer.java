/*
 * Gson deserializer that turns a JSON string into a TimeZone. Values shaped like signed "HH:mm:ss"
 * offsets are first rewritten to "GMT±HH:mm". Any other string goes directly to
 * TimeZone.getTimeZone.
 */
package com.talvario.sdk.types;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.util.TimeZone;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneDeserializer implements JsonDeserializer<TimeZone> {
    private static final String TAG = "TimeZoneDeserializer";

    @Override
    public TimeZone deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String s = json.getAsString();
        if (s==null) {
            return null;
        }
        // could be something like "-04:30:00", i.e. HH:mm:ss which needs translation.
        String[] parts = s.split("[:]");
        // Only exactly three colon-separated parts trigger conversion; "+05:30" has two parts and
        // goes straight to getTimeZone.
        if (parts.length==3) {
            try {
                int seconds = Integer.parseInt(parts[2]);
                int minutes = Integer.parseInt(parts[1]);
                int hours = Integer.parseInt(parts[0]);
                // a leading minus applies to the whole offset, not just the hours
                int fieldSign = parts[0].startsWith("-") ? -1 : 1;
                // Example: "-04:30:00" gives hours=-4 and fieldSign=-1, so -14400 + -1*(1800+0) =
                // -16200 seconds. "-00:30:00" still comes out negative, because "-00" parses to 0
                // but its leading minus sets fieldSign.
                int secondsOffset = hours * 60 * 60 + fieldSign * (minutes * 60 + seconds);
                String sign = secondsOffset < 0 ? "-" : "+";
                // With -16200 seconds this gives 270 absolute minutes, so minutes=30 and hours=4,
                // producing "GMT-04:30". Leftover seconds below a whole minute are dropped by the
                // integer division.
                int absMinutes = (int)Math.abs((double) secondsOffset) / 60;
                minutes = absMinutes % 60;
                hours = (absMinutes - minutes) / 60;
                s = "GMT"+sign+String.format(Locale.US, "%02d:%02d", hours, minutes);
            } catch (NumberFormatException e) {
                // A non-numeric part logs a warning and returns null instead of throwing.
                Log.w(TAG, "not parseable "+s);
                return null;
            }
        }
        return TimeZone.getTimeZone(s);
    }
}
