/*
 * Visitor contact details and custom attribute pairs, handed to
 * VisitorInfoUpdater.updateVisitorInfo. The three text fields may be null, while customAttributes
 * is required. equals, hashCode and toString all cover the four fields in declaration order.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class VisitorInfo2 {
    public final String fullName;
    public final String emailAddress;
    public final String phone;
    /**
     * Ordered key/value pairs; keys may repeat, and when the list is turned into a map for
     * sending, the last value for a key wins.
     */
    public final List<Pair<String, String>> customAttributes;
    
    public VisitorInfo2(String fullName, String emailAddress, String phone, List<Pair<String, String>> customAttributes) {
        // Only the attribute list is rejected when null; the other fields are stored as given.
        Intrinsics.checkNotNullParameter(customAttributes, "customAttributes");
        this.fullName = fullName;
        this.emailAddress = emailAddress;
        this.phone = phone;
        this.customAttributes = customAttributes;
    }
    
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VisitorInfo2)) {
            return false;
        } else {
            VisitorInfo2 other = (VisitorInfo2) object;
            if (!Intrinsics.areEqual(this.fullName, other.fullName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailAddress, other.emailAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phone, other.phone)) {
                return false;
            } else {
                // The attribute lists must hold equal pairs in the same order to match.
                return Intrinsics.areEqual(this.customAttributes, other.customAttributes);
            }
        }
    }
    
    public int hashCode() {
        String text = this.fullName;
        // Starts at 0, so a null phone adds nothing.
        int phoneHash = 0;
        int nameHash;
        if (text == null) {
            nameHash = 0;
        } else {
            nameHash = text.hashCode();
        }
        
        text = this.emailAddress;
        int emailHash;
        if (text == null) {
            emailHash = 0;
        } else {
            emailHash = text.hashCode();
        }
        
        text = this.phone;
        if (text != null) {
            phoneHash = text.hashCode();
        }
        
        // Null strings count as 0. With all three null and an empty attribute list, whose hash is
        // 1, the result is ((0*31+0)*31+0)*31+1 = 1.
        return (((nameHash * 31 + emailHash) * 31 + phoneHash) * 31 + this.customAttributes.hashCode());
    }
    
    public String toString() {
        String fullName = this.fullName;
        String emailAddress = this.emailAddress;
        String phone = this.phone;
        List customAttributes = this.customAttributes;
        // The printed label is VisitorInfo, not the class name VisitorInfo2.
        StringBuilder builder = new StringBuilder("VisitorInfo(fullName=");
        builder.append(fullName);
        builder.append(", emailAddress=");
        builder.append(emailAddress);
        builder.append(", phone=");
        builder.append(phone);
        builder.append(", customAttributes=");
        builder.append(customAttributes);
        builder.append(')');
        return builder.toString();
    }
}
