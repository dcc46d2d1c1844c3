package app.content;

import app.graphql.adapters.ForgotActivationCodeAdapter;

import i4.m_2;
import i4.v_2;
import i4.y;

/**
 * Sends a single email variable; the response holds one string result.
 */
public final class ForgotActivationCodeMutation implements
        v_2<ForgotActivationCodeMutation.Data> {
    public final String email;

    public ForgotActivationCodeMutation(final String email) {
        // The email is checked for null at construction, so the variable writer never sees null.
        n3.f_2.f(email, "email");
        this.email = email;
    }

    @Override
    public String name() {
        return "LibertyForgotActivationCode";
    }

    // Operation id
    @Override
    public String c() {
        // Must match the text returned by d(); edit the two together.
        return "f96d1ccb237abbed30d1b55b69288775545856d47cb46cf64be0193d2f026095";
    }

    // Operation document
    @Override
    public String d() {
        return "mutation LibertyForgotActivationCode($email: String!) { forgotActivationCode(emailAddress: $email) }";
    }

    // Writes the operation variables
    @Override
    public void a(final m4.f_2 jsonWriter,
            final m_2 customScalarAdapters) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        // The variable name must match $email in the document, or the server will not bind it.
        jsonWriter.name("email");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, email);
    }

    // Response adapter
    @Override
    public i4.a_2<Data> b() {
        return i4.c_2.d(ForgotActivationCodeAdapter.INSTANCE, false, 1);
    }

    public boolean equals(final Object obj) {
        return this == obj || (obj instanceof ForgotActivationCodeMutation
                && n3.f_2.b(email, ((ForgotActivationCodeMutation) obj).email));
    }

    public int hashCode() {
        // Built only from email, the one field equals compares.
        return email.hashCode();
    }

    public String toString() {
        return android.support.v4.media.b_2.a(
                android.support.v4.media.b_2.c("LibertyForgotActivationCodeMutation(email="), email, ')');
    }

    // Data
    public static final class Data implements y.a_2 {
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
            return n3.f_2.b(forgotActivationCode, data.forgotActivationCode);
        }

        public int hashCode() {
            // Throws if the server returned a null result, even though equals accepts null.
            return forgotActivationCode.hashCode();
        }

        public String toString() {
            return android.support.v4.media.b_2.a(
                    android.support.v4.media.b_2.c("Data(forgotActivationCode="), forgotActivationCode, ')');
        }
    }
}
