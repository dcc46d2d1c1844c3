/*
 * Converts the result of the validate-activation-code mutation: an optional mobileUser object
 * followed by five optional strings. mobileUser is handled by TypenameAdapter inside a buffered
 * ObjectAdapter and a NullableAdapter. The five strings share Apollo's nullable string adapter.
 * fromJson fills locals by field index in any order and builds the result once no listed name
 * remains. No field is checked, so anything absent or JSON null ends up null.
 */
package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UserSessionAdapter implements Adapter {

    public final static UserSessionAdapter instance = new UserSessionAdapter();

    /**
     * Indices 0 to 5 drive the switch in fromJson; mobileUser must stay at 0 because only that
     * case uses the object adapter chain.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf(new String[]{"mobileUser", "sessionToken", "cmtAuthToken", "programStatus", "operatorStatus", "message"});

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final ValidateActivationCodeMutation.ValidateActivationCode validateActivationCode = (ValidateActivationCodeMutation.ValidateActivationCode) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(validateActivationCode, "value");
        writer.name("mobileUser");
        // The buffered (true) ObjectAdapter is needed because TypenameAdapter rewinds the reader
        // to read the same object twice; NullableAdapter writes JSON null when mobileUser is null.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TypenameAdapter.instance, true)).toJson(writer, customScalarAdapters, validateActivationCode.mobileUser);
        // One adapter reference serves all five string fields, each written in list order as a
        // string or JSON null.
        Adapter<String> nullableStringAdapter =  com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        writer.name("sessionToken");
        nullableStringAdapter.toJson(writer, customScalarAdapters, validateActivationCode.sessionToken);
        writer.name("cmtAuthToken");
        nullableStringAdapter.toJson(writer, customScalarAdapters, validateActivationCode.cmtAuthToken);
        writer.name("programStatus");
        nullableStringAdapter.toJson(writer, customScalarAdapters, validateActivationCode.programStatus);
        writer.name("operatorStatus");
        nullableStringAdapter.toJson(writer, customScalarAdapters, validateActivationCode.operatorStatus);
        writer.name("message");
        nullableStringAdapter.toJson(writer, customScalarAdapters, validateActivationCode.message);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ValidateActivationCodeMutation.MobileUser mobileUser = null;
        String sessionToken = null;
        String cmtAuthToken = null;
        String programStatus = null;
        String operatorStatus = null;
        String message = null;
        final Adapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        while (true) {
            // selectName returns the index of the next listed name, skipping others, and -1 at the
            // end of the object, which reaches the default case.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    // The chain is built on each read of mobileUser, giving TypenameAdapter a
                    // buffered copy of just this nested object to rewind over.
                    mobileUser = (ValidateActivationCodeMutation.MobileUser) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TypenameAdapter.instance, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    sessionToken = nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    cmtAuthToken = nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    programStatus = nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    operatorStatus = nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    message = nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Nothing here is required; e.g. a response containing only {"message":"x"} yields
                // a result whose other five fields are null.
                default:
                    return new ValidateActivationCodeMutation.ValidateActivationCode(mobileUser, sessionToken, cmtAuthToken, programStatus, operatorStatus, message);
            }
        }
    }
}
