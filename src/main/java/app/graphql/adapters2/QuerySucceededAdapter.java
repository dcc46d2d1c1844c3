/*
 * Converts GalileoQuery.Galileo between JSON and objects through its one nullable querySucceeded
 * boolean. GalileoAdapter uses it for the nested galileo object.
 */
package app.graphql.adapters2;

import app.graphql.queries.GalileoQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class QuerySucceededAdapter implements Adapter {
    public static final QuerySucceededAdapter INSTANCE = new QuerySucceededAdapter();

    /**
     * Single key, so selectName can only return 0 for a match.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("querySucceeded");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
        GalileoQuery.Galileo value = (GalileoQuery.Galileo) input;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("querySucceeded");
        // Null is written as JSON null, so true, false and null all survive a round trip.
        com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.querySucceeded);
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean querySucceeded = null;
        // Loops while the next recognised key is querySucceeded, and a repeated key keeps the last
        // value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            querySucceeded = com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
        }
        // No check here: an object without querySucceeded yields a Galileo whose field is null,
        // the same as an explicit null.
        return new GalileoQuery.Galileo(querySucceeded);
    }
}
