/*
 * Immutable value type holding a postal address as six nullable strings, with field-by-field
 * equals and hashCode so two addresses with the same text compare equal and can serve as map keys
 * or set members.
 */
package app.policies;

import kotlin.jvm.internal.Intrinsics;

public final class Address2 {
    /**
     * All six fields may be null; the constructor stores each argument as given without checks.
     */
    public final String addressLine1;
    public final String addressLine2;
    public final String addressLine3;
    public final String city;
    public final String state;
    public final String zipCode;

    public Address2(String addressLine1, String addressLine2, String addressLine3, String city, String state, String zipCode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }

    /**
     * Reference check first, then type, then each field in declaration order; Intrinsics.areEqual
     * treats two nulls as equal, so a null line matches only another null line, never an empty
     * string.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Address2)) {
            return false;
        }
        Address2 address = (Address2) other;
        if (!Intrinsics.areEqual(this.addressLine1, address.addressLine1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine2, address.addressLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine3, address.addressLine3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, address.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, address.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, address.zipCode)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier chain over the six fields in declaration order, with null counted as
     * 0 and overflow wrapping. Example: only zipCode "A" set gives 65, while only addressLine1 "A"
     * set gives 65 × 31^5 = 1860894815.
     */
    public int hashCode() {
        String str = this.addressLine1;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.addressLine2;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.addressLine3;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.city;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.state;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.zipCode;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Labels the output "Address(" and prints null fields as the text null, for example
     * Address(addressLine1=null, ...).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Address(addressLine1=");
        sb.append(this.addressLine1);
        sb.append(", addressLine2=");
        sb.append(this.addressLine2);
        sb.append(", addressLine3=");
        sb.append(this.addressLine3);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", zipCode=");
        sb.append(this.zipCode);
        sb.append(")");
        return sb.toString();
    }
}
