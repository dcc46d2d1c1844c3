/*
 * A view effect carrying the NavDirections to navigate along, such as an EmailIdCardAction. The
 * directions are required at construction, and equality and hashing delegate to them, so two
 * effects with equal directions compare equal.
 */
package app.main;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateWithGlobalAction extends ViewEffect {
    public final NavDirections navDirections;

    public NavigateWithGlobalAction(NavDirections navDirections) {
        super();
        // A null argument throws here, so navDirections is never null when hashCode uses it.
        Intrinsics.checkNotNullParameter(navDirections, "navDirections");
        this.navDirections = navDirections;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateWithGlobalAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.navDirections, ((NavigateWithGlobalAction) obj).navDirections);
    }

    public int hashCode() {
        return this.navDirections.hashCode();
    }

    public String toString() {
        StringBuilder create = new StringBuilder("NavigateWithGlobalAction(navDirections=");
        create.append(this.navDirections);
        create.append(')');
        return create.toString();
    }
}
