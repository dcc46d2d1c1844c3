/*
 * Converts the data of UpdateTermsAndConditionsStatusMutation, one required object under
 * updateTermsConditionsStatus, between JSON and the mutation's Data. The nested object is handled
 * by MobileUserAuthAdapter.instance wrapped in an unbuffered ObjectAdapter, which adds the
 * enclosing JSON object on write and consumes it on read.
 */
package app.graphql.adapters;

import app.content.UpdateTermsAndConditionsStatusMutation;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateTermsConditionsStatusAdapter implements Adapter<UpdateTermsAndConditionsStatusMutation.Data> {

    public static final UpdateTermsConditionsStatusAdapter INSTANCE = new UpdateTermsConditionsStatusAdapter();

    /**
     * selectName returns 0 for updateTermsConditionsStatus, and any other result ends the loop in
     * fromJson.
     */
    public static final List<String> keys = CollectionsKt.listOf("updateTermsConditionsStatus");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateTermsAndConditionsStatusMutation.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("updateTermsConditionsStatus");
        // The false flag means the nested object is streamed straight through without being
        // buffered first.
        new com.apollographql.apollo3.api.ObjectAdapter<>(MobileUserAuthAdapter.instance, false).toJson(writer, customScalarAdapters, value.updateTermsConditionsStatus);
    }

    @Override
    public UpdateTermsAndConditionsStatusMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // null marks the key as not yet seen.
        UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus status = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    // The wrapper's result is cast to UpdateTermsConditionsStatus, so any other
                    // type from MobileUserAuthAdapter.instance fails here with ClassCastException.
                    status = (UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus) new com.apollographql.apollo3.api.ObjectAdapter<>(MobileUserAuthAdapter.instance, false).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // A response without updateTermsConditionsStatus throws NullPointerException
                    // here instead of producing Data with a null status.
                    Intrinsics.checkNotNull(status);
                    return new UpdateTermsAndConditionsStatusMutation.Data(status);
            }
        }
    }
}
