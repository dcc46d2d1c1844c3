/*
 * Converts the data of the dismiss-notification mutation, a single DismissStatus enum field, to
 * and from JSON. toJson writes the status as its raw string. fromJson reads that string and finds
 * the matching constant among DismissStatus.values(). When nothing matches it falls back to
 * UNKNOWN__, and it requires the field to be present before building Data.
 */
package app.graphql.adapters;

import app.content.DismissNotificationMutation;
import app.graphql.type.DismissStatus;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class DismissNotificationAdapter implements Adapter {

    public final static DismissNotificationAdapter instance = new DismissNotificationAdapter();

    /**
     * Index 0 in this list is the only value the read loop accepts.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf("dismissNotification");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final DismissNotificationMutation.Data data = (DismissNotificationMutation.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("dismissNotification");
        DismissStatus dismissStatus = data.dismissNotification;
        Intrinsics.checkNotNullParameter(dismissStatus, "value");
        // Written as the raw string so that fromJson's comparison against getRawValue finds the
        // same constant again.
        writer.value(dismissStatus.getRawValue());
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        DismissStatus dismissStatus = null;
        // Runs once for each occurrence of dismissNotification; if the name repeats, the last
        // value wins.
        while (reader.selectName(fieldNames) == 0) {
            // A JSON null here fails the non-null check instead of mapping to UNKNOWN__.
            Object nextString = reader.nextString();
            Intrinsics.checkNotNull(nextString);
            String str = (String) nextString;
            Objects.requireNonNull(DismissStatus.Companion);
            // Raw values without a matching constant become UNKNOWN__
            DismissStatus[] values = DismissStatus.values();
            int length = values.length;
            int i = 0;
            // A linear search that leaves dismissStatus at the first constant whose raw value
            // equals str, or null once i reaches length; e.g. a string matching no constant runs i
            // from 0 to length and ends with null.
            while (true) {
                if (i < length) {
                    dismissStatus = values[i];
                    if (Intrinsics.areEqual(dismissStatus.getRawValue(), str)) {
                        break;
                    }
                    i++;
                } else {
                    dismissStatus = null;
                    break;
                }
            }
            if (dismissStatus == null) {
                dismissStatus = DismissStatus.UNKNOWN__;
            }
        }
        // An absent field leaves dismissStatus null and throws here; an unmatched string never
        // does, because it was already turned into UNKNOWN__.
        Intrinsics.checkNotNull(dismissStatus);
        return new DismissNotificationMutation.Data(dismissStatus);
    }
}
