/*
 * Reads and writes the object that holds a single required isSuccessful boolean, producing an
 * LtpaToken. LtpaTokenAdapter wraps this INSTANCE in an object adapter and a nullable adapter to
 * handle its ltpaToken field.
 */
package app.graphql.adapters2;

import app.graphql.queries.LtpaTokenQuery.LtpaToken;


import java.util.List;

public final class IsSuccessfulAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final IsSuccessfulAdapter INSTANCE = new IsSuccessfulAdapter();
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("isSuccessful");

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean isSuccessful = null;
        // With one listed name, index 0 is the only possible match, so the loop keeps reading
        // booleans until the names are used up. A repeated key keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            isSuccessful = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
        }
        // The field is required: an object without isSuccessful leaves the Boolean null, and this
        // check throws instead of building a token.
        kotlin.jvm.internal.Intrinsics.checkNotNull(isSuccessful);
        return new LtpaToken(isSuccessful.booleanValue());
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        LtpaToken value = (LtpaToken) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("isSuccessful");
        (com.apollographql.apollo3.api.Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, value.isSuccessful);
    }
}
