/*
 * Converts a Gson JsonObject into an org.json JSONObject by printing it as JSON text and parsing
 * that text again, so the result shares no state with the Gson tree.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectParser implements JsonDeserializer<JSONObject> {
    @Override
    public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Objects.requireNonNull(json);
        // Arrays, primitives and JsonNull are rejected, so only objects reach the text round-trip;
        // a null element has already thrown NullPointerException.
        if (!(json instanceof JsonObject))
            throw new JsonParseException("Can't convert not a JsonObject to the JSONObject");
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new JsonParseException("Failed to convert JsonElement to JSONObject", e);
        }
    }
}
