/*
 * Typed arguments for the ID card list screen: a required display style and an optional deep link.
 * fromBundle reads them from a Bundle. It throws IllegalArgumentException when displayStyle is
 * missing or null, and UnsupportedOperationException when either type is neither Parcelable nor
 * Serializable. A missing deepLink key yields null. equals, hashCode and toString cover both
 * fields.
 */
package app.idcardlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;



import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import deeplink.BundleKeyChecker;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardListFragmentArgs implements NavArgs {
    public final IdCardListDisplayStyle displayStyle;
    public final DeepLink deepLink;

    public IdCardListFragmentArgs(IdCardListDisplayStyle idCardListDisplayStyle, DeepLink deepLink) {
        this.displayStyle = idCardListDisplayStyle;
        this.deepLink = deepLink;
    }

    public static final IdCardListFragmentArgs fromBundle(Bundle bundle) {
        DeepLink deepLink;
        // BundleKeyChecker.hasKey receives the bundle, a label, this class and the key; only its
        // boolean result is used, and false means the required argument is absent.
        if (!BundleKeyChecker.hasKey(bundle, "bundle", IdCardListFragmentArgs.class, "displayStyle")) {
            throw new IllegalArgumentException("Required argument \"displayStyle\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(IdCardListDisplayStyle.class) || Serializable.class.isAssignableFrom(IdCardListDisplayStyle.class)) {
            // Bundle.get returns the raw stored object, which is then cast; a key that is present
            // with a null value falls through to the null-argument exception below.
            IdCardListDisplayStyle idCardListDisplayStyle = (IdCardListDisplayStyle) bundle.get("displayStyle");
            if (idCardListDisplayStyle != null) {
                // The deepLink key is optional: an absent key gives null, and a present key with a
                // null value also gives null through the cast.
                if (bundle.containsKey("deepLink")) {
                    if (Parcelable.class.isAssignableFrom(DeepLink.class) || Serializable.class.isAssignableFrom(DeepLink.class)) {
                        deepLink = (DeepLink) bundle.get("deepLink");
                    } else {
                        throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
                    }
                } else {
                    deepLink = null;
                }
                return new IdCardListFragmentArgs(idCardListDisplayStyle, deepLink);
            }
            throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(IdCardListDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardListFragmentArgs)) {
            return false;
        }
        IdCardListFragmentArgs idCardListFragmentArgs = (IdCardListFragmentArgs) obj;
        if (this.displayStyle != idCardListFragmentArgs.displayStyle) {
            return false;
        }
        return Intrinsics.areEqual(this.deepLink, idCardListFragmentArgs.deepLink);
    }

    public final int hashCode() {
        // Example: with no deep link the hash is the style's hash times 31, plus 0.
        int hashCode = this.displayStyle.hashCode() * 31;
        DeepLink deepLink = this.deepLink;
        return hashCode + (deepLink == null ? 0 : deepLink.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("IdCardListFragmentArgs(displayStyle=");
        builder.append(this.displayStyle);
        builder.append(", deepLink=");
        return builder.append(this.deepLink).append(')').toString();
    }
}
