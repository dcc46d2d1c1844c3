/*
 * Navigation action that carries one DeepLink to the deep-link loading destination. getArguments
 * packs the link into a fresh Bundle under the key "deepLink", the key that
 * DeepLinkErrorFragmentArgs.fromBundle also reads. getActionId gives the navigation graph the
 * action resource, and equals and hashCode compare instances by the carried link.
 */
package deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;


import java.io.Serializable;

import app.navigation.ToStringHelper;

public final class ToDeepLinkLoadingAction implements NavDirections {
    public final DeepLink deepLink;

    public ToDeepLinkLoadingAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else {
            if (!Serializable.class.isAssignableFrom(DeepLink.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
            // The cast through Object is needed for the putSerializable signature; the class check
            // above ensures the cast holds.
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toDeepLinkLoadingAction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToDeepLinkLoadingAction)) {
            return false;
        }
        // Null-safe comparison, so two actions with null links are equal.
        return Intrinsics.areEqual(this.deepLink, ((ToDeepLinkLoadingAction) other).deepLink);
    }

    public int hashCode() {
        // Unlike equals, this calls hashCode on deepLink directly, with no null check.
        return this.deepLink.hashCode();
    }

    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("ToDeepLinkLoadingAction(deepLink="), this.deepLink, ')');
    }
}
