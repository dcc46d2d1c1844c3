/*
 * Serializes a visitor info update as a partial update: a private Gson writes every field, nulls
 * included, and the keys of properties left unset are then deleted, so the request carries only
 * what the caller supplied.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.zenrolix.androidsdk.internal.VisitorInfoUpdate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class VisitorInfoSerializer implements JsonSerializer<VisitorInfoUpdate> {
    private final Gson gson;

    public VisitorInfoSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        // This Gson has none of the outer context's adapters; serializeNulls keeps explicit nulls
        // for any field not pruned below.
        gson = gsonBuilder.create();
    }

    @Override
    public JsonElement serialize(VisitorInfoUpdate src, Type typeOfSrc, JsonSerializationContext context) {
        // the inner Gson serializes nulls, so fields that are not set are removed here
        JsonObject jsonObject = gson.toJsonTree(src).getAsJsonObject();
        if (src.getName() == null) {
            JsonElement ignored = jsonObject.remove("name");
        }
        if (src.getPhone() == null) {
            JsonElement ignored = jsonObject.remove("phone");
        }
        if (src.getEmail() == null) {
            JsonElement ignored = jsonObject.remove("email");
        }
        if (src.getNote() == null) {
            JsonElement ignored = jsonObject.remove("note");
            // Without a note its update-method key is dropped too, so a method is never sent
            // without a value; the custom attributes pair below is handled the same way.
            ignored = jsonObject.remove("note_update_method");
        }
        if (src.getCustomAttributesMap() == null) {
            JsonElement ignored = jsonObject.remove("custom_attributes");
            ignored = jsonObject.remove("custom_attributes_update_method");
        }
        return jsonObject;
    }
}
