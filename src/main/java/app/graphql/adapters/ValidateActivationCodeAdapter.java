package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Wraps the validateActivationCode result, delegating its contents to UserSessionAdapter.
 */
public final class ValidateActivationCodeAdapter implements Adapter {

    public final static ValidateActivationCodeAdapter instance = new ValidateActivationCodeAdapter();

    public final static List<String> fieldNames = Util.listOf("validateActivationCode");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final ValidateActivationCodeMutation.Data data = (ValidateActivationCodeMutation.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("validateActivationCode");
        AdapterRegistry.adapterForDepth(UserSessionAdapter.instance,  false, 1).write(writer, customScalarAdapters, data.validateActivationCode);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ValidateActivationCodeMutation.ValidateActivationCode validateActivationCode = null;
        // The loop repeats while the next name is validateActivationCode, so a duplicate key keeps
        // the last value.
        while (reader.selectName(fieldNames) == 0) {
            validateActivationCode = (ValidateActivationCodeMutation.ValidateActivationCode) AdapterRegistry.adapterForDepth(UserSessionAdapter.instance,  false, 1).read(reader, customScalarAdapters);
        }
        // A response without validateActivationCode fails here, not at construction.
        Intrinsics.checkNotNull(validateActivationCode);
        return new ValidateActivationCodeMutation.Data(validateActivationCode);
    }
}
