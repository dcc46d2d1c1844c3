/*
 * Converts the top-level data of the validate-activation-code mutation. Its single required field,
 * validateActivationCode, is delegated in both directions to UserSessionAdapter through an
 * unbuffered ObjectAdapter. fromJson reads only that name and refuses to build Data without it.
 */
package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ValidateActivationCodeAdapter implements Adapter {

    public final static ValidateActivationCodeAdapter instance = new ValidateActivationCodeAdapter();

    /**
     * Index 0 is validateActivationCode, the only name the read loop accepts.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf("validateActivationCode");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final ValidateActivationCodeMutation.Data data = (ValidateActivationCodeMutation.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("validateActivationCode");
        // Unbuffered (false): UserSessionAdapter reads its fields in stream order, and only its
        // nested mobileUser is buffered.
        new com.apollographql.apollo3.api.ObjectAdapter<>(UserSessionAdapter.instance, false).toJson(writer, customScalarAdapters, data.validateActivationCode);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ValidateActivationCodeMutation.ValidateActivationCode validateActivationCode = null;
        // Repeats while the next listed name is validateActivationCode, so a second occurrence
        // would replace the first; ends when selectName returns -1.
        while (reader.selectName(fieldNames) == 0) {
            validateActivationCode = (ValidateActivationCodeMutation.ValidateActivationCode) new com.apollographql.apollo3.api.ObjectAdapter<>(UserSessionAdapter.instance, false).fromJson(reader, customScalarAdapters);
        }
        // Unlike DisplayCardsAdapter and AppExperienceAdapter, this field is required: if it is
        // absent, this throws instead of producing Data with null.
        Intrinsics.checkNotNull(validateActivationCode);
        return new ValidateActivationCodeMutation.Data(validateActivationCode);
    }
}
