/*
 * Navigation directions to the BelnoTor screen. getActionId gives the action id, and getArguments
 * packs the display style into a new Bundle under the key displayStyle. equals, hashCode and
 * toString all rely on that one style, so two actions with the same style instance are equal.
 */
package app.dashboard2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;


import java.io.Serializable;

public final class BelnoTorScreenAction implements NavDirections {
    public final BelnoTorDisplayStyle displayStyle;

    public BelnoTorScreenAction(BelnoTorDisplayStyle belnoTorDisplayStyle) {
        this.displayStyle = belnoTorDisplayStyle;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type check decides the storage: Parcelable if the style class implements it, else
        // Serializable (enums are Serializable), else an UnsupportedOperationException naming the
        // class.
        if (Parcelable.class.isAssignableFrom(BelnoTorDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(BelnoTorDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(BelnoTorDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.belnoTorScreenAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelnoTorScreenAction)) {
            return false;
        }
        // Styles are compared by identity with ==, not by equals.
        return this.displayStyle == ((BelnoTorScreenAction) obj).displayStyle;
    }

    public int hashCode() {
        // Hash is the style's own hash, consistent with equals on the same instance.
        return this.displayStyle.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BelnoTorScreenAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(')');
        return sb.toString();
    }
}
