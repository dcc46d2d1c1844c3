/*
 * Error state holding the title, message and positive-button text for a failed policies refresh.
 * Equality, hash and text form are built from all three strings, compared by value.
 */
package app.idcard2;


import kotlin.jvm.internal.Intrinsics;

public final class PoliciesRefreshError extends IdCardBaseViewModel {
    public final String message;
    public final String positiveText;
    public final String title;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoliciesRefreshError)) {
            return false;
        }
        PoliciesRefreshError policiesRefreshError = (PoliciesRefreshError) obj;
        // Fields are compared in the order title, message, then positive text, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.title, policiesRefreshError.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, policiesRefreshError.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positiveText, policiesRefreshError.positiveText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result equals 961 times the title hash, plus 31 times the message hash, plus the
        // positive-text hash. For example, hashes 1, 2 and 3 give 961 + 62 + 3 = 1026.
        return this.positiveText.hashCode() + ((this.title.hashCode() * 31) + java.util.Objects.hashCode(this.message)) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PoliciesRefreshError(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", positiveText=");
        return sb.append(this.positiveText).append(')').toString();
    }

    public PoliciesRefreshError(String title, String message, String positiveText) {
        super();
        // All three strings must be non-null; a null argument throws here, before any field is
        // set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
    }
}
