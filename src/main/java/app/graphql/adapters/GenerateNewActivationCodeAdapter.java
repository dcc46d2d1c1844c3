/*
 * Converts the data of GenerateNewActivationCodeMutation, one optional string field, between JSON
 * and GenerateNewActivationCodeMutation.Data. Writing emits the key with either the string or JSON
 * null. Reading keeps whatever value the matching key carries and builds the result once
 * selectName reports anything else.
 */
package app.graphql.adapters;

import app.content.GenerateNewActivationCodeMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GenerateNewActivationCodeAdapter implements Adapter<GenerateNewActivationCodeMutation.Data> {
    public static final GenerateNewActivationCodeAdapter INSTANCE = new GenerateNewActivationCodeAdapter();

    public static final List<String> keys = CollectionsKt.listOf("generateNewActivationCode");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GenerateNewActivationCodeMutation.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("generateNewActivationCode");
        // NullableStringAdapter accepts a null field and writes JSON null for it instead of
        // failing.
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.generateNewActivationCode);
    }

    @Override
    public GenerateNewActivationCodeMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Starts as null, which is also the value the result keeps if the key is absent.
        String generateNewActivationCode = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    generateNewActivationCode = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Unlike the other single-field adapters, there is no null check here, so a
                    // missing key or a JSON null both yield Data holding null.
                    return new GenerateNewActivationCodeMutation.Data(generateNewActivationCode);
            }
        }
    }
}
