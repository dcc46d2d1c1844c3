/*
 * Directions to the deep-link error action, carrying a DeepLink and a DeepLinkErrorType.
 * getArguments writes "deepLink" first and then "deepLinkErrorType". For each value it picks
 * Parcelable or Serializable by a runtime class check and throws UnsupportedOperationException
 * when neither applies. A throw on the second value therefore happens after the first has already
 * been put into a Bundle that is never returned. Equality is null-safe for the link and by
 * reference for the error type. hashCode combines the two with a multiplier of 31.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkErrorAction implements NavDirections {

    public final DeepLink deepLink;
    public final DeepLinkErrorType deepLinkErrorType;

    public DeepLinkErrorAction(DeepLink deepLink, DeepLinkErrorType deepLinkErrorType) {
        this.deepLink = deepLink;
        this.deepLinkErrorType = deepLinkErrorType;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The class-level check chooses the same Bundle method on every call, whatever the
        // deepLink value.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            result.putSerializable("deepLink", (Serializable) (Object) deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // The error type gets its own independent check. The cast through Object compiles whatever
        // the type is declared as, and it is only reached when the class implements Parcelable.
        if (Parcelable.class.isAssignableFrom(DeepLinkErrorType.class)) {
            result.putParcelable("deepLinkErrorType", (Parcelable) (Object) deepLinkErrorType);
        } else if (Serializable.class.isAssignableFrom(DeepLinkErrorType.class)) {
            result.putSerializable("deepLinkErrorType", deepLinkErrorType);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLinkErrorType.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkErrorAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkErrorAction)) return false;

        DeepLinkErrorAction that = (DeepLinkErrorAction) o;
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;
        // The error type is compared by reference identity, not by equals.
        if (deepLinkErrorType != that.deepLinkErrorType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null link contributes 0. For example, a null link with error-type hash h gives 31*0 +
        // h = h.
        int result = (deepLink == null ? 0 : deepLink.hashCode());
        result = 31 * result + deepLinkErrorType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The string is built inline rather than through ToStringHelper, giving
        // "DeepLinkErrorAction(deepLink=..., deepLinkErrorType=...)".
        return new StringBuilder("DeepLinkErrorAction(deepLink=").append(deepLink).append(", deepLinkErrorType=").append(deepLinkErrorType).append(')').toString();
    }
}
