/*
 * Reads and writes the send-documents-by-email result: one optional "sendDocumentsByEmail" object
 * converted by SuccessIndicatorAdapter and wrapped in SendDocumentsByEmailQuery.Data. A missing or
 * JSON-null field gives Data holding null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.SendDocumentsByEmailQuery;

import java.util.List;

public final class SendDocumentsByEmailAdapter implements Adapter {
    public static final SendDocumentsByEmailAdapter INSTANCE = new SendDocumentsByEmailAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("sendDocumentsByEmail");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SendDocumentsByEmailQuery.Data) data, "value");
        jsonWriter.name("sendDocumentsByEmail");
        // NullableAdapter turns a null result into JSON null. Otherwise ObjectAdapter opens the
        // object and SuccessIndicatorAdapter writes its single field.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SuccessIndicatorAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((SendDocumentsByEmailQuery.Data) data).sendDocumentsByEmail);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Holds the nested result, not the Data, and stays null until the field is read.
        SendDocumentsByEmailQuery.SendDocumentsResult data = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // The result type here must match the type SuccessIndicatorAdapter produces, because
            // the value it returns is cast to SendDocumentsResult. Any other index, including the
            // end-of-object -1, returns.
            if (selectName == 0) {
                data = (SendDocumentsByEmailQuery.SendDocumentsResult) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SuccessIndicatorAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                return new SendDocumentsByEmailQuery.Data(data);
            }
        }
    }
}
