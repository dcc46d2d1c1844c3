/*
 * Describes navigation to the ID card list destination with one display style argument that
 * defaults to LoggedOut. It writes the style into the argument Bundle under the displayStyle key,
 * as a Parcelable or a Serializable depending on the style's type.
 */
package app.dashboard;

import android.os.Bundle;

import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import java.io.Serializable;

public final class IdCardListAction implements NavDirections {
    public final IdCardListDisplayStyle displayStyle;

    /**
     * Callers that give no style get the logged-out list.
     */
    public IdCardListAction() {
        this(IdCardListDisplayStyle.LoggedOut);
    }

    public IdCardListAction(IdCardListDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    @Override
    public int getActionId() {
        return R.id.idCardListAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // If the style type implements neither interface, the returned Bundle is empty.
        if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable) this.displayStyle);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdCardListAction)) return false;
        IdCardListAction other = (IdCardListAction) o;
        // Compares the two styles by reference only.
        return this.displayStyle == other.displayStyle;
    }

    @Override
    public int hashCode() {
        // The style must be non-null here, because hashing a null style throws.
        return displayStyle.hashCode();
    }

    @Override
    public String toString() {
        return "IdCardListAction(displayStyle=" + this.displayStyle + ')';
    }
}
