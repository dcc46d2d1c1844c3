/*
 * Navigation request for the idCardListAction destination that carries only a display style, Home
 * by default, and writes it into the argument Bundle.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import java.io.Serializable;

public final class IdCardListAction implements androidx.navigation.NavDirections {
    public final IdCardListDisplayStyle displayStyle;

    public IdCardListAction(IdCardListDisplayStyle displayStyle) {
        super();
        this.displayStyle = displayStyle;
    }

    public IdCardListAction() {
    	// The no-argument form uses IdCardListDisplayStyle.Home.
    	this(IdCardListDisplayStyle.Home);
    }

    @Override()
    public int getActionId() {
        return R.id.idCardListAction;
    }

    @Override()
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Writes the style as Parcelable or Serializable, whichever the class implements; if it
        // implements neither, the Bundle stays empty.
        if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable)this.displayStyle);
        }
        return bundle;
    }

    @Override()
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdCardListAction)) {
            return false;
        } else {
            IdCardListAction action = (IdCardListAction)other;
            // Equality depends only on reference comparison of the two styles.
            return this.displayStyle == action.displayStyle;
        }
    }

    @Override()
    public int hashCode() {
        // Throws NullPointerException if the action was built with a null style.
        return this.displayStyle.hashCode();
    }

    @Override()
    public String toString() {
        return new StringBuilder("IdCardListAction(displayStyle=").append(displayStyle).append(')').toString();
    }
}
