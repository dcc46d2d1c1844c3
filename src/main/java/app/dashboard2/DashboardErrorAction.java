/*
 * Holds a dashboard error's title, message and positive-button text as one DashboardAction value.
 * All three are checked non-null at construction. equals, hashCode and toString use them in the
 * order title, message, positiveText, so errors with equal texts compare equal.
 */
package app.dashboard2;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardErrorAction extends DashboardAction {
    public final String message;
    public final String positiveText;
    public final String title;

    public DashboardErrorAction(String title, String message, String positiveText) {
        super();
        // Each of the three texts must be non-null, or construction throws.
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
        if (!(obj instanceof DashboardErrorAction)) {
            return false;
        }
        DashboardErrorAction dashboardErrorAction = (DashboardErrorAction) obj;
        // Null-safe comparisons, field by field, stopping at the first difference.
        if (!Intrinsics.areEqual(this.title, dashboardErrorAction.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, dashboardErrorAction.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positiveText, dashboardErrorAction.positiveText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as (title*31 + message)*31 + positiveText; e.g. hashes 1, 2, 3 give (31+2)*31+3
        // = 1026.
        int hashCode = this.title.hashCode() * 31;

        return this.positiveText.hashCode() + ((hashCode) + (this.message == null ? 0 : this.message.hashCode())) * 31;
    }

    @Override
    public String toString() {
        // The log text starts with DashboardError(, not the class name.
        StringBuilder sb = new StringBuilder("DashboardError(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", positiveText=");

        return sb.append(this.positiveText).append(')').toString();
    }
}
