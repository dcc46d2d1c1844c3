/*
 * Reads and writes the mobile user nested in the terms-and-conditions mutation result. Writing
 * puts __typename first and then has MobileUserAdapter.Details add the fragment fields to that
 * same object. Reading collects __typename, rewinds, and hands the whole object to
 * MobileUserAdapter.Details to build a MobileUser, which is paired with the type name in the
 * result.
 */
package app.graphql.adapters;

import app.content.UpdateTermsAndConditionsStatusMutation;
import app.graphql.adapter.MobileUserAdapter;
import app.graphql.adapter.MobileUser;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mobile user object inside the terms mutation: "__typename" plus MobileUser fields in one
 * flat JSON object.
 */
public final class TypedDataAdapter implements Adapter<UpdateTermsAndConditionsStatusMutation.MobileUser> {

    public static final TypedDataAdapter INSTANCE = new TypedDataAdapter();

    /**
     * Only __typename is read by name; every other field of the object is left for the fragment
     * adapter after the rewind.
     */
    public static final List<String> keys = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateTermsAndConditionsStatusMutation.MobileUser value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
        // No key precedes the fragment, so its fields sit beside __typename rather than inside a
        // nested object.
        MobileUserAdapter.Details.INSTANCE.toJson(writer, customScalarAdapters, value.mobileUserFragment);
    }

    @Override
    public UpdateTermsAndConditionsStatusMutation.MobileUser fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Stays null until the __typename key is read.
        String typename = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The fragment reads its fields from the start of the same object.
                    reader.rewind();
                    // Decodes the MobileUser fragment from the start of the same object, including
                    // any fields the loop above passed over.
                    MobileUser mobileUserFragment = MobileUserAdapter.Details.INSTANCE.fromJson(reader, customScalarAdapters);
                    // The null check runs after the fragment read, so a missing __typename throws
                    // NullPointerException only once the fragment has been decoded.
                    Intrinsics.checkNotNull(typename);
                    return new UpdateTermsAndConditionsStatusMutation.MobileUser(typename, mobileUserFragment);
            }
        }
    }
}
