/*
 * Directions to the ID card detail action, carrying a display style, a unique id string and a
 * DeepLink. getArguments writes "displayStyle", then "uniqueId" as a plain String, then
 * "deepLink". For the two object values it picks Parcelable or Serializable by a runtime class
 * check, and otherwise throws UnsupportedOperationException. Equality compares the style by
 * reference and the id and link through null-safe Intrinsics.areEqual. hashCode and toString take
 * the three values in that same order, and ToStringHelper closes the string.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkIdCardDetailAction implements NavDirections {

    public final IdCardDetailDisplayStyle displayStyle;
    public final String uniqueId;
    public final DeepLink deepLink;

    public DeepLinkIdCardDetailAction(IdCardDetailDisplayStyle displayStyle, String uniqueId, DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The style class is checked first. If it implements neither interface, the method throws
        // before the id or link are written.
        if (Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            result.putParcelable("displayStyle", (Parcelable) (Object) displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            result.putSerializable("displayStyle", displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(IdCardDetailDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // putString stores the id as given, including null, with no check on its content.
        result.putString("uniqueId", uniqueId);
        // The link gets the same class-level Parcelable-then-Serializable choice as the style.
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
        return R.id.deepLinkIdCardDetailAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkIdCardDetailAction)) return false;

        DeepLinkIdCardDetailAction that = (DeepLinkIdCardDetailAction) o;
        // The style is compared by reference, not by equals.
        if (displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(uniqueId, that.uniqueId)) return false;
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Worked hash for style hash s, id hash u and link hash d: (s*31 + u)*31 + d = 961s + 31u
        // + d. Objects.hashCode makes u equal to 0 when the id is null.
        int result = displayStyle.hashCode() * 31;
        result = ((result) + java.util.Objects.hashCode(uniqueId)) * 31;
        return deepLink.hashCode() + result;
    }

    @Override
    public String toString() {
        // The prefix up to "deepLink=" is built here. ToStringHelper appends the link and the
        // closing parenthesis.
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkIdCardDetailAction(displayStyle=").append(displayStyle).append(", uniqueId=").append(uniqueId).append(", deepLink="), deepLink, ')');
    }
}
