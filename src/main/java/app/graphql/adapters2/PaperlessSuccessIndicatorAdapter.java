/*
 * Converts UpdatePaperlessPreferenceQuery.UpdatePaperlessResult, a single optional Boolean named
 * successIndicator, to and from JSON. UpdatePaperlessPreferenceAdapter uses INSTANCE for the
 * updatePaperlessPreference field.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;

import java.util.List;

public final class PaperlessSuccessIndicatorAdapter implements Adapter {
    public static final PaperlessSuccessIndicatorAdapter INSTANCE = new PaperlessSuccessIndicatorAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("successIndicator");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) data, "value");
        jsonWriter.name("successIndicator");
        // Written with NullableBooleanAdapter, so a null indicator becomes a JSON null.
        com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) data).successIndicator);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean successIndicator = null;
        // The loop runs once for each "successIndicator" name and stops at the first other index,
        // including the end-of-object -1. Unknown names are skipped inside selectName, and a
        // repeated indicator keeps its last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            successIndicator = com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
        }
        // An empty object {} yields a result whose successIndicator is null.
        return new UpdatePaperlessPreferenceQuery.UpdatePaperlessResult(successIndicator);
    }
}
