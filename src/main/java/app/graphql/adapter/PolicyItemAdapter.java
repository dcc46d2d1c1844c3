/*
 * Converts a policy item between GraphQL JSON and the PolicyItem value. fromJson gathers the seven
 * keys into locals as selectName matches them against RESPONSE_NAMES, and builds a PolicyItem when
 * the object runs out of keys. toJson writes the same seven keys back in list order. Both work on
 * the fields of an object the caller has already opened.
 */
package app.graphql.adapter;





import java.util.List;

/**
 * Typed as Adapter<PolicyItem>, so toJson needs no cast and fromJson returns PolicyItem directly,
 * unlike the untyped adapters beside it.
 */
public final class PolicyItemAdapter implements com.apollographql.apollo3.api.Adapter<PolicyItem> {
    public static final PolicyItemAdapter INSTANCE = new PolicyItemAdapter();
    /**
     * The list order defines the case indices in fromJson; the two must change together.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"accountId", "id", "impactedPremium", "priorIds",
            "ratingState", "status", "termLength"});

    @Override
    public PolicyItem fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Locals start null so the default branch can detect keys that never arrived.
        String accountId = null;
        String id = null;
        Double impactedPremium = null;
        List priorIds = null;
        String ratingState = null;
        String status = null;
        Integer termLength = null;
        while (true) {
            // Each case only assigns, so if a key appears twice the later value wins.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    accountId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    id = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    impactedPremium = com.apollographql.apollo3.api.Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    // A required list of non-null strings; an empty JSON array gives an empty
                    // list, which passes the later non-null check.
                    priorIds = (List) new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.StringAdapter).fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    ratingState = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    // status is the only optional field, so it may stay null and is the one local
                    // the default branch does not check.
                    status = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    termLength = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                // Runs once selectName signals the end of the object; the required fields are
                // checked in declaration order, so the first missing one, starting with accountId,
                // throws.
                default:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(accountId);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(id);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(impactedPremium);
                    double doubleValue = impactedPremium;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(priorIds);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(ratingState);
                    // A missing termLength throws here rather than defaulting to 0, and only then
                    // is it unboxed with intValue.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(termLength);
                    return new PolicyItem(accountId, id, doubleValue, priorIds, ratingState, status, termLength.intValue());
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, PolicyItem value) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("accountId");
        // One String adapter reference serves accountId, id and ratingState, all of which must be
        // non-null.
        com.apollographql.apollo3.api.Adapter stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.accountId);
        writer.name("id");
        stringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("impactedPremium");
        (com.apollographql.apollo3.api.Adapters.DoubleAdapter).toJson(writer, customScalarAdapters, Double.valueOf(value.impactedPremium));
        writer.name("priorIds");
        new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.priorIds);
        writer.name("ratingState");
        stringAdapter.toJson(writer, customScalarAdapters, value.ratingState);
        writer.name("status");
        // A null status is written as JSON null, so all seven keys always appear in the output.
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status);
        writer.name("termLength");
        (com.apollographql.apollo3.api.Adapters.IntAdapter).toJson(writer, customScalarAdapters, Integer.valueOf(value.termLength));
    }
}
