/*
 * Navigation directions to the New York ID card detail screen, carrying an NY display style, a
 * card's unique id and an optional deep link. getArguments writes them into a Bundle under
 * displayStyle, uniqueId and deepLink, choosing Parcelable or Serializable storage per declared
 * type at run time, and getActionId returns nyIdCardDetailAction. IdCardItemClickAction builds it
 * for NY cards with a null deep link. equals, hashCode and toString use all three fields.
 */
package app.idcardlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NyIdCardDetailAction implements NavDirections {
    public final NyIdCardDetailDisplayStyle displayStyle;
    public final DeepLink deepLink;
    public final String uniqueId;

    public NyIdCardDetailAction(NyIdCardDetailDisplayStyle nyIdCardDetailDisplayStyle, String str, DeepLink deepLink) {
        this.displayStyle = nyIdCardDetailDisplayStyle;
        this.uniqueId = str;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tested before Serializable, so a type implementing both goes in as
        // Parcelable; if the style type is neither, no displayStyle key is written.
        if (Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        // Stored as a plain string; the click handler replaces a null card id with an empty string
        // before it gets here.
        bundle.putString("uniqueId", this.uniqueId);
        // Uses the same Parcelable-then-Serializable choice; a null deepLink is written as a null
        // value under the key.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nyIdCardDetailAction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NyIdCardDetailAction)) {
            return false;
        }
        NyIdCardDetailAction nyIdCardDetailAction = (NyIdCardDetailAction) obj;
        if (this.displayStyle != nyIdCardDetailAction.displayStyle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, nyIdCardDetailAction.uniqueId)) {
            return false;
        }
        return Intrinsics.areEqual(this.deepLink, nyIdCardDetailAction.deepLink);
    }

    public final int hashCode() {
        // A null uniqueId or deepLink adds 0, while displayStyle is dereferenced and must not be
        // null. Example: a style hash of 2, uniqueId "" (hash 0) and no link give (2*31+0)*31+0 =
        // 1922.
        int hash = ((this.displayStyle.hashCode() * 31) + java.util.Objects.hashCode(this.uniqueId)) * 31;
        DeepLink deepLink = this.deepLink;
        return hash + (deepLink == null ? 0 : deepLink.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NyIdCardDetailAction(displayStyle=");
        builder.append(this.displayStyle);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        builder.append(", deepLink=");
        return builder.append(this.deepLink).append(')').toString();
    }
}
