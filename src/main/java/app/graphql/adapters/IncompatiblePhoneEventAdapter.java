/*
 * Converts the data of MeltaVikMutation, one required boolean under incompatiblePhoneEvent,
 * between JSON and MeltaVikMutation.Data. Writing emits the key and a JSON boolean. Reading stores
 * the value when the key matches and builds the result once selectName reports anything else.
 */
package app.graphql.adapters;

import app.content.MeltaVikMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IncompatiblePhoneEventAdapter implements Adapter<MeltaVikMutation.Data> {
    public static final IncompatiblePhoneEventAdapter INSTANCE = new IncompatiblePhoneEventAdapter();

    public static final List<String> keys = CollectionsKt.listOf("incompatiblePhoneEvent");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MeltaVikMutation.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("incompatiblePhoneEvent");
        // BooleanAdapter writes the flag as a JSON true or false literal.
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.incompatiblePhoneEvent);
    }

    @Override
    public MeltaVikMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The value is boxed so that null can mark the key as not yet seen, which a primitive
        // boolean cannot express.
        Boolean incompatiblePhoneEvent = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    incompatiblePhoneEvent = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // A missing key throws NullPointerException here; otherwise the boxed value is
                    // unboxed on the next line before the Data is built.
                    Intrinsics.checkNotNull(incompatiblePhoneEvent);
                    boolean incompatible = incompatiblePhoneEvent;
                    return new MeltaVikMutation.Data(incompatible);
            }
        }
    }
}
