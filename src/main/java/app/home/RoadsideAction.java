/*
 * Navigation request to the roadsideAction destination holding one display style, Home by default,
 * which getArguments writes under displayStyle.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;

import java.io.Serializable;

public final class RoadsideAction implements androidx.navigation.NavDirections {
    public final RoadsideDisplayStyle displayStyle;

    public RoadsideAction(RoadsideDisplayStyle displayStyle) {
        super();
        this.displayStyle = displayStyle;
    }

    public RoadsideAction() {
    	this(RoadsideDisplayStyle.Home);
    }

    @Override()
    public int getActionId() {
        return R.id.roadsideAction;
    }

    @Override()
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first, then Serializable; a style type implementing neither leaves
        // the Bundle empty.
        if (Parcelable.class.isAssignableFrom(RoadsideDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(RoadsideDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable)this.displayStyle);
        }
        return bundle;
    }

    @Override()
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoadsideAction)) {
            return false;
        } else {
            RoadsideAction action = (RoadsideAction)other;
            // Equal only when both hold the same style reference.
            return this.displayStyle == action.displayStyle;
        }
    }

    @Override()
    public int hashCode() {
        // Requires a non-null style; the hash is the style's own hash.
        return this.displayStyle.hashCode();
    }

    @Override()
    public String toString() {
        return new StringBuilder("RoadsideAction(displayStyle=").append(displayStyle).append(')').toString();
    }
}
