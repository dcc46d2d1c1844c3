package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads an event of a trip's result file, keeping the raw JSON object beside the parsed fields.
 */
public class MapEventDeserializer implements JsonDeserializer<MapEvent> {
    @Override
    public MapEvent deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject o = element.getAsJsonObject();
        Date ts = o.has("ts") && !o.get("ts").isJsonNull() ? (Date) context.deserialize(o.get("ts"), Date.class) : null;
        return new MapEvent(ts, getDouble(o, "lat"), getDouble(o, "lon"), getDouble(o, "value"),
                getDouble(o, "speed_kmh"), getDouble(o, "speed_limit_kmh"), getBoolean(o, "is_severe"),
                getBoolean(o, "is_harsh"), getBoolean(o, "is_minor"), (float) getDouble(o, "duration_sec"),
                (float) getDouble(o, "speed_delta_kmh"), (float) getDouble(o, "duration_for_speed_delta_sec"),
                (float) getDouble(o, "turn_dps"), (int) getDouble(o, "event_type"), o);
    }

    private static double getDouble(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() ? e.getAsDouble() : 0;
    }

    private static boolean getBoolean(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
