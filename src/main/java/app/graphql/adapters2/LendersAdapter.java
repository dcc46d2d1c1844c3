/*
 * Converts PolicyDetailsQuery.PropertyPolicyFields, one optional list of optional strings named
 * lenders, to and from JSON. It is typed with its model, so no casts are needed.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

/**
 * Generic over PropertyPolicyFields, so fromJson returns the model type directly.
 */
public final class LendersAdapter implements Adapter<PolicyDetailsQuery.PropertyPolicyFields> {
    public static final LendersAdapter INSTANCE = new LendersAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("lenders");

    @Override
    public PolicyDetailsQuery.PropertyPolicyFields fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // Stays null when the object has no lenders field, and the result then carries null
        // instead of an empty list.
        List<String> lenders = null;

        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // A JSON null for lenders gives null. An array may hold null entries because elements
            // are read with NullableStringAdapter. Any other index, including the end-of-object
            // -1, returns.
            if (selectName == 0) {
                lenders = (List) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
            } else {
                return new PolicyDetailsQuery.PropertyPolicyFields(lenders);
            }
        }
    }

    /**
     * The list and its elements are written with the same nullable adapters used for reading, so a
     * value round-trips unchanged.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, PolicyDetailsQuery.PropertyPolicyFields value) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("lenders");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.lenders);
    }
}
