package app.graphql.adapters;

import app.content.MeltaVikMutation;
import graphql.Adapter;
import graphql.AdapterRegistry;
import graphql.CustomScalarAdapters;
import java.util.List;
import json.JsonReader;
import json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root data of the incompatible-phone mutation: one required boolean.
 */
public final class IncompatiblePhoneEventAdapter implements Adapter<MeltaVikMutation.Data> {
    public static final IncompatiblePhoneEventAdapter INSTANCE = new IncompatiblePhoneEventAdapter();

    public static final List<String> keys = CollectionsKt.listOf("incompatiblePhoneEvent");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MeltaVikMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("incompatiblePhoneEvent");
        AdapterRegistry.BOOLEAN_ADAPTER.toJson(writer, customScalarAdapters, value.incompatiblePhoneEvent);
    }

    @Override
    public MeltaVikMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean incompatiblePhoneEvent = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    incompatiblePhoneEvent = AdapterRegistry.BOOLEAN_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                // A missing field leaves the Boolean null and the check throws; otherwise it is
                // unboxed for the Data constructor.
                default:
                    Intrinsics.checkNotNull(incompatiblePhoneEvent);
                    boolean incompatible = incompatiblePhoneEvent;
                    return new MeltaVikMutation.Data(incompatible);
            }
        }
    }
}
