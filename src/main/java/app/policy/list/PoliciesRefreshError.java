/*
 * Policy list command that carries three texts for a failed policies refresh: a title, a message
 * and a positive-action label. All three are required and fixed at construction, and equals,
 * hashCode and toString use them in that order.
 */
package app.policy.list;

import kotlin.jvm.internal.Intrinsics;

public final class PoliciesRefreshError extends PolicyListCommand {
    public final String message;
    public final String positiveText;
    public final String title;

    public PoliciesRefreshError(String title, String message, String positiveText) {
        super();
        // Each text is checked in turn, so a null one fails here with the parameter's name before
        // any field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoliciesRefreshError)) {
            return false;
        }
        PoliciesRefreshError policiesRefreshError = (PoliciesRefreshError) obj;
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

    @Override
    public int hashCode() {
        // This equals ((title*31)+message)*31+positiveText; for "a", "b" and "c" it gives
        // (97*31+98)*31+99 = 96354.
        return this.positiveText.hashCode() + ((this.title.hashCode() * 31) + java.util.Objects.hashCode(this.message)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PoliciesRefreshError(title=");
        builder.append(this.title);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", positiveText=");
        return builder.append(this.positiveText).append(')').toString();
    }
}
