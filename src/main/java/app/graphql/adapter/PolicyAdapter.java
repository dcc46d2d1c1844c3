/*
 * Reads and writes LibertyAccount.Policy, which pairs a __typename string with a PolicyItem.
 * fromJson reads __typename, rewinds to the start of the same object, and hands the whole object
 * to PolicyItemAdapter. toJson writes __typename, then lets PolicyItemAdapter write its fields
 * into the same object. The rewind relies on ClientAdapter wrapping INSTANCE in a buffered
 * ObjectAdapter.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for LibertyAccount.Policy, a typename plus fields handled by PolicyItemAdapter.
 */
public final class PolicyAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final PolicyAdapter INSTANCE = new PolicyAdapter();

    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Loops while the next selected name is __typename; the rewind afterwards resets the
        // position whatever this loop consumed.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // The remaining fields are read by the policy item adapter.
        jsonReader.rewind();
        PolicyItem policyItem = PolicyItemAdapter.INSTANCE.fromJson(jsonReader, customScalarAdapters);
        // The typename check runs after PolicyItemAdapter has read, so a missing __typename throws
        // only once the item fields have been parsed.
        kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
        return new LibertyAccount.Policy(typename, policyItem);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.Policy policy = (LibertyAccount.Policy) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(policy, "value");
        jsonWriter.name("__typename");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, policy.typename);
        PolicyItemAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, policy.libertyPolicyItem);
    }
}
