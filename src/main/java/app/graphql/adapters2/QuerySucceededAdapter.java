package app.graphql.adapters2;

import app.graphql.queries.GalileoQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps GalileoQuery.Galileo to and from JSON with a single nullable "querySucceeded" flag.
 */
public final class QuerySucceededAdapter implements Adapter {
    public static final QuerySucceededAdapter INSTANCE = new QuerySucceededAdapter();

    public static final List<String> FIELD_NAMES = Util.singletonList("querySucceeded");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
        GalileoQuery.Galileo value = (GalileoQuery.Galileo) input;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("querySucceeded");
        AdapterRegistry.NULLABLE_BOOLEAN_ADAPTER.toJson(writer, customScalarAdapters, value.querySucceeded);
    }

    @Override
    public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean querySucceeded = null;
        // The loop ends at the first result other than 0; an absent flag leaves querySucceeded
        // null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            querySucceeded = AdapterRegistry.NULLABLE_BOOLEAN_ADAPTER.fromJson(reader, customScalarAdapters);
        }
        return new GalileoQuery.Galileo(querySucceeded);
    }
}
