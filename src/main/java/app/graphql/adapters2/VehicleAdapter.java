/*
 * Converts an insured vehicle of a policies summary between JSON and
 * PoliciesSummaryQuery.InsuredVehicle. Every field is optional: four are nullable strings, and
 * idType passes through EnumScalarAdapter inside a nullable wrapper. toJson writes the five fields
 * in FIELD_NAMES order. fromJson accepts them in any order and returns once no listed name
 * remains.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.payload.IdType;
import app.graphql.queries.PoliciesSummaryQuery;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapter2.EnumScalarAdapter;

import java.util.List;

public final class VehicleAdapter implements Adapter {
    public static final VehicleAdapter INSTANCE;
    /**
     * Indices 0–4 here are the values the if-chain in fromJson tests, so the two must stay in
     * step.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PoliciesSummaryQuery.InsuredVehicle value = (PoliciesSummaryQuery.InsuredVehicle) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        // The caller must already have opened the JSON object; this method writes only its
        // members.
        writer.name("idNumber");
        NullableAdapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.idNumber);
        writer.name("idType");
        // A null idType becomes JSON null; a present one is written by EnumScalarAdapter.
        new com.apollographql.apollo3.api.NullableAdapter<>(EnumScalarAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.idType);
        writer.name("make");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.make);
        writer.name("model");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.model);
        writer.name("year");
        // year is written as a string, not a number, since it goes through the string adapter.
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.year);
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // All fields start null, so any key absent from the input leaves its field null, and a
        // repeated key keeps its last value.
        String idNumber = null;
        IdType idType = null;
        String make = null;
        String model = null;
        String year = null;
        while (true) {
            int fieldIndex = reader.selectName(FIELD_NAMES);
            if (fieldIndex == 0) {
                idNumber = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 1) {
                // The value is cast to IdType, so EnumScalarAdapter must yield an IdType here or
                // the cast throws ClassCastException.
                idType = (IdType) new com.apollographql.apollo3.api.NullableAdapter<>(EnumScalarAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 2) {
                make = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 3) {
                model = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index outside 0–4 ends reading; no field is checked, so a partial vehicle is
                // returned as is.
                if (fieldIndex != 4) {
                    return new PoliciesSummaryQuery.InsuredVehicle(idNumber, idType, make, model, year);
                }
                year = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    static {
        VehicleAdapter vehicleAdapter = new VehicleAdapter();
        INSTANCE = vehicleAdapter;
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"idNumber", "idType", "make", "model", "year"});
    }
}
