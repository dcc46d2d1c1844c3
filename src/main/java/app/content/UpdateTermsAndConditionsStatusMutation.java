/*
 * Represents a GraphQL mutation that sets the terms-and-conditions status for an email address and
 * reads back the updated mobile user plus a cmtAuthToken string. The constructor takes a non-null
 * email and a MobileUserTermsConditionsStatus value; serializeVariables writes the email as a
 * string and the status through its raw value. The response nests three holders: Data wraps
 * UpdateTermsConditionsStatus, which holds the nested MobileUser wrapper, which pairs the type
 * name with the app.graphql.adapter.MobileUser fragment object. Equality and hashing at each level
 * combine that level's fields.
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

import app.graphql.adapters.UpdateTermsConditionsStatusAdapter;

import app.graphql.type.MobileUserTermsConditionsStatus;


public final class UpdateTermsAndConditionsStatusMutation implements
        Mutation<UpdateTermsAndConditionsStatusMutation.Data> {
    /**
     * Sent as $emailAddress; never null after construction.
     */
    public final String emailAddress;
    /**
     * Status sent through its raw value rather than its Java constant name.
     */
    public final MobileUserTermsConditionsStatus termsConditionsStatus;

    public UpdateTermsAndConditionsStatusMutation(
            final String emailAddress,
            final MobileUserTermsConditionsStatus termsConditionsStatus) {
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(termsConditionsStatus, "termsConditionsStatus");
        this.emailAddress = emailAddress;
        this.termsConditionsStatus = termsConditionsStatus;
    }
    @Override
    public CompiledField rootField() {
        // Root shell typed Mutation under the data key, with no child selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyUpdateTermsAndConditionsStatus";
    }

    // Operation id
    @Override
    public String id() {
        return "d136b78306eafa1fb08875017ad5405b6e0e29a32324d784bea387bbafce532d";
    }

    // Operation document
    @Override
    public String document() {
        // The LibertyMobileUser fragment is defined after the operation in the same string so the
        // spread inside mobileUser resolves.
        return "mutation LibertyUpdateTermsAndConditionsStatus($emailAddress: String!, $termsConditionsStatus: MobileUserTermsConditionsStatus!) { updateTermsConditionsStatus(emailAddress: $emailAddress, termsConditionsStatus: $termsConditionsStatus) { mobileUser { __typename ...LibertyMobileUser } cmtAuthToken } }  fragment LibertyMobileUser on MobileUser { clientId emailAddress termsConditionsStatus termsConditionsActionDate }";
    }

    // Writes the operation variables
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Keys are written in the order the variables are declared in document(), each name before
        // its value.
        jsonWriter.name("emailAddress");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, emailAddress);
        jsonWriter.name("termsConditionsStatus");
        Intrinsics.checkNotNullParameter(termsConditionsStatus, "value");
        // Writes the string returned by getRawValue() as the JSON value.
        jsonWriter.value(termsConditionsStatus.getRawValue());
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // UpdateTermsConditionsStatusAdapter parses the response with buffering off.
        return new ObjectAdapter<>(UpdateTermsConditionsStatusAdapter.INSTANCE, false);
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTermsAndConditionsStatusMutation)) {
            return false;
        }
        final UpdateTermsAndConditionsStatusMutation mutation = (UpdateTermsAndConditionsStatusMutation) obj;
        return Intrinsics.areEqual(emailAddress, mutation.emailAddress)
                && termsConditionsStatus == mutation.termsConditionsStatus;
    }

    public int hashCode() {
        // Enum hashCode is Object's identity hash, so this value can differ between JVM runs,
        // though equal mutations still agree within one run.
        return termsConditionsStatus.hashCode()
                + (emailAddress.hashCode() * 31);
    }

    public String toString() {
        return new StringBuilder("LibertyUpdateTermsAndConditionsStatusMutation(emailAddress=")
                .append(emailAddress).append(", termsConditionsStatus=").append(termsConditionsStatus)
                .append(')').toString();
    }

    // Data
    public static final class Data implements Mutation.Data {
        /**
         * Result object of updateTermsConditionsStatus.
         */
        public final UpdateTermsConditionsStatus updateTermsConditionsStatus;

        public Data(final UpdateTermsConditionsStatus updateTermsConditionsStatus) {
            this.updateTermsConditionsStatus = updateTermsConditionsStatus;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            return Intrinsics.areEqual(updateTermsConditionsStatus, data.updateTermsConditionsStatus);
        }

        public int hashCode() {
            return updateTermsConditionsStatus.hashCode();
        }

        public String toString() {
            return new StringBuilder("Data(updateTermsConditionsStatus=")
                    .append(updateTermsConditionsStatus).append(')').toString();
        }
    }

    // UpdateTermsConditionsStatus
    public static final class UpdateTermsConditionsStatus {
        /**
         * Means the nested MobileUser wrapper below, which shadows the imported
         * app.graphql.adapter.MobileUser inside this class.
         */
        public final MobileUser mobileUser;
        /**
         * Token string from the response; may be null, which hashCode allows for.
         */
        public final String cmtAuthToken;

        public UpdateTermsConditionsStatus(final MobileUser mobileUser,
                final String cmtAuthToken) {
            this.mobileUser = mobileUser;
            this.cmtAuthToken = cmtAuthToken;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateTermsConditionsStatus)) {
                return false;
            }
            final UpdateTermsConditionsStatus status = (UpdateTermsConditionsStatus) obj;
            return Intrinsics.areEqual(mobileUser, status.mobileUser)
                    && Intrinsics.areEqual(cmtAuthToken, status.cmtAuthToken);
        }

        public int hashCode() {
            // mobileUser hash times 31 plus token hash, a null token adding 0: a mobileUser hash
            // of 2 with a null token gives 62.
            final int result = mobileUser.hashCode() * 31;
            final String str = cmtAuthToken;
            return result + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            return new StringBuilder("UpdateTermsConditionsStatus(mobileUser=")
                            .append(mobileUser).append(", cmtAuthToken=").append(cmtAuthToken).append(')').toString();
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
            // Fragment hash plus 31 times typename hash: fragment hash 5 and typename hash 2 give
            // 67.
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
