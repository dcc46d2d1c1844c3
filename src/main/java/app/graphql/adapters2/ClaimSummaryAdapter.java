/*
 * Converts a claim summary between its JSON form and a ResourceSummaryQuery.ClaimSummary object
 * across nine fields. toJson writes every field in FIELD_NAMES order, hands the nested action to
 * CardLinkAdapter and writes policyType as its raw string. fromJson takes keys in whatever order
 * they arrive, matching each against FIELD_NAMES. It builds the object once no listed name is left
 * and fails if a required field never appeared. The adapter holds no per-call state, so the one
 * INSTANCE made in the static block serves every call.
 */
package app.graphql.adapters2;

import com.calnoto.type.PolicyType;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import app.graphql.queries.ResourceSummaryQuery;

import java.util.List;

public final class ClaimSummaryAdapter implements Adapter {
    public static final ClaimSummaryAdapter INSTANCE;
    /**
     * A name's position here is the case number fromJson switches on, from __typename at 0 to
     * lossCause at 8, so adding or reordering names means renumbering those cases too.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ResourceSummaryQuery.ClaimSummary value = (ResourceSummaryQuery.ClaimSummary) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        // No beginObject or endObject is written here, so the caller must already have opened the
        // enclosing JSON object and must close it afterwards.
        writer.name("__typename");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String typename = value.typename;
        stringAdapter.toJson(writer, customScalarAdapters, typename);
        writer.name("summaryPosition");
        Adapter<Integer> intAdapter = com.apollographql.apollo3.api.Adapters.IntAdapter;
        Integer summaryPosition = value.summaryPosition;
        intAdapter.toJson(writer, customScalarAdapters, summaryPosition);
        writer.name("action");
        // A null action is written as JSON null; otherwise CardLinkAdapter writes it as a nested
        // object.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(CardLinkAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        stringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        stringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
        writer.name("policyType");
        PolicyType policyType = value.policyType;
        // policyType is required: a null throws here before its value is written, and the enum
        // goes out as its raw value rather than its constant name.
        Intrinsics.checkNotNullParameter(policyType, "value");
        writer.value(policyType.getRawValue());
        writer.name("claimNumber");
        stringAdapter.toJson(writer, customScalarAdapters, value.claimNumber);
        writer.name("dateOfIncident");
        stringAdapter.toJson(writer, customScalarAdapters, value.dateOfIncident);
        writer.name("lossCause");
        // Of the string fields, only lossCause uses the nullable adapter, so it alone may be
        // written as null.
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lossCause);
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        PolicyType matchedType;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every slot starts null so the final checks can tell which fields never appeared; a key
        // seen twice keeps its last value.
        String typename = null;
        Integer summaryPosition = null;
        ResourceSummaryQuery.Action3 action = null;
        String onViewElementId = null;
        String headerTitle = null;
        PolicyType policyType = null;
        String claimNumber = null;
        String dateOfIncident = null;
        String lossCause = null;
        while (true) {
            int fieldIndex = reader.selectName(FIELD_NAMES);
            switch (fieldIndex) {
                case 0:
                    typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    action = (ResourceSummaryQuery.Action3) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(CardLinkAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    headerTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // A null raw value is rejected by checkNotNull rather than mapped to
                    // UNKNOWN__.
                    String rawValue = reader.nextString();
                    Intrinsics.checkNotNull(rawValue);
                    PolicyType.Companion companion = PolicyType.Companion;
                    companion.getClass();
                    PolicyType[] policyTypes = PolicyType.values();
                    int length = policyTypes.length;
                    int index = 0;
                    // Linear scan over the PolicyType constants comparing raw values; the first
                    // equal one wins, and running past the end leaves matchedType null.
                    while (true) {
                        if (index >= length) {
                            matchedType = null;
                            break;
                        }
                        matchedType = policyTypes[index];
                        if (Intrinsics.areEqual(matchedType.getRawValue(), rawValue)) {
                            break;
                        }
                        index++;
                    }
                    // An unrecognised value does not fail: a string matching no constant ends the
                    // scan at index == length with matchedType null, and it becomes UNKNOWN__
                    // here.
                    if (matchedType == null) {
                        matchedType = PolicyType.UNKNOWN__;
                    }
                    policyType = matchedType;
                    break;
                case 6:
                    claimNumber = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    dateOfIncident = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    lossCause = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Reached for any index outside 0–8, which ends the object. A missing required
                // field throws NullPointerException, while action and lossCause may stay null; a
                // body with every key but claimNumber fails at the claimNumber check.
                default:
                    Intrinsics.checkNotNull(typename);
                    Intrinsics.checkNotNull(summaryPosition);
                    int summaryPositionValue = summaryPosition.intValue();
                    Intrinsics.checkNotNull(onViewElementId);
                    Intrinsics.checkNotNull(headerTitle);
                    Intrinsics.checkNotNull(policyType);
                    Intrinsics.checkNotNull(claimNumber);
                    Intrinsics.checkNotNull(dateOfIncident);
                    return new ResourceSummaryQuery.ClaimSummary(typename, summaryPositionValue, action, onViewElementId, headerTitle, policyType, claimNumber, dateOfIncident, lossCause);
            }
        }
    }

    static {
        ClaimSummaryAdapter claimSummaryAdapter = new ClaimSummaryAdapter();
        INSTANCE = claimSummaryAdapter;
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "policyType", "claimNumber", "dateOfIncident", "lossCause"});
    }
}
