/*
 * Reads and writes the push registration result: one optional "registerPush" object converted by
 * SuccessResponseAdapter and wrapped in RegisterPushQuery.Data. The field is null when it is
 * absent or JSON null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.RegisterPushQuery;

import java.util.List;

public final class RegisterPushAdapter implements Adapter {
    public static final RegisterPushAdapter INSTANCE = new RegisterPushAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("registerPush");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RegisterPushQuery.Data) data, "value");
        jsonWriter.name("registerPush");
        // NullableAdapter writes JSON null for a missing result. Otherwise ObjectAdapter adds the
        // braces and SuccessResponseAdapter supplies the contents.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SuccessResponseAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((RegisterPushQuery.Data) data).registerPush);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Named data but holds only the nested result, and it stays null when "registerPush" never
        // appears.
        RegisterPushQuery.RegisterPushResult data = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // Index 0 reads and overwrites the field. Any other index, including the end-of-object
            // -1, returns the Data built so far.
            if (selectName == 0) {
                data = (RegisterPushQuery.RegisterPushResult) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SuccessResponseAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                return new RegisterPushQuery.Data(data);
            }
        }
    }
}
