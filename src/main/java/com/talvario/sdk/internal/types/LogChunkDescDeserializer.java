/*
 * Gson deserializer that reads start_offset and length from a JSON object. It builds a descriptor
 * whose progress starts at the start offset.
 */
package com.talvario.sdk.internal.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class LogChunkDescDeserializer implements JsonDeserializer<LogChunkDesc> {

    @Override
    public LogChunkDesc deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing key makes get return null and the next call throws. Any current-offset field
        // in the JSON is ignored.
        long start_offset = jsonObject.get("start_offset").getAsLong();
        int length = jsonObject.get("length").getAsInt();
        LogChunkDesc result = new LogChunkDesc(start_offset, length);
        return result;
    }
}
