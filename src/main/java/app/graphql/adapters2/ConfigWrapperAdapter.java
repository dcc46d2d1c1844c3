/*
 * Reads and writes the top-level result of the config query: an object with a single optional
 * "config" field, holding a ConfigQuery.Config converted by AppConfigAdapter. The result is
 * ConfigQuery.Data, whose config is null when the field is absent or JSON null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.ConfigQuery;

import java.util.List;

public final class ConfigWrapperAdapter implements Adapter {
    public static final ConfigWrapperAdapter INSTANCE = new ConfigWrapperAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("config");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ConfigQuery.Data) data, "value");
        jsonWriter.name("config");
        // The nested object gets braces from ObjectAdapter and null handling from NullableAdapter,
        // so a null config is written as JSON null.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AppConfigAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Data) data).config);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ConfigQuery.Config config = null;
        // Each known "config" name overwrites config. Any other result, including the
        // end-of-object -1 that selectName returns, falls to the else branch and returns.
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                config = (ConfigQuery.Config) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AppConfigAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                // If the response had no "config" field, this returns Data holding null rather
                // than failing.
                return new ConfigQuery.Data(config);
            }
        }
    }
}
