/*
 * Converts the six address fields of a policies-summary response between JSON and an Address2
 * object, used through the shared INSTANCE. fromJson takes names in any order, matches each
 * against RESPONSE_NAMES, and builds the Address2 once the reader has no further listed name.
 * toJson writes the same six names back in list order. Every field goes through the nullable
 * string adapter, so a missing or null field just leaves that part of the address null and nothing
 * here throws for absent data.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.Address2;

import java.util.List;

public final class AddressAdapter3 implements com.apollographql.apollo3.api.Adapter {
    public static final AddressAdapter3 INSTANCE = new AddressAdapter3();
    /**
     * Order matters because fromJson maps each index from selectName to a field: index 0 is
     * addressLine1 and index 5 is zipCode. Reordering this list without changing the branches
     * would put values into the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // The loop runs once per name in the object, and a repeated key overwrites the earlier
        // value because each branch just reassigns. Any index other than 0 to 5 is the end signal
        // from selectName and leaves the loop through the Address2 branch.
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                str = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                str2 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                str3 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 3) {
                str4 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 4) {
                str5 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 5) {
                // The arguments are positional and follow RESPONSE_NAMES, so a JSON city lands in
                // str4 and becomes the fourth argument.
                return new Address2(str, str2, str3, str4, str5, str6);
            } else {
                str6 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        Address2 value = (Address2) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("addressLine1");
        // One nullable string adapter is reused for all six fields. Only names and values are
        // written here, so the enclosing object's braces must come from whatever wraps this
        // adapter.
        com.apollographql.apollo3.api.NullableAdapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1);
        writer.name("addressLine2");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2);
        writer.name("addressLine3");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine3);
        writer.name("city");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.city);
        writer.name("state");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.state);
        writer.name("zipCode");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode);
    }
}
