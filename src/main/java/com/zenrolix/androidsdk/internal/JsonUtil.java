/*
 * Converts between org.json JSONObject and typed objects by going through a JSON string, with one
 * Gson instance shared by both directions.
 */
package com.zenrolix.androidsdk.internal;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static Gson gson = new Gson();

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        return gson.fromJson(json.toString(), clazz);
    }

    public static <T> JSONObject toJson(T object) {
        try {
            return new JSONObject(gson.toJson(object));
        } catch (JSONException exception) {
            // The checked JSONException becomes an unchecked one, so callers need no try block.
            throw new RuntimeException();
        }
    }
}
