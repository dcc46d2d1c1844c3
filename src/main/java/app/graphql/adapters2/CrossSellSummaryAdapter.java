/*
 * Converts a cross-sell summary between JSON and ResourceSummaryQuery.CrossSellSummary across
 * eight fields. toJson writes them in FIELD_NAMES order, passing action to TitledUrlAdapterTwo and
 * each textTokens element to TextFontAdapter. fromJson accepts keys in any order, keeps the last
 * value of a repeated key and builds the object once no listed name remains. A policyType string
 * matching no constant becomes UNKNOWN__ rather than an error. INSTANCE is created once in the
 * static block and holds no state.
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

/**
 * Only action may be null; textTokens must be present, though its elements may be null.
 */
public final class CrossSellSummaryAdapter implements Adapter {
    public static final CrossSellSummaryAdapter INSTANCE;
    /**
     * Each name's position is its case number in fromJson: disclaimerTexts is 5, policyType 6 and
     * textTokens 7, so the list and the switch must change together.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ResourceSummaryQuery.CrossSellSummary value = (ResourceSummaryQuery.CrossSellSummary) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        // Only names and values are written; the caller must open the JSON object before this and
        // close it after.
        writer.name("__typename");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String typename = value.typename;
        stringAdapter.toJson(writer, customScalarAdapters, typename);
        writer.name("summaryPosition");
        Adapter<Integer> intAdapter = com.apollographql.apollo3.api.Adapters.IntAdapter;
        Integer summaryPosition = value.summaryPosition;
        intAdapter.toJson(writer, customScalarAdapters, summaryPosition);
        writer.name("action");
        // A null action becomes JSON null; a present one is written as a nested object by
        // TitledUrlAdapterTwo.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterTwo.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        stringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        stringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
        writer.name("disclaimerTexts");
        // disclaimerTexts goes through the non-null string adapter as a single string, so it is
        // required.
        stringAdapter.toJson(writer, customScalarAdapters, value.disclaimerTexts);
        writer.name("policyType");
        PolicyType policyType = value.policyType;
        Intrinsics.checkNotNullParameter(policyType, "value");
        // A null policyType throws here; otherwise its raw value is written.
        writer.value(policyType.getRawValue());
        writer.name("textTokens");
        // Written as a JSON array in list order; a null element is written as null, and an empty
        // list gives an empty array.
        new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TextFontAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, value.textTokens);
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        PolicyType matchedType;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        Integer summaryPosition = null;
        ResourceSummaryQuery.Action5 action = null;
        String onViewElementId = null;
        String headerTitle = null;
        String disclaimerTexts = null;
        PolicyType policyType = null;
        // Untyped because the element type comes from the list adapter; the cast below assigns its
        // result.
        List textTokens = null;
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
                    action = (ResourceSummaryQuery.Action5) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterTwo.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    headerTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    disclaimerTexts = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // The raw string is checked for null before any lookup, so a JSON null here
                    // fails instead of becoming UNKNOWN__.
                    String rawValue = reader.nextString();
                    Intrinsics.checkNotNull(rawValue);
                    PolicyType.Companion companion = PolicyType.Companion;
                    companion.getClass();
                    PolicyType[] policyTypes = PolicyType.values();
                    int length = policyTypes.length;
                    int index = 0;
                    // Walks PolicyType.values() until a constant's raw value equals rawValue; if
                    // none does, the loop exits with index == length and matchedType null.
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
                    // Unmatched values map to UNKNOWN__, so a raw value this enum lacks still
                    // produces a summary.
                    if (matchedType == null) {
                        matchedType = PolicyType.UNKNOWN__;
                    }
                    policyType = matchedType;
                    break;
                case 7:
                    // A JSON null element stays null inside the list rather than failing the read.
                    textTokens = (List) new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TextFontAdapter.INSTANCE, false))).fromJson(reader, customScalarAdapters);
                    break;
                // Any index outside 0–7 finishes the object. Every field except action must have
                // been seen, or checkNotNull throws; for example textTokens: [] passes, while a
                // body lacking the textTokens key fails.
                default:
                    Intrinsics.checkNotNull(typename);
                    Intrinsics.checkNotNull(summaryPosition);
                    int summaryPositionValue = summaryPosition.intValue();
                    Intrinsics.checkNotNull(onViewElementId);
                    Intrinsics.checkNotNull(headerTitle);
                    Intrinsics.checkNotNull(disclaimerTexts);
                    Intrinsics.checkNotNull(policyType);
                    Intrinsics.checkNotNull(textTokens);
                    return new ResourceSummaryQuery.CrossSellSummary(typename, summaryPositionValue, action, onViewElementId, headerTitle, disclaimerTexts, policyType, textTokens);
            }
        }
    }

    static {
        CrossSellSummaryAdapter crossSellSummaryAdapter = new CrossSellSummaryAdapter();
        INSTANCE = crossSellSummaryAdapter;
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "disclaimerTexts", "policyType", "textTokens"});
    }
}
