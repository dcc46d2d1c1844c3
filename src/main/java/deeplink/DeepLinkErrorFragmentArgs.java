/*
 * Reads and holds the two navigation arguments of the deep-link error screen: the DeepLink, which
 * may be null, and a required, non-null DeepLinkErrorType. fromBundle is the entry point: it
 * checks each key in turn and fails with an exception rather than returning partial arguments.
 * equals, hashCode and toString give value semantics, so two instances built from the same bundle
 * contents compare equal.
 */
package deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;


import java.io.Serializable;

public final class DeepLinkErrorFragmentArgs implements NavArgs {
    public final DeepLink deepLink;
    public final DeepLinkErrorType deepLinkErrorType;

    public DeepLinkErrorFragmentArgs(DeepLink deepLink, DeepLinkErrorType deepLinkErrorType) {
        this.deepLink = deepLink;
        this.deepLinkErrorType = deepLinkErrorType;
    }

    /**
     * Reads deepLink before deepLinkErrorType. A missing key throws IllegalArgumentException. A
     * deepLink stored as null passes through, but a null deepLinkErrorType throws.
     */
    public static final DeepLinkErrorFragmentArgs fromBundle(Bundle bundle) {
        DeepLink deepLink;
        DeepLinkErrorType deepLinkErrorType;
        // hasKey also sets the class loader of this class on the bundle, so the later get calls
        // can unpack DeepLink values.
        if (!BundleKeyChecker.hasKey(bundle, "bundle", DeepLinkErrorFragmentArgs.class, "deepLink")) {
            throw new IllegalArgumentException("Required argument \"deepLink\" is missing and does not have an android:defaultValue");
        }
        // Tests the class, not the value, so the result is the same on every call; the else branch
        // runs only if DeepLink is neither Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(DeepLink.class) || Serializable.class.isAssignableFrom(DeepLink.class)) {
            deepLink = (DeepLink) bundle.get("deepLink");
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        DeepLink deepLink2 = deepLink;
        // No loader is set here; the one hasKey set above still applies to this bundle.
        if (!bundle.containsKey("deepLinkErrorType")) {
            throw new IllegalArgumentException("Required argument \"deepLinkErrorType\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(DeepLinkErrorType.class) || Serializable.class.isAssignableFrom(DeepLinkErrorType.class)) {
            deepLinkErrorType = (DeepLinkErrorType) bundle.get("deepLinkErrorType");
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLinkErrorType.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // For example, a bundle with deepLink = null and deepLinkErrorType = SERVICE_FAILURE gives
        // args with a null link, while the reverse throws.
        if (deepLinkErrorType != null) {
            return new DeepLinkErrorFragmentArgs(deepLink2, deepLinkErrorType);
        }
        throw new IllegalArgumentException("Argument \"deepLinkErrorType\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeepLinkErrorFragmentArgs)) {
            return false;
        }
        DeepLinkErrorFragmentArgs deepLinkErrorFragmentArgs = (DeepLinkErrorFragmentArgs) other;
        // The error types are compared with ==, as enum constants; deepLink is compared by
        // null-safe equals.
        return Intrinsics.areEqual(this.deepLink, deepLinkErrorFragmentArgs.deepLink) && this.deepLinkErrorType == deepLinkErrorFragmentArgs.deepLinkErrorType;
    }

    public int hashCode() {
        // A null deepLink adds 0, so the hash then comes from the error type alone.
        return ((this.deepLink == null ? 0 : this.deepLink.hashCode()) * 31) + this.deepLinkErrorType.hashCode();
    }

    public String toString() {
        StringBuilder sbA2 = new StringBuilder("DeepLinkErrorFragmentArgs(deepLink=");
        sbA2.append(this.deepLink);
        sbA2.append(", deepLinkErrorType=");
        sbA2.append(this.deepLinkErrorType);
        sbA2.append(')');
        return sbA2.toString();
    }
}
