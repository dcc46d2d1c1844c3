/*
 * Converts the result object of the terms-and-conditions status mutation to and from JSON: an
 * optional mobileUser object and an optional cmtAuthToken string. mobileUser goes through
 * TypedDataAdapter, wrapped first in a buffered ObjectAdapter and then in a NullableAdapter, so
 * JSON null becomes a null reference. A present object is read whole before TypedDataAdapter sees
 * it. The token uses Apollo's nullable string adapter in both directions.
 */
package app.graphql.adapters;

import app.content.UpdateTermsAndConditionsStatusMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MobileUserAuthAdapter implements Adapter {

    public final static MobileUserAuthAdapter instance = new MobileUserAuthAdapter();

    /**
     * Index 0 is mobileUser and 1 is cmtAuthToken, matching the switch in fromJson.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf(new String[]{"mobileUser", "cmtAuthToken"});

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus status = (UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(status, "value");
        writer.name("mobileUser");
        // NullableAdapter writes JSON null for a null mobileUser and otherwise delegates; true
        // makes ObjectAdapter buffer the nested object, so the inner adapter may read its fields
        // in any order or rewind over them.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TypedDataAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, status.mobileUser);
        writer.name("cmtAuthToken");
        // The token is written as a string or as JSON null.
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, status.cmtAuthToken);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateTermsAndConditionsStatusMutation.MobileUser mobileUser = null;
        String cmtAuthToken = null;
        while (true) {
            // selectName returns 0 or 1 for listed names and -1 at the end of the object, which
            // falls to the default case.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    // A fresh adapter chain is built each time the field is read; the cast throws
                    // ClassCastException if TypedDataAdapter yields anything but this mutation's
                    // MobileUser.
                    mobileUser = (UpdateTermsAndConditionsStatusMutation.MobileUser) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TypedDataAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    cmtAuthToken = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Both fields are nullable: a missing or null mobileUser or cmtAuthToken stays
                    // null.
                    return new UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus(mobileUser, cmtAuthToken);
            }
        }
    }
}
