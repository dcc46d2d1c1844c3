/*
 * Reads and writes the top-level LibertyAccount object. It handles the scalar fields itself and
 * hands address, owner, policy and each programs entry to nested adapters. Each nested adapter is
 * wrapped in an ObjectAdapter that opens and closes the child JSON object. Only the policy wrapper
 * is buffered, because PolicyAdapter rewinds the reader to re-read its own object. programs is a
 * JSON array, handled by a ListAdapter around one EnrollmentAdapter per element. Writing follows
 * FIELD_NAMES order, while reading accepts any order and checks every field before constructing
 * the account.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for the top-level LibertyAccount object, delegating nested objects to their own
 * adapters.
 */
public final class ClientAdapter implements com.apollographql.apollo3.api.Adapter<LibertyAccount> {
    public static final ClientAdapter INSTANCE = new ClientAdapter();

    /**
     * The indices here are the switch cases in fromJson, from 0 for "address" to 7 for "version";
     * keep the two in step when adding or moving a field.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
        "address",
        "clientCode",
        "id",
        "jurisdiction",
        "owner",
        "policy",
        "programs",
        "version"
    });

    @Override // com.apollographql.apollo3.api.Adapter
    public LibertyAccount fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        LibertyAccount.Address2 address = null;
        String clientCode = null;
        String jurisdiction = null;
        String id = null;
        LibertyAccount.Owner owner = null;
        LibertyAccount.Policy policy = null;
        List programs = null;
        Integer version = null;
        // The switch runs once per field. The default case is the only return path, taken when
        // selectName returns anything outside 0..7.
        while (true) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    address = (LibertyAccount.Address2) new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    clientCode = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    id = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    jurisdiction = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    owner = (LibertyAccount.Owner) new com.apollographql.apollo3.api.ObjectAdapter<>(OwnerAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    // Passing true asks ObjectAdapter to buffer the policy object, so the rewind
                    // inside PolicyAdapter.fromJson can go back to its start. The other nested
                    // objects are read in a single pass.
                    policy = (LibertyAccount.Policy) new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyAdapter.INSTANCE, true).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    // Each array element goes through its own unbuffered ObjectAdapter. An empty
                    // JSON array yields an empty list, which passes the programs check below.
                    programs = new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(EnrollmentAdapter.INSTANCE, false)).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    version = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                default:
                    // All eight fields are required: a missing field leaves its local null and its
                    // check throws before LibertyAccount is built. version is unboxed only after
                    // its check, so intValue is never reached with null.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(address);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(clientCode);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(id);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(jurisdiction);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(owner);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(policy);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(programs);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(version);
                    return new LibertyAccount(address, clientCode, id, jurisdiction, owner, policy, programs, version.intValue());
            }
        }
    }

    /**
     * Writes the same eight names in FIELD_NAMES order. policy goes through the buffered wrapper,
     * the same one used to read it.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, LibertyAccount accountDetails) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountDetails, "value");
        jsonWriter.name("address");
        new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, accountDetails.address);
        jsonWriter.name("clientCode");
        com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String clientCode = accountDetails.clientCode;
        com.apollographql.apollo3.api.Adapter stringValueAdapter = stringAdapter;
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, clientCode);
        jsonWriter.name("id");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, accountDetails.id);
        jsonWriter.name("jurisdiction");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, accountDetails.jurisdiction);
        jsonWriter.name("owner");
        new com.apollographql.apollo3.api.ObjectAdapter<>(OwnerAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, accountDetails.owner);
        jsonWriter.name("policy");
        new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyAdapter.INSTANCE, true).toJson(jsonWriter, customScalarAdapters, accountDetails.policy);
        jsonWriter.name("programs");
        new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(EnrollmentAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, accountDetails.programs);
        jsonWriter.name("version");
        com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, accountDetails.version);
    }
}
