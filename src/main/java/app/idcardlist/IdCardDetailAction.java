/*
 * Navigation directions to the ID card detail screen, carrying a display style, a card's unique id
 * and an optional deep link. getArguments packs these into a Bundle under the keys displayStyle,
 * uniqueId and deepLink, choosing Parcelable or Serializable storage by checking the declared
 * types at run time. getActionId names the navigation action. equals, hashCode and toString cover
 * all three fields, so directions built from equal values compare equal.
 */
package app.idcardlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;



import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardDetailAction implements NavDirections {
    public final IdCardDetailDisplayStyle displayStyle;
    public final DeepLink deepLink;
    public final String uniqueId;

    public IdCardDetailAction(IdCardDetailDisplayStyle idCardDetailDisplayStyle, String str, DeepLink deepLink) {
        this.displayStyle = idCardDetailDisplayStyle;
        this.uniqueId = str;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first, so a type implementing both is stored as Parcelable. A style
        // type that is neither stops the build with UnsupportedOperationException instead of
        // leaving the key out.
        if (Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(IdCardDetailDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        bundle.putString("uniqueId", this.uniqueId);
        // Unlike displayStyle, a DeepLink type that is neither Parcelable nor Serializable just
        // leaves the key out. A null deepLink is stored as a null value under the key.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.idCardDetailAction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardDetailAction)) {
            return false;
        }
        IdCardDetailAction idCardDetailAction = (IdCardDetailAction) obj;
        if (this.displayStyle != idCardDetailAction.displayStyle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, idCardDetailAction.uniqueId)) {
            return false;
        }
        return Intrinsics.areEqual(this.deepLink, idCardDetailAction.deepLink);
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31. A null uniqueId adds 0 through Objects.hashCode
        // and a null deepLink adds 0 below, while displayStyle must be non-null. Example: a style
        // hash of 1 with a null uniqueId and no link gives (1*31+0)*31+0 = 961.
        int hash = ((this.displayStyle.hashCode() * 31) + java.util.Objects.hashCode(this.uniqueId)) * 31;
        DeepLink deepLink = this.deepLink;
        return hash + (deepLink == null ? 0 : deepLink.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("IdCardDetailAction(displayStyle=");
        builder.append(this.displayStyle);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        builder.append(", deepLink=");
        return builder.append(this.deepLink).append(')').toString();
    }
}
