/*
 * Reads the single policiesSummary field into a Data object and writes it back under the same
 * name. The nested object's fields are left to PolicyInfoAdapter, reached through an unbuffered
 * object adapter inside a nullable adapter. A null or absent policiesSummary therefore gives Data
 * a null field without any error.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.PoliciesSummary;
import app.graphql.queries.PoliciesSummaryQuery.Data;

import java.util.List;

public final class PoliciesSummaryAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final PoliciesSummaryAdapter INSTANCE = new PoliciesSummaryAdapter();
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("policiesSummary");

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PoliciesSummary policiesSummary = null;
        // Only index 0 keeps the loop going. When selectName reports no further listed name, the
        // loop ends and whatever was last read, or null, goes into Data.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            policiesSummary = (PoliciesSummary) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyInfoAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
        }
        return new Data(policiesSummary);
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        Data value = (Data) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("policiesSummary");
        // Uses the same wrapper chain as fromJson, so a null policiesSummary is written as a JSON
        // null and reads back the same way.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyInfoAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.policiesSummary);
    }
}
