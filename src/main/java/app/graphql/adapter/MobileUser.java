/*
 * Immutable value that holds a mobile user's client id, email, terms-and-conditions status and the
 * date of that action, with field-by-field equality, hashing and a readable string form.
 */
package app.graphql.adapter;

import app.graphql.type.MobileUserTermsConditionsStatus;

public final class MobileUser {
    public final String clientId;
    public final String emailAddress;
    public final MobileUserTermsConditionsStatus termsConditionsStatus;
    public final String termsConditionsActionDate;

    public MobileUser(String clientId, String emailAddress, MobileUserTermsConditionsStatus termsConditionsStatus, String termsConditionsActionDate) {
        this.clientId = clientId;
        this.emailAddress = emailAddress;
        this.termsConditionsStatus = termsConditionsStatus;
        this.termsConditionsActionDate = termsConditionsActionDate;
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.clientId, mobileUser.clientId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.emailAddress, mobileUser.emailAddress)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity gives the same result as equals.
        if (this.termsConditionsStatus != mobileUser.termsConditionsStatus) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.termsConditionsActionDate, mobileUser.termsConditionsActionDate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // clientId and termsConditionsStatus are dereferenced directly, so hashCode throws if
        // either is null, while equals and toString accept nulls; the email and the action date
        // add 0 when null.
        int hashCode = this.clientId.hashCode() * 31;
        int withEmail = ((hashCode) + java.util.Objects.hashCode(this.emailAddress)) * 31;
        // The running total is multiplied by 31 before each next field is added, so swapping two
        // field values changes the hash.
        int withStatus = (this.termsConditionsStatus.hashCode() + withEmail) * 31;
        String str = this.termsConditionsActionDate;
        return withStatus + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        // The printed prefix is not the class name, so text found in logs will not match a search
        // for the class.
        return new StringBuilder("LibertyMobileUser(clientId=").append(this.clientId)
                .append(", emailAddress=").append(this.emailAddress).append(", termsConditionsStatus=").append(this.termsConditionsStatus)
                .append(", termsConditionsActionDate=").append(this.termsConditionsActionDate).append(')').toString();
    }
}
