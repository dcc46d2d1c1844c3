/*
 * Converts LibertyAccount.Address2 values to and from a JSON object through Apollo's Adapter
 * interface. toJson writes city, country, line1, line2, postalCode and state in that fixed order,
 * each through the plain string adapter. fromJson accepts the same names in any order and builds
 * the value once the reader reports no further listed name. The class keeps no per-call state.
 * ClientAdapter wraps INSTANCE in an unbuffered ObjectAdapter, and that wrapper opens and closes
 * the surrounding JSON object around these calls.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Adapter between LibertyAccount.Address2 and its JSON object; all six fields are written and
 * required on read.
 */
public final class AddressAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final AddressAdapter INSTANCE = new AddressAdapter();

    /**
     * fromJson branches on position in this list: selectName returns 0 for "city" through 5 for
     * "state", so reordering or inserting a name shifts every branch below.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
        "city",
        "country",
        "line1",
        "line2",
        "postalCode",
        "state"
    });

    /**
     * The cast throws ClassCastException for any other type. The non-null checks then reject null
     * arguments before any name is written.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.Address2 address = (LibertyAccount.Address2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "value");
        jsonWriter.name("city");
        com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String city = address.city;
        com.apollographql.apollo3.api.Adapter stringValueAdapter = stringAdapter;
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, city);
        jsonWriter.name("country");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, address.country);
        jsonWriter.name("line1");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, address.line1);
        jsonWriter.name("line2");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, address.line2);
        jsonWriter.name("postalCode");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, address.postalCode);
        jsonWriter.name("state");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, address.state);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String city = null;
        String country = null;
        String line1 = null;
        String line2 = null;
        String postalCode = null;
        String state = null;
        // Each pass reads one field, and a name seen twice overwrites the earlier value. The loop
        // leaves through the break once selectName returns anything outside 0..5.
        while (true) {
            int d0 = jsonReader.selectName(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    if (d0 != 2) {
                        if (d0 != 3) {
                            if (d0 != 4) {
                                if (d0 != 5) {
                                    break;
                                }
                                state = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                            } else {
                                postalCode = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                            }
                        } else {
                            line2 = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                        }
                    } else {
                        line1 = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    country = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                }
            } else {
                city = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
        // All six fields are required. A name absent from the object leaves its local null and the
        // matching check throws, so no Address2 is built with a missing field.
        kotlin.jvm.internal.Intrinsics.checkNotNull(city);
        kotlin.jvm.internal.Intrinsics.checkNotNull(country);
        kotlin.jvm.internal.Intrinsics.checkNotNull(line1);
        kotlin.jvm.internal.Intrinsics.checkNotNull(line2);
        kotlin.jvm.internal.Intrinsics.checkNotNull(postalCode);
        kotlin.jvm.internal.Intrinsics.checkNotNull(state);
        return new LibertyAccount.Address2(city, country, line1, line2, postalCode, state);
    }
}
