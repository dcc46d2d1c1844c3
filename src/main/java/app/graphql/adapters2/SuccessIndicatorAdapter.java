/*
 * Converts SendDocumentsByEmailQuery.SendDocumentsResult, a single optional Boolean named
 * successIndicator, to and from JSON. SendDocumentsByEmailAdapter uses INSTANCE for its
 * sendDocumentsByEmail field.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.SendDocumentsByEmailQuery;

import java.util.List;

public final class SuccessIndicatorAdapter implements Adapter {
    public static final SuccessIndicatorAdapter INSTANCE = new SuccessIndicatorAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("successIndicator");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The cast ties this adapter to SendDocumentsResult. PaperlessSuccessIndicatorAdapter
        // reads the same field name but is bound to a different model.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SendDocumentsByEmailQuery.SendDocumentsResult) data, "value");
        jsonWriter.name("successIndicator");
        com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, ((SendDocumentsByEmailQuery.SendDocumentsResult) data).successIndicator);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean successIndicator = null;
        // Repeats while the next known name is "successIndicator", keeping the last value. It
        // exits on -1 at the end of the object.
        while (reader.selectName(FIELD_NAMES) == 0) {
            successIndicator = com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
        }
        // A missing or JSON-null indicator leaves successIndicator null in the result.
        return new SendDocumentsByEmailQuery.SendDocumentsResult(successIndicator);
    }
}
