/*
 * Apollo adapter for the Payload input type. toJson emits the key field and then the value field,
 * each through the string adapter, and fromJson rejects every attempt to parse a Payload.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import app.graphql.adapters.ParseErrors;

import app.payload.Payload;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Writes the Payload input type ({key, value}); it is never read from a response.
 */
public class TypeDescriptorAdapter implements Adapter<Payload> {
    /**
     * Shared instance; the adapter holds no state, so one instance can serve every call.
     */
    public static final TypeDescriptorAdapter DEFAULT = new TypeDescriptorAdapter();

    public TypeDescriptorAdapter() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Payload value) throws java.io.IOException {
        // There is no beginObject or endObject here, so the writer must already be inside the
        // enclosing object.
        Payload input = (Payload) value;
        writer.name("key");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, input.key);
        writer.name("value");
        stringAdapter.toJson(writer, customScalarAdapters, input.value);
    }

    @Override
    public Payload fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        throw ParseErrors.createError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
    }
}
