package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery;

import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import apollo.NullableAdapter;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Converts the issuing company block. All three fields are nullable, so an empty object yields an
 * IssuingCompany with every field null.
 */
public final class IssuingCompanyAdapter implements Adapter {
    public static final IssuingCompanyAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PoliciesSummaryQuery.IssuingCompany value = (PoliciesSummaryQuery.IssuingCompany) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("issuingCompanyAddress");
        // The address is a nested object written through AddressAdapter and may itself be null.
        AdapterRegistry.nullable(AdapterRegistry.obj(AddressAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.issuingCompanyAddress);
        writer.name("issuingCompanyPhoneNumber");
        NullableAdapter<String> nullableStringAdapter = AdapterRegistry.nullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.issuingCompanyPhoneNumber);
        writer.name("issuingCompanyName");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.issuingCompanyName);
    }

    @Override
    public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PoliciesSummaryQuery.IssuingCompanyAddress issuingCompanyAddress = null;
        String phoneNumber = null;
        String companyName = null;
        while (true) {
            int fieldIndex = reader.selectName(FIELD_NAMES);
            if (fieldIndex == 0) {
                issuingCompanyAddress = (PoliciesSummaryQuery.IssuingCompanyAddress) AdapterRegistry.nullable(AdapterRegistry.obj(AddressAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 1) {
                phoneNumber = (String) AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Index 2 is the last listed field; any other index ends the object and returns
                // what has been collected.
                if (fieldIndex != 2) {
                    return new PoliciesSummaryQuery.IssuingCompany(issuingCompanyAddress, phoneNumber, companyName);
                }
                companyName = (String) AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    static {
        IssuingCompanyAdapter issuingCompanyAdapter = new IssuingCompanyAdapter();
        INSTANCE = issuingCompanyAdapter;
        // Order must match the fieldIndex checks in fromJson: 0 address, 1 phone number, 2 name.
        FIELD_NAMES = Util.listOf(new String[]{"issuingCompanyAddress", "issuingCompanyPhoneNumber", "issuingCompanyName"});
    }
}
