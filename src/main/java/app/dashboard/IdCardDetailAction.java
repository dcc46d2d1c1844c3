/*
 * Describes navigation to the ID card detail destination with a display style, an identifier and a
 * deep link that may be null. When the navigation library asks for arguments, it packs them into a
 * new Bundle under fixed keys. Value equality over all three fields makes two directions with the
 * same payload compare equal.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.data.deeplink.DeepLink;

import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import java.io.Serializable;


public final class IdCardDetailAction implements NavDirections {
    public final IdCardDetailDisplayStyle displayStyle;
    public final DeepLink deepLink;
    public final String uniqueId;

    public IdCardDetailAction(IdCardDetailDisplayStyle displayStyle, String uniqueId, DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public int getActionId() {
        return R.id.idCardDetailAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The class checks pick the Bundle method at run time. If the style type implemented
        // neither interface, the displayStyle key would be left out of the bundle entirely.
        if (Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable) this.displayStyle);
        }
        bundle.putString("uniqueId", this.uniqueId);
        // A null deep link is still stored under its key, as a null value.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", (Parcelable) this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdCardDetailAction)) return false;
        IdCardDetailAction o = (IdCardDetailAction) other;
        // The style is compared by reference, while the identifier and deep link use null-safe
        // equals.
        return this.displayStyle == o.displayStyle &&
                Intrinsics.areEqual(this.uniqueId, o.uniqueId) &&
                Intrinsics.areEqual(this.deepLink, o.deepLink);
    }

    @Override
    public int hashCode() {
        // The style and identifier are dereferenced directly, so both must be non-null to hash.
        // Only the deep link may be null, and it then contributes 0. For example, with a null deep
        // link the result is 31 * (31 * styleHash + idHash).
        int result = this.displayStyle.hashCode();
        result = 31 * result + this.uniqueId.hashCode();
        DeepLink deepLink = this.deepLink;
        return 31 * result + (deepLink == null ? 0 : deepLink.hashCode());
    }

    @Override
    public String toString() {
        return "IdCardDetailAction(displayStyle=" + this.displayStyle + ", uniqueId=" + this.uniqueId + ", deepLink=" + this.deepLink + ')';
    }
}
