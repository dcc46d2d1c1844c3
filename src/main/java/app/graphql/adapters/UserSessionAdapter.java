package app.graphql.adapters;

import app.content.ValidateActivationCodeMutation;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import graphqlapi.ValueAdapter;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps the session fields returned by validateActivationCode.
 */
public final class UserSessionAdapter implements Adapter {

    public final static UserSessionAdapter instance = new UserSessionAdapter();

    /**
     * The order here fixes the selectName indexes 0 to 5 used in read; keep both in step.
     */
    public final static List<String> fieldNames = Util.listOf(new String[]{"mobileUser", "sessionToken", "cmtAuthToken", "programStatus", "operatorStatus", "message"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final ValidateActivationCodeMutation.ValidateActivationCode validateActivationCode = (ValidateActivationCodeMutation.ValidateActivationCode) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(validateActivationCode, "value");
        writer.name("mobileUser");
        // mobileUser goes through a list adapter whose elements may be null. Every other field is
        // a nullable string.
        AdapterRegistry.list(AdapterRegistry.nullable(TypenameAdapter.instance, true)).write(writer, customScalarAdapters, validateActivationCode.mobileUser);
        ValueAdapter<String> nullableStringAdapter =  AdapterRegistry.nullableStringAdapter;
        writer.name("sessionToken");
        nullableStringAdapter.write(writer, customScalarAdapters, validateActivationCode.sessionToken);
        writer.name("cmtAuthToken");
        nullableStringAdapter.write(writer, customScalarAdapters, validateActivationCode.cmtAuthToken);
        writer.name("programStatus");
        nullableStringAdapter.write(writer, customScalarAdapters, validateActivationCode.programStatus);
        writer.name("operatorStatus");
        nullableStringAdapter.write(writer, customScalarAdapters, validateActivationCode.operatorStatus);
        writer.name("message");
        nullableStringAdapter.write(writer, customScalarAdapters, validateActivationCode.message);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ValidateActivationCodeMutation.MobileUser mobileUser = null;
        String sessionToken = null;
        String cmtAuthToken = null;
        String programStatus = null;
        String operatorStatus = null;
        String message = null;
        final ValueAdapter<String> nullableStringAdapter = AdapterRegistry.nullableStringAdapter;
        // No field is required. Absent ones stay null, and a repeated key keeps the last value.
        while (true) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    mobileUser = (ValidateActivationCodeMutation.MobileUser) AdapterRegistry.list(AdapterRegistry.nullable(TypenameAdapter.instance, true)).read(reader, customScalarAdapters);
                    break;
                case 1:
                    sessionToken = nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    cmtAuthToken = nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    programStatus = nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    operatorStatus = nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    message = nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // An index outside the field list ends the object.
                    return new ValidateActivationCodeMutation.ValidateActivationCode(mobileUser, sessionToken, cmtAuthToken, programStatus, operatorStatus, message);
            }
        }
    }
}
