/*
 * Represents a GraphQL mutation that sends one email address to forgotActivationCode and reads
 * back a single string result. The email passed to the constructor is the only state;
 * serializeVariables writes it as the $email variable, and equals and hashCode depend on it alone,
 * so two mutations for the same address are interchangeable.
 */
package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapters.ForgotActivationCodeAdapter;


public final class ForgotActivationCodeMutation implements
        Mutation<ForgotActivationCodeMutation.Data> {
    /**
     * Set once in the constructor and sent as the $email variable.
     */
    public final String email;

    public ForgotActivationCodeMutation(final String email) {
        // Throws NullPointerException on null, so email is never null once the object exists and
        // hashCode can call it directly.
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }
    @Override
    public CompiledField rootField() {
        // Root shell typed Mutation under the data key, with no child selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyForgotActivationCode";
    }

    // Operation id
    @Override
    public String id() {
        return "f96d1ccb237abbed30d1b55b69288775545856d47cb46cf64be0193d2f026095";
    }

    // Operation document
    @Override
    public String document() {
        // The variable is named email here but is passed to the server argument emailAddress.
        return "mutation LibertyForgotActivationCode($email: String!) { forgotActivationCode(emailAddress: $email) }";
    }

    // Writes the operation variables
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Key must match $email in document(); the name has to be written before its value.
        jsonWriter.name("email");
        // Writes the email as a JSON string through Apollo's built-in string adapter.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, email);
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // ForgotActivationCodeAdapter builds the Data straight from the stream, with buffering
        // off.
        return new ObjectAdapter<>(ForgotActivationCodeAdapter.INSTANCE, false);
    }

    public boolean equals(final Object obj) {
        // Equality rests on the email string alone.
        return this == obj || (obj instanceof ForgotActivationCodeMutation
                && Intrinsics.areEqual(email, ((ForgotActivationCodeMutation) obj).email));
    }

    public int hashCode() {
        return email.hashCode();
    }

    public String toString() {
        return new StringBuilder("LibertyForgotActivationCodeMutation(email=").append(email).append(')').toString();
    }

    // Data
    public static final class Data implements Mutation.Data {
        /**
         * Raw string returned by forgotActivationCode.
         */
        public final String forgotActivationCode;

        public Data(final String forgotActivationCode) {
            this.forgotActivationCode = forgotActivationCode;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            return Intrinsics.areEqual(forgotActivationCode, data.forgotActivationCode);
        }

        public int hashCode() {
            return forgotActivationCode.hashCode();
        }

        public String toString() {
            return new StringBuilder("Data(forgotActivationCode=").append(forgotActivationCode).append(')').toString();
        }
    }
}
