/*
 * Carries the single deepLink navigation argument for the deep-link loading screen. fromBundle
 * rebuilds it from a Bundle and rejects a missing key, an unsupported type or a null value before
 * it constructs the holder. equals, hashCode and toString all depend on that one field.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.navigation.ToStringHelper;

import com.calnoto.consumer.data.deeplink.DeepLink;

import deeplink.BundleKeyChecker;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


/**
 * Arguments holder for the deep link loading fragment.
 */
public final class DeepLinkLoadingFragmentArgs implements NavArgs {

    public final DeepLink deepLink;

    public DeepLinkLoadingFragmentArgs(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public static final DeepLinkLoadingFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleKeyChecker.hasKey(bundle, "bundle", DeepLinkLoadingFragmentArgs.class, "deepLink")) {
            throw new IllegalArgumentException("Required argument \"deepLink\" is missing and does" +
                    " not have an android:defaultValue");
        }
        DeepLink deepLink;
        // The check is on the class, not on the value: the bundle is read only when DeepLink can
        // be stored as Parcelable or Serializable. Otherwise the method fails with
        // UnsupportedOperationException before it reads anything.
        if (Parcelable.class.isAssignableFrom(DeepLink.class) || Serializable.class.isAssignableFrom(DeepLink.class)) {
            deepLink = (DeepLink) bundle.get("deepLink");
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // A key that is present but mapped to null gets past the key check and reaches here,
        // because Bundle.get returns null for it. fromBundle therefore never builds the holder
        // around null.
        if (deepLink == null) {
            throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was " +
                    "passed a null value.");
        }
        return new DeepLinkLoadingFragmentArgs(deepLink);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkLoadingFragmentArgs)) return false;
        DeepLinkLoadingFragmentArgs that = (DeepLinkLoadingFragmentArgs) o;
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeepLinkLoadingFragmentArgs(deepLink=");
        return ToStringHelper.toStringWith(sb, deepLink, ')');
    }
}
