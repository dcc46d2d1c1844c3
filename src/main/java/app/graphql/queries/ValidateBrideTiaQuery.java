/*
 * Describes a GraphQL query that sends an optional operator id and reads back session and auth
 * tokens, program and operator statuses, a message, one mobile user and a list of insured people.
 * The caller chooses the variable through the constructor: the no-argument form leaves operatorId
 * absent, and serializeVariables then leaves it out of the request entirely. The response is
 * parsed by BrideTiaValidationAdapter into ValidateBrideTiaData, whose ValidateBrideTiaInfo holds
 * one MobileUser and a list of InsuredList entries. Queries compare, hash and print by operatorId
 * only.
 */
package app.graphql.queries;

import app.graphql.adapters2.BrideTiaValidationAdapter;

import app.graphql.type.MobileUserTermsConditionsStatus;


import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Operation;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ValidateBrideTiaQuery implements Query<ValidateBrideTiaQuery.ValidateBrideTiaData> {
    /**
     * Can be Absent, Present with a string, or Present with null, and each is sent differently;
     * equals, hashCode and toString all read this field, and hashCode calls it directly, so the
     * Optional itself must not be null.
     */
    public final Optional<String> operatorId;

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "ValidateBrideTia";
    }

    @Override
    public String id() {
        // Fixed operation identifier paired with the text from document(); changing the query text
        // without changing this value leaves the two describing different queries.
        return "b6fe405d7dd817270b3bce775762c9895241391a1fb10c8ffcb3f062b30feac6";
    }

    @Override
    public String document() {
        // Declares operatorId as a nullable String, which is why a Present null is allowed; the
        // nested mobileUser and insuredList selections correspond to the MobileUser and
        // InsuredList types below.
        return "query ValidateBrideTia($operatorId: String) { validateBrideTia(operatorId: $operatorId) { sessionToken cmtAuthToken programStatus operatorStatus mobileUser { clientId emailAddress termsConditionsStatus termsConditionsActionDate } message insuredList { fullName operatorId } } }";
    }

    /**
     * Defaults to Optional.Absent, so the request carries no operatorId key at all rather than a
     * JSON null.
     */
    public ValidateBrideTiaQuery() {
        this(Optional.Absent.INSTANCE);
    }

    /**
     * Stores the Optional as given, without a null check.
     */
    public ValidateBrideTiaQuery(Optional<String> operatorId) {
        this.operatorId = operatorId;
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // the variable is only written when a value is present
        if (this.operatorId instanceof Optional.Present) {
            // The name has to be written before its value; for Absent neither is written, so new
            // ValidateBrideTiaQuery() adds nothing for this variable.
            writer.name("operatorId");
            // Writes the present value through a nullable wrapper around the adapter taken from
            // com.apollographql.apollo3.api.Adapters.NullableStringAdapter, so a Present null is sent as JSON null.
            new com.apollographql.apollo3.api.PresentAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) this.operatorId);
        }
    }

    /**
     * Response parsing is delegated to BrideTiaValidationAdapter.INSTANCE inside an ObjectAdapter
     * whose second argument is false.
     */
    @Override
    public Adapter<ValidateBrideTiaData> adapter() {
        return new com.apollographql.apollo3.api.ObjectAdapter<>(BrideTiaValidationAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidateBrideTiaQuery)) {
            return false;
        }
        // Delegates to the Optional's own equals through a null-safe check, so two queries are
        // equal exactly when their operatorId values are.
        return Intrinsics.areEqual(this.operatorId, ((ValidateBrideTiaQuery) other).operatorId);
    }

    @Override
    public int hashCode() {
        // Requires a non-null operatorId, since its hashCode is called directly; because equals
        // also uses only this field, equal queries hash alike.
        return this.operatorId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ValidateBrideTiaQuery(operatorId=");
        sb.append(this.operatorId);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Root of the decoded response; validateBrideTia may be null, in which case hashCode returns 0
     * and equals treats two nulls as equal.
     */
    public static final class ValidateBrideTiaData implements Query.Data {
        public final ValidateBrideTiaInfo validateBrideTia;

        public ValidateBrideTiaData(ValidateBrideTiaInfo validateBrideTiaInfo) {
            this.validateBrideTia = validateBrideTiaInfo;
        }

        @Override
        public String toString() {
            return new StringBuilder("Data(validateBrideTia=").append(this.validateBrideTia).append(')').toString();
        }

        @Override
        public int hashCode() {
            ValidateBrideTiaInfo validateBrideTiaInfo = this.validateBrideTia;
            if (validateBrideTiaInfo == null) {
                return 0;
            }
            return validateBrideTiaInfo.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValidateBrideTiaData)) {
                return false;
            }
            return Intrinsics.areEqual(this.validateBrideTia, ((ValidateBrideTiaData) other).validateBrideTia);
        }
    }

    /**
     * All seven fields may be null; insuredList holds the list reference it was given, so its
     * equality and hash are those of that List, compared element by element through
     * InsuredList.equals and InsuredList.hashCode.
     */
    public static final class ValidateBrideTiaInfo {
        public final String cmtAuthToken;
        public final List<InsuredList> insuredList;
        public final String message;
        public final MobileUser mobileUser;
        public final String operatorStatus;
        public final String programStatus;
        public final String sessionToken;

        public ValidateBrideTiaInfo(String sessionToken, String cmtAuthToken, String programStatus, String operatorStatus, MobileUser mobileUser, String message, List<InsuredList> insuredList) {
            this.sessionToken = sessionToken;
            this.cmtAuthToken = cmtAuthToken;
            this.programStatus = programStatus;
            this.operatorStatus = operatorStatus;
            this.mobileUser = mobileUser;
            this.message = message;
            this.insuredList = insuredList;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ValidateBrideTia(sessionToken=");
            sb.append(this.sessionToken);
            sb.append(", cmtAuthToken=");
            sb.append(this.cmtAuthToken);
            sb.append(", programStatus=");
            sb.append(this.programStatus);
            sb.append(", operatorStatus=");
            sb.append(this.operatorStatus);
            sb.append(", mobileUser=");
            sb.append(this.mobileUser);
            sb.append(", message=");
            sb.append(this.message);
            sb.append(", insuredList=");
            return sb.append(this.insuredList).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Folds sessionToken, cmtAuthToken, programStatus, operatorStatus, mobileUser and
            // message as h = (h + fieldHash) * 31, with null as 0, then adds insuredList without a
            // final multiply; e.g. only message = "A" (hash 65) gives 65 * 31 = 2015. A non-null
            // mobileUser or non-empty insuredList pulls in their own hashCode rules.
            String sessionToken = this.sessionToken;
            int insuredListHash = 0;
            int upToSessionToken = (sessionToken == null ? 0 : sessionToken.hashCode()) * 31;
            String cmtAuthToken = this.cmtAuthToken;
            int upToCmtAuthToken = (upToSessionToken + (cmtAuthToken == null ? 0 : cmtAuthToken.hashCode())) * 31;
            String programStatus = this.programStatus;
            int upToProgramStatus = (upToCmtAuthToken + (programStatus == null ? 0 : programStatus.hashCode())) * 31;
            String operatorStatus = this.operatorStatus;
            int upToOperatorStatus = (upToProgramStatus + (operatorStatus == null ? 0 : operatorStatus.hashCode())) * 31;
            MobileUser mobileUser = this.mobileUser;
            int upToMobileUser = (upToOperatorStatus + (mobileUser == null ? 0 : mobileUser.hashCode())) * 31;
            String message = this.message;
            int upToMessage = (upToMobileUser + (message == null ? 0 : message.hashCode())) * 31;
            List<InsuredList> insuredList = this.insuredList;
            if (insuredList != null) {
                insuredListHash = insuredList.hashCode();
            }
            return upToMessage + insuredListHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValidateBrideTiaInfo)) {
                return false;
            }
            ValidateBrideTiaInfo validateBrideTiaInfo = (ValidateBrideTiaInfo) other;
            // Checks all seven fields with null-safe equality, the same set hashCode uses, so
            // equal objects always hash alike.
            if (!Intrinsics.areEqual(this.sessionToken, validateBrideTiaInfo.sessionToken) || !Intrinsics.areEqual(this.cmtAuthToken, validateBrideTiaInfo.cmtAuthToken) || !Intrinsics.areEqual(this.programStatus, validateBrideTiaInfo.programStatus) || !Intrinsics.areEqual(this.operatorStatus, validateBrideTiaInfo.operatorStatus) || !Intrinsics.areEqual(this.mobileUser, validateBrideTiaInfo.mobileUser) || !Intrinsics.areEqual(this.message, validateBrideTiaInfo.message) || !Intrinsics.areEqual(this.insuredList, validateBrideTiaInfo.insuredList)) {
                return false;
            }
            return true;
        }
    }

    /**
     * One insured person; the constructor accepts nulls, but hashCode calls both fields' hashCode
     * directly, so both must be non-null before this object is hashed, including as an element of
     * the insuredList hash.
     */
    public static final class InsuredList {
        public final String fullName;
        public final String operatorId;

        public InsuredList(String fullName, String operatorId) {
            this.fullName = fullName;
            this.operatorId = operatorId;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("InsuredList(fullName=");
            sb.append(this.fullName);
            sb.append(", operatorId=");
            return sb.append(this.operatorId).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Computes fullName * 31 + operatorId; e.g. fullName "A" (65) and operatorId "B" (66)
            // give 65 * 31 + 66 = 2081.
            return this.operatorId.hashCode() + (this.fullName.hashCode() * 31);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InsuredList)) {
                return false;
            }
            InsuredList insuredList = (InsuredList) other;
            // Null-safe on both fields, so equals works even where hashCode would need non-null
            // values.
            return Intrinsics.areEqual(this.fullName, insuredList.fullName) && Intrinsics.areEqual(this.operatorId, insuredList.operatorId);
        }
    }

    /**
     * Mobile account linked to the validation result; termsConditionsStatus uses the
     * MobileUserTermsConditionsStatus type, and the action date is kept as a plain string.
     */
    public static final class MobileUser {
        public final String clientId;
        public final String emailAddress;
        public final String termsConditionsActionDate;
        public final MobileUserTermsConditionsStatus termsConditionsStatus;

        public MobileUser(String clientId, String emailAddress, MobileUserTermsConditionsStatus termsConditionsStatus, String termsConditionsActionDate) {
            this.clientId = clientId;
            this.emailAddress = emailAddress;
            this.termsConditionsStatus = termsConditionsStatus;
            this.termsConditionsActionDate = termsConditionsActionDate;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("MobileUser(clientId=");
            sb.append(this.clientId);
            sb.append(", emailAddress=");
            sb.append(this.emailAddress);
            sb.append(", termsConditionsStatus=");
            sb.append(this.termsConditionsStatus);
            sb.append(", termsConditionsActionDate=");
            return sb.append(this.termsConditionsActionDate).append(')').toString();
        }

        @Override
        public int hashCode() {
            // clientId and termsConditionsStatus are dereferenced directly and must be non-null to
            // hash, while emailAddress and termsConditionsActionDate count as 0 when null; e.g.
            // clientId "A" with a null email gives (65 * 31 + 0) * 31 = 62465, before the status
            // hash is added and multiplied by 31.
            int upToEmail = ((this.clientId.hashCode() * 31) + java.util.Objects.hashCode(this.emailAddress)) * 31;
            int statusHash = this.termsConditionsStatus.hashCode();
            int upToStatus = (upToEmail + statusHash) * 31;
            String termsConditionsActionDate = this.termsConditionsActionDate;
            return upToStatus + (termsConditionsActionDate == null ? 0 : termsConditionsActionDate.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MobileUser)) {
                return false;
            }
            MobileUser mobileUser = (MobileUser) other;
            // termsConditionsStatus is compared by reference with !=, so two distinct objects that
            // are equals()-equal would still count as different; the other three fields use
            // null-safe equals.
            if (!Intrinsics.areEqual(this.clientId, mobileUser.clientId) || !Intrinsics.areEqual(this.emailAddress, mobileUser.emailAddress) || this.termsConditionsStatus != mobileUser.termsConditionsStatus || !Intrinsics.areEqual(this.termsConditionsActionDate, mobileUser.termsConditionsActionDate)) {
                return false;
            }
            return true;
        }
    }
}
