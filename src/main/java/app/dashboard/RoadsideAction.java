/*
 * Describes navigation to the roadside destination with one display style argument that defaults
 * to LoggedOut. The style is packed into the argument Bundle under displayStyle using whichever of
 * Parcelable or Serializable its type implements. Equality and hashing depend only on the style.
 */
package app.dashboard;

import android.os.Bundle;

import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;

import java.io.Serializable;

public final class RoadsideAction implements NavDirections {
    public final RoadsideDisplayStyle displayStyle;

    /**
     * Callers without a style get the logged-out roadside screen.
     */
    public RoadsideAction() {
        this(RoadsideDisplayStyle.LoggedOut);
    }

    public RoadsideAction(RoadsideDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    @Override
    public int getActionId() {
        return R.id.roadsideAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // When the style type implements neither interface, the Bundle is returned empty.
        if (Parcelable.class.isAssignableFrom(RoadsideDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(RoadsideDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable) this.displayStyle);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoadsideAction)) return false;
        RoadsideAction o = (RoadsideAction) other;
        // Compares the two styles by reference.
        return this.displayStyle == o.displayStyle;
    }

    @Override
    public int hashCode() {
        // A null style throws here, so construct this action only with a non-null style.
        return this.displayStyle.hashCode();
    }

    @Override
    public String toString() {
        return "RoadsideAction(displayStyle=" + this.displayStyle + ')';
    }
}
