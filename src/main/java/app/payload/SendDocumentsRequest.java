/*
 * An immutable request to send one document type for a policy to a recipient email address, with a
 * message and an optional copy-to-user flag. Equality, hash and text form cover all five fields in
 * declaration order.
 */
package app.payload;



import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class SendDocumentsRequest {
    public final String documentTypeName;
    public final String emailMessage;
    public final String policyNumber;
    public final String recipientEmailAddress;
    /**
     * Apollo's Optional separates leaving the flag out of the request (Absent) from sending a
     * value. The constructor does not null-check it, unlike the four strings.
     */
    public final Optional<Boolean> sendUserCopyIndicator;

    public SendDocumentsRequest(String documentTypeName, String emailMessage, String policyNumber, String recipientEmailAddress, Optional<Boolean> sendUserCopyIndicator) {
        // The four string parameters must be non-null. Any null throws here, before a field is
        // set.
        Intrinsics.checkNotNullParameter(documentTypeName, "documentTypeName");
        Intrinsics.checkNotNullParameter(emailMessage, "emailMessage");
        Intrinsics.checkNotNullParameter(policyNumber, "policyNumber");
        Intrinsics.checkNotNullParameter(recipientEmailAddress, "recipientEmailAddress");
        this.documentTypeName = documentTypeName;
        this.emailMessage = emailMessage;
        this.policyNumber = policyNumber;
        this.recipientEmailAddress = recipientEmailAddress;
        this.sendUserCopyIndicator = sendUserCopyIndicator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendDocumentsRequest)) {
            return false;
        }
        SendDocumentsRequest sendDocumentsRequest = (SendDocumentsRequest) obj;
        // Two requests are equal only when all five fields are equal. Two Absent flags count as
        // the same value.
        return Intrinsics.areEqual(this.documentTypeName, sendDocumentsRequest.documentTypeName) && Intrinsics.areEqual(this.emailMessage, sendDocumentsRequest.emailMessage) && Intrinsics.areEqual(this.policyNumber, sendDocumentsRequest.policyNumber) && Intrinsics.areEqual(this.recipientEmailAddress, sendDocumentsRequest.recipientEmailAddress) && Intrinsics.areEqual(this.sendUserCopyIndicator, sendDocumentsRequest.sendUserCopyIndicator);
    }

    public final int hashCode() {
        // This is the usual 31-based chain over the fields in order. With field hashes 1, 2, 3, 4
        // and 5 it gives ((1×31+2)×31+3)×31+4 = 31810, then 31810×31+5 = 986115. Larger values
        // wrap around in int arithmetic.
        return this.sendUserCopyIndicator.hashCode() + ((((((this.documentTypeName.hashCode() * 31) + java.util.Objects.hashCode(this.emailMessage)) * 31) + java.util.Objects.hashCode(this.policyNumber)) * 31) + java.util.Objects.hashCode(this.recipientEmailAddress)) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SendDocumentsRequestType(documentTypeName=");
        builder.append(this.documentTypeName);
        builder.append(", emailMessage=");
        builder.append(this.emailMessage);
        builder.append(", policyNumber=");
        builder.append(this.policyNumber);
        builder.append(", recipientEmailAddress=");
        builder.append(this.recipientEmailAddress);
        builder.append(", sendUserCopyIndicator=");
        builder.append(this.sendUserCopyIndicator);
        builder.append(')');
        return builder.toString();
    }
}
