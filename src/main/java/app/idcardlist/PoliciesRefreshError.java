/*
 * Value object carrying the title, message and positive-button text of a policies refresh error.
 * Its equality, hash code and text form are built from those three strings. Two instances are
 * equal when all three fields match, compared null-safely through Intrinsics.areEqual.
 */
package app.idcardlist;

import kotlin.jvm.internal.Intrinsics;

public final class PoliciesRefreshError extends BaseViewModel {

    public final String message;

    public final String positiveText;

    public final String title;

    public PoliciesRefreshError(String title, String message, String positiveText) {
        super();
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
    }

    public final boolean equals(Object obj) {
        // Identity check first, so comparing an instance with itself skips the field comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoliciesRefreshError)) {
            return false;
        }
        PoliciesRefreshError policiesRefreshError = (PoliciesRefreshError) obj;
        if (!Intrinsics.areEqual((Object) this.title, (Object) policiesRefreshError.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.message, (Object) policiesRefreshError.message)) {
            return false;
        }
        if (Intrinsics.areEqual((Object) this.positiveText, (Object) policiesRefreshError.positiveText)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int i = this.title.hashCode() * 31;
        // Combines the fields as ((title*31)+message)*31+positiveText, with a null message
        // counting as 0. For example, title "a" (97), message null (0) and positiveText "b" (98)
        // gives (3007+0)*31+98 = 93315.
        int hashCode = ((i) + java.util.Objects.hashCode(this.message)) * 31;
        return this.positiveText.hashCode() + hashCode;
    }

    /**
     * Produces text such as PoliciesRefreshError(title=a, message=null, positiveText=b);
     * StringBuilder writes null fields as the word null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PoliciesRefreshError(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", positiveText=");
        sb.append(this.positiveText);
        sb.append(")");
        return sb.toString();
    }
}
