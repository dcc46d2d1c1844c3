/*
 * Converts an ID card entry of the policies summary response between JSON and an IdCard. Unlike
 * the other adapters here, it is typed on IdCard, so callers get the result without a cast.
 * fromJson fills fourteen locals as names arrive, in any order, and hands them positionally to the
 * IdCard constructor once the reader has no further listed name. toJson writes the same fields
 * back in RESPONSE_NAMES order. The vehicle, issuing company, metadata and named insured objects
 * go to their own adapters and the card type to CardTypeAdapter, all behind nullable wrappers.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.IdCard;
import app.graphql.queries.PoliciesSummaryQuery.InsuredVehicle;
import app.graphql.queries.PoliciesSummaryQuery.IssuingCompany;
import app.graphql.queries.PoliciesSummaryQuery.MetaData;
import app.graphql.queries.PoliciesSummaryQuery.NamedInsureds;
import app.payload.CardType;


import typeadapter.CardTypeAdapter;

import java.util.List;

public final class PolicyDetailsAdapter2 implements com.apollographql.apollo3.api.Adapter<IdCard> {
    public static final PolicyDetailsAdapter2 INSTANCE = new PolicyDetailsAdapter2();
    /**
     * Each position is a case label in fromJson; for example, index 8 is policyEffectiveDate and
     * fills str3. Inserting a name shifts every later case, and the change must be mirrored in the
     * switch and in the constructor call.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"adotCode", "cardType", "excludedDrivers", "insuredVehicle", "issuingCompany", "metaData", "namedInsureds", "pdfIdCardContents", "policyEffectiveDate", "policyExpirationDate", "policyNumber", "ratedDrivers", "shouldDisplayDownloadBtn", "uniqueId"});

    @Override
    public IdCard fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        InsuredVehicle insuredVehicle = null;
        String str = null;
        CardType cardType = null;
        List list = null;
        IssuingCompany issuingCompany = null;
        MetaData metaData = null;
        NamedInsureds namedInsureds = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        List list2 = null;
        Boolean bool = null;
        String str6 = null;
        // A key seen twice overwrites the earlier local, and a listed key that never appears
        // leaves its local null.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    str = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // CardTypeAdapter does the string-to-CardType mapping. The nullable wrapper
                    // lets a JSON null card type through as null without it reaching that adapter.
                    cardType = (CardType) new com.apollographql.apollo3.api.NullableAdapter<>(CardTypeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // This is a nullable list whose entries may also be null, so both a list
                    // holding null entries and a JSON null for the whole list decode without
                    // error.
                    list = (List) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // With the unbuffered object adapter, VehicleAdapter reads the nested fields
                    // directly from the stream while this wrapper handles entering and leaving the
                    // object.
                    insuredVehicle = (InsuredVehicle) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(VehicleAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    issuingCompany = (IssuingCompany) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(IssuingCompanyAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    metaData = (MetaData) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(InsuranceInfoAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    namedInsureds = (NamedInsureds) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PersonAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // pdfIdCardContents is read as an ordinary nullable string; no decoding of its
                    // contents happens here.
                    str2 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    str3 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    str4 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    str5 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    list2 = (List) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    // The non-nullable boolean adapter is used because shouldDisplayDownloadBtn is
                    // one of only two required fields.
                    bool = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // uniqueId is the other required field, read with the non-nullable string
                    // adapter.
                    str6 = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Only shouldDisplayDownloadBtn and uniqueId are checked, so an object lacking
                // either throws a NullPointerException while the twelve other fields may be
                // absent. The Boolean is unboxed after its check to fit the primitive constructor
                // parameter.
                default:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bool);
                    boolean booleanValue = bool.booleanValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str6);
                    // Argument order follows RESPONSE_NAMES exactly; for example, str5 from
                    // policyNumber is the eleventh argument.
                    return new IdCard(str, cardType, list, insuredVehicle, issuingCompany, metaData, namedInsureds, str2, str3, str4, str5, list2, booleanValue, str6);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, IdCard o) throws java.io.IOException {
        IdCard value = (IdCard) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("adotCode");
        // One nullable string adapter serves the plain string fields and, wrapped in a list
        // adapter, the two driver lists.
        com.apollographql.apollo3.api.NullableAdapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.adotCode);
        writer.name("cardType");
        // A fresh wrapper is built for each call, matching the one used in fromJson, so encoding
        // and decoding agree on null handling.
        new com.apollographql.apollo3.api.NullableAdapter<>(CardTypeAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.cardType);
        writer.name("excludedDrivers");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(nullableStringAdapter)).toJson(writer, customScalarAdapters, value.excludedDrivers);
        writer.name("insuredVehicle");
        // Nested objects use the same adapter chain as decoding, so a null insured vehicle is
        // written as a JSON null.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(VehicleAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.insuredVehicle);
        writer.name("issuingCompany");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(IssuingCompanyAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.issuingCompany);
        writer.name("metaData");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(InsuranceInfoAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.metaData);
        writer.name("namedInsureds");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PersonAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.namedInsureds);
        writer.name("pdfIdCardContents");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.pdfIdCardContents);
        writer.name("policyEffectiveDate");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.policyEffectiveDate);
        writer.name("policyExpirationDate");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.policyExpirationDate);
        writer.name("policyNumber");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.policyNumber);
        writer.name("ratedDrivers");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(nullableStringAdapter)).toJson(writer, customScalarAdapters, value.ratedDrivers);
        // The primitive field is boxed for BooleanAdapter; no null can reach it.
        writer.name("shouldDisplayDownloadBtn");
        (com.apollographql.apollo3.api.Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, Boolean.valueOf(value.shouldDisplayDownloadBtn));
        writer.name("uniqueId");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.uniqueId);
    }
}
