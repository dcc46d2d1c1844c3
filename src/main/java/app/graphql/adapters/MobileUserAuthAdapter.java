package app.graphql.adapters;

import app.content.UpdateTermsAndConditionsStatusMutation;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps the mobileUser and cmtAuthToken fields to and from a JSON object.
 */
public final class MobileUserAuthAdapter implements Adapter {

    public final static MobileUserAuthAdapter instance = new MobileUserAuthAdapter();

    /**
     * The order here fixes the selectName indexes: 0 is mobileUser and 1 is cmtAuthToken.
     */
    public final static List<String> fieldNames = Util.listOf(new String[]{"mobileUser", "cmtAuthToken"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus status = (UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(status, "value");
        writer.name("mobileUser");
        // Writes through the nullable wrapper, so a null mobileUser becomes JSON null.
        AdapterRegistry.nullable(TypedDataAdapter.INSTANCE, true).write(writer, customScalarAdapters, status.mobileUser);
        writer.name("cmtAuthToken");
        AdapterRegistry.nullableStringAdapter.write(writer, customScalarAdapters, status.cmtAuthToken);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateTermsAndConditionsStatusMutation.MobileUser mobileUser = null;
        String cmtAuthToken = null;
        // Fields may arrive in any order. The loop ends when selectName returns an index outside
        // the list.
        while (true) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    mobileUser = (UpdateTermsAndConditionsStatusMutation.MobileUser) AdapterRegistry.nullable(TypedDataAdapter.INSTANCE, true).read(reader, customScalarAdapters);
                    break;
                case 1:
                    cmtAuthToken = AdapterRegistry.nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                default:
                    // cmtAuthToken may stay null, but a missing or null mobileUser fails here even
                    // though it was read as nullable.
                    Intrinsics.checkNotNull(mobileUser);
                    return new UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus(mobileUser, cmtAuthToken);
            }
        }
    }
}
