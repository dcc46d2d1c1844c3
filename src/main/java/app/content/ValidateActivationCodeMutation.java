/*
 * Represents a GraphQL mutation that submits an activation code to validateActivationCode and
 * reads back the mobile user, two tokens, program and operator status and a message. The code
 * passed to the constructor is the only request state; it is written as $activationCode and alone
 * decides equality and hashing. ValidateActivationCodeAdapter builds Data, which wraps
 * ValidateActivationCode, whose nested MobileUser wrapper pairs the type name with the
 * app.graphql.adapter.MobileUser fragment. Every field of ValidateActivationCode is compared and
 * hashed with null allowed.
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
import app.graphql.adapter.MobileUser;

import app.graphql.adapters.ValidateActivationCodeAdapter;


public final class ValidateActivationCodeMutation implements
        Mutation<ValidateActivationCodeMutation.Data> {
    /**
     * Code sent as $activationCode; never null after construction.
     */
    public final String activationCode;

    public ValidateActivationCodeMutation(final String activationCode) {
        // Throws NullPointerException on null, so hashCode can call activationCode directly.
        Intrinsics.checkNotNullParameter(activationCode, "activationCode");
        this.activationCode = activationCode;
    }
    @Override
    public CompiledField rootField() {
        // Root shell typed Mutation under the data key, with no child selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyValidateActivationCode";
    }

    // Operation id
    @Override
    public String id() {
        return "208fe6ff5f4c0520371f7210b7f879ba48f542d0349941b8a0cad9fafc78dc8a";
    }

    // Operation document
    @Override
    public String document() {
        // Selection order mobileUser, sessionToken, cmtAuthToken, programStatus, operatorStatus,
        // message matches the ValidateActivationCode constructor's parameter order.
        return "mutation LibertyValidateActivationCode($activationCode: String!) { validateActivationCode(activationCode: $activationCode) { mobileUser { __typename ...LibertyMobileUser } sessionToken cmtAuthToken programStatus operatorStatus message } }  fragment LibertyMobileUser on MobileUser { clientId emailAddress termsConditionsStatus termsConditionsActionDate }";
    }

    // Writes the operation variables
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Key must equal $activationCode in document(), written before its value.
        jsonWriter.name("activationCode");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, activationCode);
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // This adapter singleton is reached through a field named instance, unlike the INSTANCE
        // fields used by the other operations; buffering is off.
        return new ObjectAdapter<>(ValidateActivationCodeAdapter.instance, false);
    }

    public boolean equals(final Object obj) {
        // Two mutations with the same code string are equal.
        return this == obj || (obj instanceof ValidateActivationCodeMutation
                && (Intrinsics.areEqual(activationCode, ((ValidateActivationCodeMutation) obj).activationCode)));
    }

    public int hashCode() {
        return activationCode.hashCode();
    }

    public String toString() {
        return new StringBuilder("LibertyValidateActivationCodeMutation(activationCode=").append(activationCode).append(')').toString();
    }

    // Data
    public static final class Data implements Mutation.Data {
        /**
         * Result object of validateActivationCode.
         */
        public final ValidateActivationCode validateActivationCode;

        public Data(final ValidateActivationCode validateActivationCode) {
            this.validateActivationCode = validateActivationCode;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            return Intrinsics.areEqual(validateActivationCode, data.validateActivationCode);
        }

        public int hashCode() {
            return validateActivationCode.hashCode();
        }

        public String toString() {
            return new StringBuilder("Data(validateActivationCode=").append(validateActivationCode)
                    .append(')').toString();
        }
    }

    // ValidateActivationCode
    public static final class ValidateActivationCode {
        /**
         * Means the nested MobileUser wrapper, not the imported fragment type; may be null, as
         * hashCode allows.
         */
        public final MobileUser mobileUser;
        /**
         * Response strings from here to message may each be null; equals and hashCode both accept
         * null for them.
         */
        public final String sessionToken;
        public final String cmtAuthToken;
        public final String programStatus;
        public final String operatorStatus;
        public final String message;

        public ValidateActivationCode(final MobileUser mobileUser,
                final String sessionToken, final String cmtAuthToken,
                final String programStatus, final String operatorStatus,
                final String message) {
            this.mobileUser = mobileUser;
            this.sessionToken = sessionToken;
            this.cmtAuthToken = cmtAuthToken;
            this.programStatus = programStatus;
            this.operatorStatus = operatorStatus;
            this.message = message;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValidateActivationCode)) {
                return false;
            }
            final ValidateActivationCode code = (ValidateActivationCode) obj;
            // All six fields must match; areEqual lets null equal null.
            return Intrinsics.areEqual(mobileUser, code.mobileUser)
                    && Intrinsics.areEqual(sessionToken, code.sessionToken)
                    && Intrinsics.areEqual(cmtAuthToken, code.cmtAuthToken)
                    && Intrinsics.areEqual(programStatus, code.programStatus)
                    && Intrinsics.areEqual(operatorStatus, code.operatorStatus)
                    && Intrinsics.areEqual(message, code.message);
        }

        public int hashCode() {
            final MobileUser user = mobileUser;
            final String str = sessionToken;
            final String str2 = cmtAuthToken;
            final String str3 = programStatus;
            final String str4 = operatorStatus;
            final String str5 = message;
            // Folds the six fields left to right with multiplier 31, each null counting as 0: all
            // null gives 0, and only mobileUser set with hash 1 gives 31^5 = 28629151.
            return ((((
                    ((((((user == null ? 0 : user.hashCode()) * 31) + (str == null ? 0 : str.hashCode()))
                            * 31) + (str2 == null ? 0 : str2.hashCode()))
                            * 31) + (str3 == null ? 0 : str3.hashCode()))
                            * 31) + (str4 == null ? 0 : str4.hashCode()))
                            * 31) + (str5 != null ? str5.hashCode() : 0);
        }

        public String toString() {
            return new StringBuilder("ValidateActivationCode(mobileUser=")
                            .append(mobileUser).append(", sessionToken=").append(sessionToken)
                            .append(", cmtAuthToken=").append(cmtAuthToken)
                            .append(", programStatus=").append(programStatus)
                            .append(", operatorStatus=").append(operatorStatus).append(", message=").append(message).append(')').toString();
        }
    }

    // MobileUser
    public static final class MobileUser {
        public final String __typename;
        /**
         * Fully qualified because the simple name MobileUser here means this nested class.
         */
        public final app.graphql.adapter.MobileUser mobileUserFragment;

        public MobileUser(final String __typename,
                final app.graphql.adapter.MobileUser mobileUserFragment) {
            this.__typename = __typename;
            this.mobileUserFragment = mobileUserFragment;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MobileUser)) {
                return false;
            }
            final MobileUser user = (MobileUser) obj;
            return Intrinsics.areEqual(__typename, user.__typename)
                    && Intrinsics.areEqual(mobileUserFragment, user.mobileUserFragment);
        }

        public int hashCode() {
            // Fragment hash plus 31 times typename hash; both fields are read without a null
            // check.
            return mobileUserFragment.hashCode()
                    + (__typename.hashCode() * 31);
        }

        public String toString() {
            // Labels the fragment libertyMobileUser rather than by its field name.
            return new StringBuilder("MobileUser(__typename=").append(__typename)
                    .append(", libertyMobileUser=").append(mobileUserFragment).append(')').toString();
        }
    }
}
