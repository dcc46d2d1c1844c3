/*
 * Dashboard action carrying one settings action string, compared by value with the null-safe
 * Intrinsics.areEqual.
 */
package app.dashboard2;


import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsAction extends DashboardAction {
    public final String action;

    public OpenSettingsAction(String action) {
        super();
        this.action = action;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenSettingsAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.action, ((OpenSettingsAction) obj).action);
    }

    @Override
    public int hashCode() {
        // Equal strings hash alike, consistent with equals.
        return this.action.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OpenSettings(action=");

        // Logged as OpenSettings(action=...).
        return sb.append(this.action).append(')').toString();
    }
}
