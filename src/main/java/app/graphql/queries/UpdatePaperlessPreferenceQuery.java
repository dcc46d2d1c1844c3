/*
 * Sends an updatePaperlessPreference GraphQL query with a PaperlessChoice value and a preferences
 * string, and reads back one successIndicator flag. Apollo takes the text from document() with its
 * name and id, writes both variables in serializeVariables(), and turns the reply into Data
 * wrapping one UpdatePaperlessResult through the adapter from adapter(). Unlike the string
 * variable, modalResponse is written straight as its raw value rather than through an Apollo
 * adapter. Equality and hashing on each class cover all of its fields.
 */
package app.graphql.queries;

import app.graphql.adapters2.UpdatePaperlessPreferenceAdapter;

import app.payload.PaperlessChoice;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePaperlessPreferenceQuery implements Query<UpdatePaperlessPreferenceQuery.Data> {
    /**
     * Sent as the GraphQL input typed PaperlessModalPreference!, using the string from
     * getRawValue().
     */
    public final PaperlessChoice modalResponse;
    public final String paperlessPreferences;

    public UpdatePaperlessPreferenceQuery(PaperlessChoice modalResponse, String paperlessPreferences) {
        Intrinsics.checkNotNullParameter(modalResponse, "modalResponse");
        Intrinsics.checkNotNullParameter(paperlessPreferences, "paperlessPreferences");
        this.modalResponse = modalResponse;
        this.paperlessPreferences = paperlessPreferences;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("UpdatePaperlessPreferenceQuery(modalResponse=").append(modalResponse).append(", paperlessPreferences=");
        return append.append(paperlessPreferences).append(')').toString();
    }

    /**
     * Two-field 31 combine; for example hashes 2 and 5 give 2 * 31 + 5 = 67.
     */
    public int hashCode() {
        return modalResponse.hashCode() * 31 + this.paperlessPreferences.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof UpdatePaperlessPreferenceQuery) {
                // modalResponse is compared by reference, so only the same PaperlessChoice
                // instance matches, and a mismatch returns false before the string is checked.
                if (this.modalResponse != ((UpdatePaperlessPreferenceQuery)other).modalResponse) {
                    return false;
                }

                if (Intrinsics.areEqual(this.paperlessPreferences, ((UpdatePaperlessPreferenceQuery)other).paperlessPreferences)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String id() {
        return "58b0c089bd8715e09a0b8233098657f671b190fac56c3a639e3e7ebbd36bf07e";
    }

    @Override
    public Adapter<UpdatePaperlessPreferenceQuery.Data> adapter() {
        // Wraps the generated UpdatePaperlessPreferenceAdapter without buffering the response
        // object.
        return new ObjectAdapter<>(UpdatePaperlessPreferenceAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        // Both variables are declared non-null with !, matching the constructor's two null checks.
        return "query UpdatePaperlessPreference($modalResponse: PaperlessModalPreference!, $paperlessPreferences: String!) { updatePaperlessPreference(modalResponse: $modalResponse, paperlessPreferences: $paperlessPreferences) { successIndicator } }";
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "UpdatePaperlessPreference";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("modalResponse");
        PaperlessChoice modalResponseValue = this.modalResponse;
        // Repeats the constructor's null check, under the name value, before getRawValue() is
        // called on it.
        Intrinsics.checkNotNullParameter(modalResponseValue, "value");
        // Writes the raw string straight through JsonWriter.value, so customScalarAdapters plays
        // no part in how this value is encoded.
        writer.value(modalResponseValue.getRawValue());
        writer.name("paperlessPreferences");
        // The preferences string goes through StringAdapter as a plain JSON string, after its
        // name.
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String paperlessPreferencesValue = this.paperlessPreferences;
        stringAdapter.toJson(writer, customScalarAdapters, paperlessPreferencesValue);
    }

    /**
     * Root of the parsed response, holding the updatePaperlessPreference object, which may be null
     * and then hashes to 0.
     */
    public static final class Data implements Query.Data {
        public final UpdatePaperlessPreferenceQuery.UpdatePaperlessResult updatePaperlessPreference;

        public Data(UpdatePaperlessPreferenceQuery.UpdatePaperlessResult updatePaperlessPreference) {
            this.updatePaperlessPreference = updatePaperlessPreference;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("Data(updatePaperlessPreference=");
            return builder.append(this.updatePaperlessPreference).append(')').toString();
        }

        public int hashCode() {
            UpdatePaperlessPreferenceQuery.UpdatePaperlessResult result = this.updatePaperlessPreference;
            return result != null ? result.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof UpdatePaperlessPreferenceQuery.Data) {
                    if (Intrinsics.areEqual(this.updatePaperlessPreference, ((UpdatePaperlessPreferenceQuery.Data)other).updatePaperlessPreference)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Result flag of the update; toString labels it UpdatePaperlessPreference, after the response
     * field rather than the class.
     */
    public static final class UpdatePaperlessResult {
        public final Boolean successIndicator;

        public UpdatePaperlessResult(Boolean successIndicator) {
            this.successIndicator = successIndicator;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder().append("UpdatePaperlessPreference(successIndicator=");
            return builder.append(this.successIndicator).append(')').toString();
        }

        public int hashCode() {
            Boolean value = this.successIndicator;
            // A null flag hashes to 0 and equals only another null flag.
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) {
                    if (Intrinsics.areEqual(this.successIndicator, ((UpdatePaperlessPreferenceQuery.UpdatePaperlessResult)other).successIndicator)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
