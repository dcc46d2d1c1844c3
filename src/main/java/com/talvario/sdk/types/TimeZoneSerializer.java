package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.TimeZone;

/**
 * Gson serializer that writes a TimeZone as its ID string, e.g. "GMT-04:30". An ID like that has
 * no third colon part, so TimeZoneDeserializer passes it straight back to getTimeZone.
 */
public class TimeZoneSerializer implements JsonSerializer<TimeZone> {
  @Override
  public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(src.getID());
  }
}
