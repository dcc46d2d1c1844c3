/*
 * Builds a Gson set up with the SDK's adapters for dates, time zones, server error codes, log
 * chunk descriptors and generic string-keyed maps, plus underscore field naming. getGson makes a
 * new Gson from a new builder on each call; getBuilder lets callers add settings before create().
 */
package com.talvario.sdk.util;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.LogChunkDescDeserializer;
import com.talvario.sdk.internal.types.MapDoubleAsIntDeserializer;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.reflect.TypeToken;
public class GsonHelper {
    public static GsonBuilder getBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // Gson combines a separately registered deserializer and serializer for the same type, so
        // the next line does not replace this one.
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        // The hierarchy registration also serializes runtime subclasses of TimeZone, while
        // deserialization is bound only to the declared TimeZone type.
        builder.registerTypeHierarchyAdapter(TimeZone.class, new TimeZoneSerializer());
        builder.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
        builder.registerTypeAdapter(LogChunkDesc.class, new LogChunkDescDeserializer());
        // Bound only to the exact type Map<String, Object>; without it, Gson reads untyped JSON
        // numbers as Double.
        builder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new MapDoubleAsIntDeserializer()); // custom deserializer for Map<String, Object> values
        // The policy applies when serializing too: field userId maps to JSON key "user_id" both
        // ways.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);  // deserialize lowerCamel Java name to lower_case_with_underscore JSON format
        return builder;
    }

    public static Gson getGson() {
        return getBuilder().create();
    }
}
