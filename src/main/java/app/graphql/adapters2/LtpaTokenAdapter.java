/*
 * Reads and writes an LtpaTokenData holding one ltpaToken field. The nested object is delegated to
 * IsSuccessfulAdapter, wrapped first in an object adapter that handles the braces and then in a
 * nullable adapter. A JSON null or an absent ltpaToken therefore becomes a null field instead of
 * an error.
 */
package app.graphql.adapters2;

import app.graphql.queries.LtpaTokenQuery.LtpaTokenData;
import app.graphql.queries.LtpaTokenQuery.LtpaToken;

import java.util.List;

public final class LtpaTokenAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final LtpaTokenAdapter INSTANCE = new LtpaTokenAdapter();
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("ltpaToken");

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        LtpaToken ltpaToken = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // A new wrapper chain is built on each match. The false flag means the nested object
            // is read straight from the stream without being buffered first.
            ltpaToken = (LtpaToken) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(IsSuccessfulAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
        }
        // There is no null check here, so data with no ltpaToken key yields an LtpaTokenData whose
        // token is null.
        return new LtpaTokenData(ltpaToken);
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        LtpaTokenData value = (LtpaTokenData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("ltpaToken");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(IsSuccessfulAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.ltpaToken);
    }
}
