/*
 * Converts a trip-statistics JSON object to and from the Trips value. fromJson reads a distance
 * and two trip counts by the index selectName returns and builds the value once the object has no
 * more keys. toJson writes the three keys back in list order.
 */
package app.graphql.adapter;



import java.util.List;

/**
 * Reads and writes LibertyAccount.Trips; totalDistance is required, and both counts may be null.
 */
public final class TripStatsAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final TripStatsAdapter INSTANCE = new TripStatsAdapter();
    /**
     * The list order gives the indices that fromJson tests: 0 for distance, then 1 and 2 for the
     * counts.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"totalDistance", "confirmedTripCount",
            "unconfirmedTripCount"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The locals start null, which lets the build step detect a missing distance.
        Double totalDistance = null;
        Integer confirmedTripCount = null;
        Integer unconfirmedTripCount = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            // Index 0 is handled in the outer else, and 1 and 2 are tested inside; any other
            // index, including the end of the object, builds the result.
            if (selectName != 0) {
                if (selectName == 1) {
                    confirmedTripCount = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 2) {
                    // Only totalDistance is checked, so an object holding only counts throws here,
                    // while one holding only totalDistance yields null for both counts.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(totalDistance);
                    return new LibertyAccount.Trips(totalDistance.doubleValue(), confirmedTripCount, unconfirmedTripCount);
                } else {
                    unconfirmedTripCount = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                // The distance uses the non-null Double adapter, and a repeated key overwrites the
                // earlier value.
                totalDistance = com.apollographql.apollo3.api.Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        // The cast runs before the null check, so a wrong type throws ClassCastException rather
        // than reaching checkNotNullParameter.
        LibertyAccount.Trips trips = (LibertyAccount.Trips) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trips, "value");
        writer.name("totalDistance");
        (com.apollographql.apollo3.api.Adapters.DoubleAdapter).toJson(writer, customScalarAdapters, Double.valueOf(trips.totalDistance));
        writer.name("confirmedTripCount");
        // Null counts are written as JSON null, so all three keys always appear in the output.
        com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, trips.confirmedTripCount);
        writer.name("unconfirmedTripCount");
        com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, trips.unconfirmedTripCount);
    }
}
