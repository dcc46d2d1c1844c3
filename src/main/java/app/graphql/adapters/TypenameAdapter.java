/*
 * Converts the mobileUser object of the activation-code mutation. It pairs the object's __typename
 * string with a MobileUser fragment that MobileUserAdapter.Details reads from and writes into the
 * same JSON object. fromJson relies on the reader being rewindable, which the buffered
 * ObjectAdapter used by UserSessionAdapter provides.
 */
package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import app.graphql.adapter.MobileUser;
import app.graphql.adapter.MobileUserAdapter;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Reads __typename first, then parses the same object again as a MobileUser.
 */
public final class TypenameAdapter implements Adapter {

    public final static TypenameAdapter instance = new TypenameAdapter();

    public final static List<String> fieldNames = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final ValidateActivationCodeMutation.MobileUser mobileUser = (ValidateActivationCodeMutation.MobileUser) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(mobileUser, "value");
        writer.name("__typename");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, mobileUser.__typename);
        // The fragment's fields go into the same object right after __typename, not nested under a
        // name of their own.
        MobileUserAdapter.Details.INSTANCE.toJson(writer, customScalarAdapters, mobileUser.mobileUserFragment);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        // Only __typename is selected; selectName skips names outside the list and returns -1 once
        // the object has no more.
        while (reader.selectName(fieldNames) == 0) {
            str = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Read the same object again for the fragment's fields
        reader.rewind();
        // rewind relies on the buffered reader that ObjectAdapter supplies when constructed with
        // true, as UserSessionAdapter does; Details then sees every field of the object from the
        // start.
        MobileUser mobileUserFragment = MobileUserAdapter.Details.INSTANCE.fromJson(reader, customScalarAdapters);
        // A missing __typename throws here, after the fragment has already been parsed.
        Intrinsics.checkNotNull(str);
        return new ValidateActivationCodeMutation.MobileUser(str, mobileUserFragment);
    }
}
