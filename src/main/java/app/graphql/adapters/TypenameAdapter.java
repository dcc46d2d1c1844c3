package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import app.graphql.adapter.MobileUserFragment;
import app.graphql.adapter.MobileUserFragmentAdapter;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Reads __typename first, then parses the same object again as a MobileUserFragment.
 */
public final class TypenameAdapter implements Adapter {

    public final static TypenameAdapter instance = new TypenameAdapter();

    public final static List<String> fieldNames = Util.listOf("__typename");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final ValidateActivationCodeMutation.MobileUser mobileUser = (ValidateActivationCodeMutation.MobileUser) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(mobileUser, "value");
        writer.name("__typename");
        AdapterRegistry.stringAdapter.write(writer, customScalarAdapters, mobileUser.typename);
        // The fragment's fields are written into the same JSON object, right after __typename.
        MobileUserFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, mobileUser.mobileUserFragment);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        while (reader.selectName(fieldNames) == 0) {
            str = (String) AdapterRegistry.stringAdapter.read(reader, customScalarAdapters);
        }
        // Read the same object again for the fragment's fields
        reader.rewind();
        MobileUserFragment mobileUserFragment = MobileUserFragmentAdapter.INSTANCE.read(reader, customScalarAdapters);
        // __typename is required; a missing one fails only after the fragment has been read.
        Intrinsics.checkNotNull(str);
        return new ValidateActivationCodeMutation.MobileUser(str, mobileUserFragment);
    }
}
