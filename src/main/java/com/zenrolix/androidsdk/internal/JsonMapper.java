/*
 * Type-switched Function: 0 splits a path string with JsonUtils.splitPathOf, 1 views a Gson
 * JsonElement as a JsonArray, and 2 or any other value views it as a JsonObject.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public final  class JsonMapper implements Function {
    public static final JsonMapper STRING_TO_JSON = new JsonMapper(0);
    public static final JsonMapper JSON_TO_ARRAY = new JsonMapper(1);
    public static final JsonMapper JSON_TO_OBJECT = new JsonMapper(2);
    public final int type;

    public JsonMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = JsonUtils.splitPathOf((String) param1);
                break;
            case 1:
                // Gson's getAsJsonArray and getAsJsonObject throw IllegalStateException when the
                // element is of another kind, so the caller must pick the matching constant.
                obj = ((com.google.gson.JsonElement)param1).getAsJsonArray();
                break;
            default:
                obj = ((com.google.gson.JsonElement)param1).getAsJsonObject();
                break;
        }

        return obj;
    }
}
