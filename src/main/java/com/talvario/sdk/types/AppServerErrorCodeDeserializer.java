/*
 * Lets Gson turn a numeric error code into an AppServerErrorCode through fromKey, which yields
 * null for unknown numbers.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Custom JSON deserializer for error code
 */
public class AppServerErrorCodeDeserializer implements JsonDeserializer<AppServerErrorCode> {
    @Override
    public AppServerErrorCode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsInt throws if the element cannot be read as an int.
        return AppServerErrorCode.fromKey(json.getAsInt());
    }
}
