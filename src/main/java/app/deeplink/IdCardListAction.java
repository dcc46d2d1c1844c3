/*
 * Navigation step to the ID card list destination, carrying a display style and the deep link.
 * getArguments writes them under the keys displayStyle and deepLink, and getActionId names the
 * action the Navigation library resolves. Equality and hashing use both fields.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import java.io.Serializable;

import app.navigation.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to navigate to the ID card list screen.
 */
public final class IdCardListAction implements NavDirections {

    public final IdCardListDisplayStyle displayStyle;

    public final DeepLink deepLink;

    public IdCardListAction(IdCardListDisplayStyle displayStyle, DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Same two-step check as for the deep link below, except that a style type that is neither
        // Parcelable nor Serializable is omitted instead of raising an exception.
        if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be " +
                            "an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.idCardListAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdCardListAction)) return false;
        IdCardListAction that = (IdCardListAction) o;
        // The style is compared by reference, which matches for enum constants or identical
        // instances. The link goes through Intrinsics.areEqual, a null-tolerant equals.
        if (this.displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = displayStyle.hashCode();
        // Example: a style hash of 7 and a link hash of 100 give 31*7 + 100 = 317.
        result = 31 * result + deepLink.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IdCardListAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", deepLink=");
        return ToStringHelper.toStringWith(sb, this.deepLink, ')');
    }
}
