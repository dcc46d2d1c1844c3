/*
 * Sends a sendDocumentsByEmail GraphQL query that carries one SendDocumentsRequest object as its
 * only variable and reads back a single successIndicator flag. Apollo builds the request from
 * document(), name() and id(), calls serializeVariables() to write the request object through the
 * MiscUtils adapter, and parses the reply with the adapter from adapter() into Data wrapping one
 * SendDocumentsResult. Each of the three classes compares and hashes by its fields.
 */
package app.graphql.queries;

import app.graphql.adapters2.SendDocumentsByEmailAdapter;

import app.graphql.adapter2.MiscUtils;
import app.payload.SendDocumentsRequest;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SendDocumentsByEmailQuery implements Query<SendDocumentsByEmailQuery.Data> {
    /**
     * Root of the parsed response; sendDocumentsByEmail may be null, which equals only another
     * null and hashes to 0.
     */
    public static final class Data implements Query.Data {
        public final SendDocumentsByEmailQuery.SendDocumentsResult sendDocumentsByEmail;

        public Data(SendDocumentsByEmailQuery.SendDocumentsResult sendDocumentsByEmail) {
            this.sendDocumentsByEmail = sendDocumentsByEmail;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("Data(sendDocumentsByEmail=");
            return builder.append(this.sendDocumentsByEmail).append(')').toString();
        }

        public int hashCode() {
            SendDocumentsByEmailQuery.SendDocumentsResult result = this.sendDocumentsByEmail;
            return result != null ? result.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof SendDocumentsByEmailQuery.Data) {
                    if (Intrinsics.areEqual(this.sendDocumentsByEmail, ((SendDocumentsByEmailQuery.Data)other).sendDocumentsByEmail)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Holds the boxed successIndicator flag; toString labels it SendDocumentsByEmail, after the
     * response field rather than the class.
     */
    public static final class SendDocumentsResult {
        public final Boolean successIndicator;

        public SendDocumentsResult(Boolean successIndicator) {
            this.successIndicator = successIndicator;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("SendDocumentsByEmail(successIndicator=");
            return builder.append(this.successIndicator).append(')').toString();
        }

        public int hashCode() {
            Boolean value = this.successIndicator;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof SendDocumentsByEmailQuery.SendDocumentsResult) {
                    if (Intrinsics.areEqual(this.successIndicator, ((SendDocumentsByEmailQuery.SendDocumentsResult)other).successIndicator)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * The only variable; equality and hashing of the whole query delegate to it, so
     * SendDocumentsRequest's own equals and hashCode decide when two queries match.
     */
    public final SendDocumentsRequest sendDocumentsRequest;

    public SendDocumentsByEmailQuery(SendDocumentsRequest sendDocumentsRequest) {
        // Null is rejected here because hashCode and serializeVariables use the request without a
        // check.
        Intrinsics.checkNotNullParameter(sendDocumentsRequest, "sendDocumentsRequest");
        this.sendDocumentsRequest = sendDocumentsRequest;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append("SendDocumentsByEmailQuery(sendDocumentsRequest=");
        return builder.append(this.sendDocumentsRequest).append(')').toString();
    }

    public int hashCode() {
        return this.sendDocumentsRequest.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SendDocumentsByEmailQuery) {
                if (Intrinsics.areEqual(this.sendDocumentsRequest, ((SendDocumentsByEmailQuery)other).sendDocumentsRequest)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String id() {
        // Fixed id that Apollo uses to identify this operation in place of the full text.
        return "c9480937726cf274dcd78db850caace57f24461d1cc8a6a8d863b830fecde0fd";
    }

    @Override
    public Adapter<SendDocumentsByEmailQuery.Data> adapter() {
        return new ObjectAdapter<>(SendDocumentsByEmailAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        // Declares the variable as the non-null input type SendDocumentsRequestType!, so the JSON
        // written by serializeVariables has to use that input's field names.
        return "query SendDocumentsByEmail($sendDocumentsRequest: SendDocumentsRequestType!) { sendDocumentsByEmail(sendDocumentsRequest: $sendDocumentsRequest) { successIndicator } }";
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "SendDocumentsByEmail";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("sendDocumentsRequest");
        // ObjectAdapter wraps MiscUtils.INSTANCE so the request is written as a nested JSON object
        // under the sendDocumentsRequest key.
        new ObjectAdapter<>(MiscUtils.INSTANCE, false).toJson(writer, customScalarAdapters, this.sendDocumentsRequest);
    }
}
