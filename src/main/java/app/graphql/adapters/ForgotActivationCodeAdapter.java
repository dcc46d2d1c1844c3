/*
 * Converts the data of ForgotActivationCodeMutation, one required string field, between JSON and
 * ForgotActivationCodeMutation.Data. Writing emits the single key and its value. Reading loops
 * over the object's names, keeps the string when the key matches, and builds the result once
 * selectName reports anything else.
 */
package app.graphql.adapters;

import app.content.ForgotActivationCodeMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotActivationCodeAdapter implements Adapter<ForgotActivationCodeMutation.Data> {
    public static final ForgotActivationCodeAdapter INSTANCE = new ForgotActivationCodeAdapter();

    public static final List<String> keys = CollectionsKt.listOf("forgotActivationCode");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ForgotActivationCodeMutation.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("forgotActivationCode");
        // StringAdapter is the non-null string adapter, so the field is treated as required on the
        // write side too.
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.forgotActivationCode);
    }

    @Override
    public ForgotActivationCodeMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // null here means the key has not been read yet.
        String forgotActivationCode = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    forgotActivationCode = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // If the key never appeared, the local is still null and checkNotNull throws
                    // NullPointerException.
                    Intrinsics.checkNotNull(forgotActivationCode);
                    return new ForgotActivationCodeMutation.Data(forgotActivationCode);
            }
        }
    }
}
