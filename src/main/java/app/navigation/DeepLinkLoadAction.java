/*
 * Directions to the deep-link load action, carrying one DeepLink under "deepLink". getArguments
 * checks at runtime whether the DeepLink class is Parcelable, then Serializable, uses the matching
 * put method, and throws UnsupportedOperationException for neither. Equality uses null-safe
 * Intrinsics.areEqual, hashCode uses the link's own hash, and ToStringHelper finishes the string.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkLoadAction implements NavDirections {

    public final DeepLink deepLink;

    public DeepLinkLoadAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The decision rests on the class, so it is fixed for all calls, and a null link goes to
        // the chosen put method unchanged.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            // The cast through Object compiles for any declared DeepLink type. The guard above
            // limits this line to Serializable classes.
            result.putSerializable("deepLink", (Serializable) (Object) deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkLoadAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkLoadAction)) return false;

        DeepLinkLoadAction that = (DeepLinkLoadAction) o;
        // Two null links count as equal here; otherwise DeepLink.equals decides.
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Equal links give equal hashes, which keeps hashCode consistent with equals for non-null
        // links.
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkLoadAction(deepLink="), deepLink, ')');
    }
}
