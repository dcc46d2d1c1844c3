/*
 * Writes a Date as a JSON string primitive formatted by the shared
 * TimeZoneUtils.ISO_8610_DATEFORMAT, so the output pattern and zone are whatever that formatter
 * holds.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.util.TimeZoneUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date object, Type type, JsonSerializationContext context) {
        DateFormat df = TimeZoneUtils.ISO_8610_DATEFORMAT;


        String dstr = df.format(object);

        return new JsonPrimitive(dstr);
    }
}
