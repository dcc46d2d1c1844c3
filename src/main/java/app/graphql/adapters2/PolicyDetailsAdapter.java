/*
 * Reads and writes the policy details query result: one optional "policyDetails" object converted
 * by PolicyAdapter and wrapped in PolicyDetailsQuery.PolicyDetailsData. PolicyDetailsData's
 * policyDetails is null when the field is absent or JSON null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

public final class PolicyDetailsAdapter implements Adapter {
    public static final PolicyDetailsAdapter INSTANCE = new PolicyDetailsAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("policyDetails");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((PolicyDetailsQuery.PolicyDetailsData) data, "value");
        jsonWriter.name("policyDetails");
        // This ObjectAdapter is built with true, while every other ObjectAdapter in these adapters
        // passes false. The flag matches the read at fromJson, so both directions use the same
        // setting.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyAdapter.INSTANCE, true)).toJson(jsonWriter, customScalarAdapters, ((PolicyDetailsQuery.PolicyDetailsData) data).policyDetails);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Stays null if the object has no policyDetails field.
        PolicyDetailsQuery.PolicyDetails pd = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // Each "policyDetails" name overwrites pd. Any other index, including the
                // end-of-object -1, falls to the return.
                pd = (PolicyDetailsQuery.PolicyDetails) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            } else {
                return new PolicyDetailsQuery.PolicyDetailsData(pd);
            }
        }
    }
}
