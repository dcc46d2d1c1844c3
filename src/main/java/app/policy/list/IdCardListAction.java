/*
 * Navigation direction to the ID card list screen, whose only argument is an
 * IdCardListDisplayStyle. The no-argument constructor picks the Home style, and the one-argument
 * constructor takes any style. getArguments stores the style under displayStyle, and equals,
 * hashCode and toString use it alone.
 */
package app.policy.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardListAction implements NavDirections {
    public final IdCardListDisplayStyle displayStyle;

    public IdCardListAction() {
        // Home is the style used when no style is given.
        IdCardListDisplayStyle style = IdCardListDisplayStyle.Home;
        Intrinsics.checkNotNullParameter(style, "displayStyle");
        this.displayStyle = style;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardListAction)) {
            return false;
        }
        if (this.displayStyle != ((IdCardListAction) obj).displayStyle) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.idCardListAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The style is stored as a Parcelable if its class implements Parcelable, else as a
        // Serializable, so Parcelable wins when both hold. If the class is neither, the key is
        // left out and the bundle is empty. This type check runs on every call.
        if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // This needs a non-null style, and the one-argument constructor does not check for null.
        return this.displayStyle.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IdCardListAction(displayStyle=");
        builder.append(this.displayStyle);
        builder.append(')');
        return builder.toString();
    }

    public IdCardListAction(IdCardListDisplayStyle idCardListDisplayStyle) {
        this.displayStyle = idCardListDisplayStyle;
    }
}
