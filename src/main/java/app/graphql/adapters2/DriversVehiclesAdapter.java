/*
 * Converts PolicyDetailsQuery.AutoPolicyFields, two optional lists of optional strings named
 * drivers and vehicles, to and from JSON. Unlike most adapters here, it is typed with its model
 * class, so neither method needs a cast.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

/**
 * Generic over AutoPolicyFields, so toJson takes the model directly and fromJson returns it
 * without a cast.
 */
public final class DriversVehiclesAdapter implements Adapter<PolicyDetailsQuery.AutoPolicyFields> {
    public static final DriversVehiclesAdapter INSTANCE = new DriversVehiclesAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"drivers", "vehicles"});

    /**
     * Both lists start as null and stay null when their field is missing.
     */
    @Override
    public PolicyDetailsQuery.AutoPolicyFields fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List<String> drivers = null;
        List<String> vehicles = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // Branch order: 0 reads drivers, anything other than 0 or 1 returns, and 1 reads
            // vehicles. For {"vehicles":["a",null],"drivers":null}, vehicles becomes [a, null],
            // drivers stays null, and the end of the object returns the pair.
            if (selectName == 0) {
                drivers = (List) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                return new PolicyDetailsQuery.AutoPolicyFields(drivers, vehicles);
            } else {
                vehicles = (List) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * The element adapter is NullableStringAdapter, so null entries inside either list are written
     * as JSON nulls rather than rejected.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, PolicyDetailsQuery.AutoPolicyFields value) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("drivers");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.drivers);
        writer.name("vehicles");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.vehicles);
    }
}
