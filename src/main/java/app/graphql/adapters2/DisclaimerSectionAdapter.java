package app.graphql.adapters2;

import com.calnoto.type.PolicyType;

import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import app.graphql.queries.ResourceSummaryQuery;

import java.util.List;

/**
 * Despite the class name, this converts ResourceSummaryQuery.CrossSellSummary. Only action may be
 * null; textTokens must be present, though its elements may be null.
 */
public final class DisclaimerSectionAdapter implements Adapter {
    public static final DisclaimerSectionAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ResourceSummaryQuery.CrossSellSummary value = (ResourceSummaryQuery.CrossSellSummary) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapter<String> stringAdapter = AdapterRegistry.stringAdapter;
        String typename = value.typename;
        stringAdapter.toJson(writer, customScalarAdapters, typename);
        writer.name("summaryPosition");
        Adapter<Integer> intAdapter = AdapterRegistry.intAdapter;
        Integer summaryPosition = value.summaryPosition;
        intAdapter.toJson(writer, customScalarAdapters, summaryPosition);
        writer.name("action");
        AdapterRegistry.nullable(AdapterRegistry.obj(TitledUrlAdapterTwo.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        stringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        stringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
        writer.name("disclaimerTexts");
        stringAdapter.toJson(writer, customScalarAdapters, value.disclaimerTexts);
        writer.name("policyType");
        PolicyType policyType = value.policyType;
        // Null policyType fails here rather than being written, since the raw value is emitted
        // directly.
        Intrinsics.checkNotNullParameter(policyType, "value");
        writer.value(policyType.getRawValue());
        writer.name("textTokens");
        // The list itself is required, while each element may be null, so the nullable wrapper
        // sits inside the list adapter.
        AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.obj(TextFontAdapter.INSTANCE, false, 1))).toJson(writer, customScalarAdapters, value.textTokens);
    }

    @Override
    public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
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
        List textTokens = null;
        while (true) {
            int fieldIndex = reader.selectName(FIELD_NAMES);
            switch (fieldIndex) {
                case 0:
                    typename = (String) AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    summaryPosition = (Integer) AdapterRegistry.intAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    action = (ResourceSummaryQuery.Action5) AdapterRegistry.nullable(AdapterRegistry.obj(TitledUrlAdapterTwo.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    onViewElementId = (String) AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    headerTitle = (String) AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    disclaimerTexts = (String) AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // Same raw-value lookup as for claims: an unmatched string maps to UNKNOWN__
                    // rather than raising.
                    String rawValue = reader.nextString();
                    Intrinsics.checkNotNull(rawValue);
                    PolicyType.Companion companion = PolicyType.Companion;
                    companion.getClass();
                    PolicyType[] policyTypes = PolicyType.values();
                    int length = policyTypes.length;
                    int index = 0;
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
                    if (matchedType == null) {
                        matchedType = PolicyType.UNKNOWN__;
                    }
                    policyType = matchedType;
                    break;
                case 7:
                    textTokens = (List) AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.obj(TextFontAdapter.INSTANCE, false, 1))).fromJson(reader, customScalarAdapters);
                    break;
                // Reached when no further listed field remains. Missing required fields, including
                // textTokens and disclaimerTexts, fail here; a missing action stays null.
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
        DisclaimerSectionAdapter disclaimerSectionAdapter = new DisclaimerSectionAdapter();
        INSTANCE = disclaimerSectionAdapter;
        // The switch indices 0 to 7 rely on this order; policyType is index 6 here, unlike index 5
        // in ClaimSummaryAdapter.
        FIELD_NAMES = Util.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "disclaimerTexts", "policyType", "textTokens"});
    }
}
