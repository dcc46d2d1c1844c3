/*
 * Converts LibertyAccount.Owner, with required email, firstName and lastName strings, to and from
 * the body of a JSON object. toJson writes the three names in FIELD_NAMES order through the plain
 * string adapter. fromJson reads them in any order, then checks all three before building the
 * Owner. ClientAdapter reaches it through an unbuffered ObjectAdapter, which opens and closes the
 * object.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for LibertyAccount.Owner with three required string fields.
 */
public final class OwnerAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final OwnerAdapter INSTANCE = new OwnerAdapter();

    /**
     * Indices 0, 1 and 2 correspond to email, firstName and lastName in fromJson's branches.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
        "email",
        "firstName",
        "lastName"
    });

    /**
     * The cast throws ClassCastException for anything but an Owner, and null arguments are
     * rejected before any name is written.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.Owner owner = (LibertyAccount.Owner) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "value");
        jsonWriter.name("email");
        com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String email = owner.email;
        com.apollographql.apollo3.api.Adapter stringValueAdapter = stringAdapter;
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, email);
        jsonWriter.name("firstName");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, owner.firstName);
        jsonWriter.name("lastName");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, owner.lastName);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String email = null;
        String firstName = null;
        String lastName = null;
        // One field is read per pass, and a repeated name overwrites the earlier value. Any
        // selectName result other than 0..2 breaks out.
        while (true) {
            int d0 = jsonReader.selectName(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    if (d0 != 2) {
                        break;
                    }
                    lastName = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                } else {
                    firstName = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                }
            } else {
                email = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
        // A field missing from the JSON leaves its local null, so the matching check throws and no
        // Owner is built.
        kotlin.jvm.internal.Intrinsics.checkNotNull(email);
        kotlin.jvm.internal.Intrinsics.checkNotNull(firstName);
        kotlin.jvm.internal.Intrinsics.checkNotNull(lastName);
        return new LibertyAccount.Owner(email, firstName, lastName);
    }
}
