/*
 * Navigation step to the deep link error destination, carrying the deep link and a
 * DeepLinkErrorType. Both go into the argument Bundle, and if either type fails the Parcelable or
 * Serializable check, getArguments raises UnsupportedOperationException. Equality compares the
 * link with a null-tolerant equals and the error type by reference.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to navigate to the deep link error screen.
 */
public final class ToDeepLinkErrorAction implements NavDirections {

    public final DeepLink deepLink;

    public final DeepLinkErrorType deepLinkErrorType;

    public ToDeepLinkErrorAction(DeepLink deepLink, DeepLinkErrorType deepLinkErrorType) {
        this.deepLink = deepLink;
        this.deepLinkErrorType = deepLinkErrorType;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            // This cast goes straight to Parcelable; it runs only in the branch where DeepLink is
            // known to implement it.
            bundle.putParcelable("deepLink", (Parcelable) this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be " +
                            "an Enum.").toString());
        }
        // The error type goes through the same order of checks; an enum error type is Serializable
        // and is stored with putSerializable.
        if (Parcelable.class.isAssignableFrom(DeepLinkErrorType.class)) {
            bundle.putParcelable("deepLinkErrorType", (Parcelable) (Object) this.deepLinkErrorType);
        } else if (Serializable.class.isAssignableFrom(DeepLinkErrorType.class)) {
            bundle.putSerializable("deepLinkErrorType", this.deepLinkErrorType);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLinkErrorType.class.getName()).append(" must implement Parcelable or Serializable or must be " +
                            "an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toDeepLinkErrorAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToDeepLinkErrorAction)) return false;
        ToDeepLinkErrorAction that = (ToDeepLinkErrorAction) o;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        if (this.deepLinkErrorType != that.deepLinkErrorType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null link hashes to 0, leaving only the error type's hash. For example, a link hash of
        // 4 and a type hash of 10 give 4*31 + 10 = 134.
        int result = this.deepLink == null ? 0 : this.deepLink.hashCode();
        return result * 31 + this.deepLinkErrorType.hashCode();
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null link prints as null.
        return "ToDeepLinkErrorAction(deepLink=" + this.deepLink + ", deepLinkErrorType=" + this.deepLinkErrorType + ')';
    }
}
