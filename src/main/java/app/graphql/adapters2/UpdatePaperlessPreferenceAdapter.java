/*
 * Reads and writes the paperless preference update result: one optional
 * "updatePaperlessPreference" object converted by PaperlessSuccessIndicatorAdapter and wrapped in
 * UpdatePaperlessPreferenceQuery.Data. The result's field is null when the JSON field is absent or
 * null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;

import java.util.List;

public final class UpdatePaperlessPreferenceAdapter implements Adapter {
    public static final UpdatePaperlessPreferenceAdapter INSTANCE = new UpdatePaperlessPreferenceAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("updatePaperlessPreference");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((UpdatePaperlessPreferenceQuery.Data) data, "value");
        jsonWriter.name("updatePaperlessPreference");
        // Null writes as JSON null. Otherwise ObjectAdapter adds braces around the
        // successIndicator written by PaperlessSuccessIndicatorAdapter.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PaperlessSuccessIndicatorAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((UpdatePaperlessPreferenceQuery.Data) data).updatePaperlessPreference);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Holds the nested UpdatePaperlessResult and stays null unless the field is read.
        UpdatePaperlessPreferenceQuery.UpdatePaperlessResult data = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // Index 0 reads and overwrites the result. Any other index, including the
            // end-of-object -1, ends the read.
            if (selectName == 0) {
                data = (UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PaperlessSuccessIndicatorAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                // For {"updatePaperlessPreference":{"successIndicator":true}}, this returns Data
                // whose result holds true. For {}, the result is null.
                return new UpdatePaperlessPreferenceQuery.Data(data);
            }
        }
    }
}
