/*
 * Directions to the deep-link policy list action, carrying one DeepLink under "deepLink".
 * getArguments decides by a runtime class check whether to use putParcelable or putSerializable,
 * and throws UnsupportedOperationException if DeepLink implements neither. Equality is null-safe
 * through Intrinsics.areEqual, hashCode delegates to the link, and ToStringHelper completes the
 * string.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkPolicyListAction implements NavDirections {

    public final DeepLink deepLink;

    public DeepLinkPolicyListAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The class, not the instance, decides the branch, so it is the same on every call.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            // The cast through Object compiles for any declared DeepLink type and is only reached
            // for Serializable classes.
            result.putSerializable("deepLink", (Serializable) (Object) deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkPolicyListAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkPolicyListAction)) return false;

        DeepLinkPolicyListAction that = (DeepLinkPolicyListAction) o;
        // Two null links match; otherwise DeepLink.equals decides.
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The link's own hash is reused, so equal links give equal action hashes.
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkPolicyListAction(deepLink="), deepLink, ')');
    }
}
