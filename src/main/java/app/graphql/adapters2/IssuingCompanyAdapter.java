/*
 * Converts the issuing company of a policies summary between JSON and
 * PoliciesSummaryQuery.IssuingCompany. All three fields are nullable: the address passes through
 * AddressAdapter inside a nullable wrapper, and the phone number and name are nullable strings.
 * fromJson never fails on a missing key; it leaves that field null.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class IssuingCompanyAdapter implements Adapter {
    public static final IssuingCompanyAdapter INSTANCE;
    /**
     * Positions 0, 1 and 2 are the indices the if-chain in fromJson tests, so reordering names
     * means changing those tests too.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PoliciesSummaryQuery.IssuingCompany value = (PoliciesSummaryQuery.IssuingCompany) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        // The enclosing object is neither opened nor closed here; the caller must do both.
        writer.name("issuingCompanyAddress");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.issuingCompanyAddress);
        writer.name("issuingCompanyPhoneNumber");
        // One nullable string adapter serves both string fields, each writing JSON null when its
        // value is null.
        NullableAdapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.issuingCompanyPhoneNumber);
        writer.name("issuingCompanyName");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.issuingCompanyName);
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Everything starts null, so an object with none of these keys yields an IssuingCompany
        // whose three fields are null; a repeated key keeps its last value.
        PoliciesSummaryQuery.IssuingCompanyAddress issuingCompanyAddress = null;
        String phoneNumber = null;
        String companyName = null;
        while (true) {
            int fieldIndex = reader.selectName(FIELD_NAMES);
            if (fieldIndex == 0) {
                issuingCompanyAddress = (PoliciesSummaryQuery.IssuingCompanyAddress) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 1) {
                phoneNumber = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index other than 0–2 ends the object, and since no field is required the
                // result is built without checks.
                if (fieldIndex != 2) {
                    return new PoliciesSummaryQuery.IssuingCompany(issuingCompanyAddress, phoneNumber, companyName);
                }
                companyName = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    static {
        IssuingCompanyAdapter issuingCompanyAdapter = new IssuingCompanyAdapter();
        INSTANCE = issuingCompanyAdapter;
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"issuingCompanyAddress", "issuingCompanyPhoneNumber", "issuingCompanyName"});
    }
}
