/*
 * Navigation request to the nyIdCardDetailAction destination carrying a display style, a card id
 * and an optional DeepLink. getArguments writes them to a Bundle under displayStyle, uniqueId and
 * deepLink, and equality, hashing and toString all cover the same three fields.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import java.io.Serializable;

public final class NyIdCardDetailAction implements androidx.navigation.NavDirections {
    public final NyIdCardDetailDisplayStyle displayStyle;
    public final String uniqueId;
    public final DeepLink deepLink;

    public NyIdCardDetailAction(NyIdCardDetailDisplayStyle displayStyle, String uniqueId,
                                DeepLink deepLink) {
        super();
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override()
    public int getActionId() {
        return R.id.nyIdCardDetailAction;
    }

    @Override()
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried before Serializable; a style type implementing neither leaves
        // displayStyle out of the Bundle.
        if (Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable)this.displayStyle);
        }

        // uniqueId is written even when it is null.
        bundle.putString("uniqueId", this.uniqueId);
        // When DeepLink implements neither interface, no deepLink entry is written.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", (Parcelable)this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable)(Object)this.deepLink);
        }

        return bundle;
    }

    @Override()
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NyIdCardDetailAction)) {
            return false;
        } else {
            NyIdCardDetailAction action = (NyIdCardDetailAction)other;
            // Styles must be the same reference; uniqueId and deepLink use null-aware equality, so
            // two nulls match.
            if (this.displayStyle != action.displayStyle) {
                return false;
            } else if (!Intrinsics.areEqual(this.uniqueId, action.uniqueId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deepLink, action.deepLink)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override()
    public int hashCode() {
        // Needs a non-null displayStyle. For example, a style hash of 2 with null id and link
        // gives 2*31*31 = 1922.
        int result = this.displayStyle.hashCode() * 31;
        result = ((result) + java.util.Objects.hashCode(this.uniqueId)) * 31;
        DeepLink link = this.deepLink;
        return result + (link == null ? 0 : link.hashCode());
    }

    @Override()
    public String toString() {
        StringBuilder sb = new StringBuilder("NyIdCardDetailAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", uniqueId=");
        sb.append(this.uniqueId);
        sb.append(", deepLink=");
        // With no link set, the output ends in deepLink=null).
        return sb.append(this.deepLink).append(')').toString();
    }
}
