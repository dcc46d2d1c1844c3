/*
 * A view command carrying the NavDirections for one navigation action. The constructor rejects
 * null, and equality and hash come from the directions alone, so commands built from equal
 * directions compare equal.
 */
package app.command;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateWithAction extends ViewCommand {

    public final NavDirections directions;

    public NavigateWithAction(NavDirections navDirections) {
        super();
        Intrinsics.checkNotNullParameter(navDirections, "directions");
        this.directions = navDirections;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateWithAction)) return false;
        NavigateWithAction that = (NavigateWithAction) other;
        if (!Intrinsics.areEqual(this.directions, that.directions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The field cannot be null here because the constructor checks it, so no null guard is
        // needed.
        return this.directions.hashCode();
    }

    public String toString() {
        return "NavigateWithAction(directions=" + this.directions + ')';
    }
}
