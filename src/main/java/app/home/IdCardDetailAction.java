/*
 * Navigation request for the idCardDetailAction destination. It pairs a fixed action id with a
 * display style, a card id and an optional DeepLink, and getArguments packs them into a Bundle
 * under displayStyle, uniqueId and deepLink. Equality and hashing cover all three fields.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import java.io.Serializable;

public final class IdCardDetailAction implements androidx.navigation.NavDirections {
    public final IdCardDetailDisplayStyle displayStyle;
    public final DeepLink deepLink;
    public final String uniqueId;

    public IdCardDetailAction(IdCardDetailDisplayStyle displayStyle, String uniqueId, DeepLink deepLink) {
        super();
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override()
    public int getActionId() {
        return R.id.idCardDetailAction;
    }

    @Override()
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The class test is fixed, so the same branch runs on every call. If the type is neither
        // Parcelable nor Serializable, no displayStyle entry is written.
        if (Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", (Serializable)this.displayStyle);
        }

        // A null uniqueId is stored as a null string under its key.
        bundle.putString("uniqueId", this.uniqueId);
        // A null deepLink is still written, so the key is present with a null value.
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
        } else if (!(other instanceof IdCardDetailAction)) {
            return false;
        } else {
            IdCardDetailAction action = (IdCardDetailAction)other;
            // Display styles compare by reference; the id and link use null-aware equality.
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
        // displayStyle must be non-null here or this throws. A null id or link adds 0, so with
        // both null the hash is the style's hash times 961.
        int result = this.displayStyle.hashCode() * 31;
        result = ((result) + java.util.Objects.hashCode(this.uniqueId)) * 31;
        DeepLink link = this.deepLink;
        return result + (link == null ? 0 : link.hashCode());
    }

    @Override()
    public String toString() {
        StringBuilder sb = new StringBuilder("IdCardDetailAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", uniqueId=");
        sb.append(this.uniqueId);
        sb.append(", deepLink=");
        return sb.append(this.deepLink).append(')').toString();
    }
}
