/*
 * Directions to the ID card list action, carrying a list display style under "displayStyle" and a
 * DeepLink under "deepLink". For each value, getArguments uses a runtime class check to pick
 * putParcelable or putSerializable. It throws UnsupportedOperationException if a class implements
 * neither, and the style is checked before the link. Equality compares the style by reference and
 * the link null-safely. hashCode folds both with a multiplier of 31, and ToStringHelper finishes
 * the string form.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkIdCardListAction implements NavDirections {

    public final IdCardListDisplayStyle displayStyle;
    public final DeepLink deepLink;

    public DeepLinkIdCardListAction(IdCardListDisplayStyle displayStyle, DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check is on the style's class, so every call takes the same branch whatever the
        // instance is.
        if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            // The cast through Object lets this line compile regardless of how the style type is
            // declared.
            result.putParcelable("displayStyle", (Parcelable) (Object) displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            result.putSerializable("displayStyle", displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(IdCardListDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // The link is written second, so a failure here happens after the style is already in the
        // Bundle, which is then never returned.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            result.putSerializable("deepLink", (Serializable) (Object) deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkIdCardListAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkIdCardListAction)) return false;

        DeepLinkIdCardListAction that = (DeepLinkIdCardListAction) o;
        // Reference comparison on the style; the link below uses null-safe equals.
        if (displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = displayStyle.hashCode();
        // Worked example: a style hash of 2 and a link hash of 5 give 31*2 + 5 = 67.
        result = 31 * result + deepLink.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The builder holds everything up to "deepLink="; the helper appends the link and ')'.
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkIdCardListAction(displayStyle=").append(displayStyle).append(", deepLink="), deepLink, ')');
    }
}
