/*
 * Navigation request for R.id.inviteDriverScreenAction that carries one BelnoTorDisplayStyle. The
 * style goes to the destination as the bundle entry "displayStyle", and the request compares and
 * hashes by that value alone.
 */
package leaderboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

import java.io.Serializable;

public final class InviteDriverScreenAction implements NavDirections {

    public final BelnoTorDisplayStyle displayStyle;

    public InviteDriverScreenAction(BelnoTorDisplayStyle belnoTorDisplayStyle) {

        this.displayStyle = belnoTorDisplayStyle;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch depends only on the type, never the value. Parcelable is tried before
        // Serializable, and a type implementing neither makes every call throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(BelnoTorDisplayStyle.class)) {
            result.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(BelnoTorDisplayStyle.class)) {
            result.putSerializable("displayStyle", (Serializable) this.displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(BelnoTorDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.inviteDriverScreenAction;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InviteDriverScreenAction)) {
            return false;
        }
        InviteDriverScreenAction inviteDriverScreenAction = (InviteDriverScreenAction) other;
        // Equality is by reference on displayStyle, so two actions match only when they hold the
        // very same style instance.
        return this.displayStyle == inviteDriverScreenAction.displayStyle;
    }

    public int hashCode() {
        // A null displayStyle makes this throw NullPointerException.
        return this.displayStyle.hashCode();
    }

    public String toString() {
        return new StringBuilder("InviteDriverScreenAction(displayStyle=").append(this.displayStyle).append(')').toString();
    }
}
