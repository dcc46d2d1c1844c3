package app.policy.list;

import checks.Intrinsics;

/**
 * Command to show a refresh-failure dialog. All three texts are required and are checked in the
 * constructor.
 */
public final class PoliciesRefreshError extends PolicyListCommand {
    public final String message;
    public final String positiveText;
    public final String title;

    public PoliciesRefreshError(String title, String message, String positiveText) {
        super(null);
        Intrinsics.f(title, "title");
        Intrinsics.f(message, "message");
        Intrinsics.f(positiveText, "positiveText");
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
        if (!Intrinsics.b(this.title, policiesRefreshError.title)) {
            return false;
        }
        if (!Intrinsics.b(this.message, policiesRefreshError.message)) {
            return false;
        }
        if (!Intrinsics.b(this.positiveText, policiesRefreshError.positiveText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines title, then message, then positiveText, in the same order as equals,
        // so equal errors hash alike.
        return this.positiveText.hashCode() + com.talvario.sdk.b_2.a(this.message, this.title.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.c("PoliciesRefreshError(title=");
        builder.append(this.title);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", positiveText=");
        return android.support.v4.media.b_2.a(builder, this.positiveText, ')');
    }
}
