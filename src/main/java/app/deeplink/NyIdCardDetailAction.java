/*
 * Navigation step to the Ny ID card detail destination, built the same way as the regular detail
 * action. getArguments writes the display style, uniqueId and deep link into a Bundle under fixed
 * key strings, and getActionId supplies the action id that the Navigation library looks up.
 * Equality and hashing cover all three fields.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import java.io.Serializable;

import app.navigation.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to navigate to the New York ID card detail screen.
 */
public final class NyIdCardDetailAction implements NavDirections {

    public final NyIdCardDetailDisplayStyle displayStyle;

    public final String uniqueId;

    public final DeepLink deepLink;

    public NyIdCardDetailAction(NyIdCardDetailDisplayStyle displayStyle, String uniqueId,
                                DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        // uniqueId may be null here; putString stores the null under the key rather than dropping
        // the key.
        bundle.putString("uniqueId", this.uniqueId);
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
        return R.id.nyIdCardDetailAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NyIdCardDetailAction)) return false;
        NyIdCardDetailAction that = (NyIdCardDetailAction) o;
        // The style is compared by reference, while uniqueId and the link go through the
        // null-tolerant Intrinsics.areEqual. All three must match for the actions to be equal.
        if (this.displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(this.uniqueId, that.uniqueId)) return false;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = displayStyle.hashCode() * 31;
        // Example: a style hash of 2, a uniqueId hash of 5 and a link hash of 9 give (2*31 + 5)*31
        // + 9 = 67*31 + 9 = 2086. A null uniqueId contributes 0.
        result = ((result) + (uniqueId == null ? 0 : uniqueId.hashCode())) * 31;
        return deepLink.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NyIdCardDetailAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", uniqueId=").append(this.uniqueId);
        sb.append(", deepLink=");
        return ToStringHelper.toStringWith(sb, this.deepLink, ')');
    }
}
