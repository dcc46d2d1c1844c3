/*
 * Directions to the Ny ID card detail action, carrying an NyIdCardDetailDisplayStyle, a unique id
 * string and a DeepLink. getArguments writes "displayStyle", "uniqueId" and "deepLink" in that
 * order. The two object values go through a runtime Parcelable-then-Serializable class check that
 * throws UnsupportedOperationException when neither matches. Equality compares the style by
 * reference and the id and link with null-safe Intrinsics.areEqual. hashCode and toString take the
 * three values in the same order, with ToStringHelper appending the link.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkNyIdCardDetailAction implements NavDirections {

    public final NyIdCardDetailDisplayStyle displayStyle;
    public final String uniqueId;
    public final DeepLink deepLink;

    public DeepLinkNyIdCardDetailAction(NyIdCardDetailDisplayStyle displayStyle, String uniqueId, DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The style class is checked first. A throw here leaves the id and link unwritten.
        if (Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            // The cast through Object lets this compile regardless of the style's declared type.
            result.putParcelable("displayStyle", (Parcelable) (Object) displayStyle);
        } else if (Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            result.putSerializable("displayStyle", displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(NyIdCardDetailDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // The id is stored as a plain string, and null is kept as a null entry.
        result.putString("uniqueId", uniqueId);
        // The link has its own independent class check, using the same branch on every call.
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
        return R.id.deepLinkNyIdCardDetailAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkNyIdCardDetailAction)) return false;

        DeepLinkNyIdCardDetailAction that = (DeepLinkNyIdCardDetailAction) o;
        // The style is compared by identity; the two fields below use null-safe equals.
        if (displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(uniqueId, that.uniqueId)) return false;
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Worked hash for style hash s, id hash u and link hash d: (31s + u)*31 + d = 961s + 31u +
        // d. Objects.hashCode turns a null id into u = 0.
        int result = displayStyle.hashCode() * 31;
        result = ((result) + java.util.Objects.hashCode(uniqueId)) * 31;
        return deepLink.hashCode() + result;
    }

    @Override
    public String toString() {
        // Everything up to "deepLink=" is built here, and the helper adds the link and ')'.
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkNyIdCardDetailAction(displayStyle=").append(displayStyle).append(", uniqueId=").append(uniqueId).append(", deepLink="), deepLink, ')');
    }
}
