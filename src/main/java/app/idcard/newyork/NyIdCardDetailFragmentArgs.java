/*
 * Typed navigation arguments for the ID card detail screen: a display style, a required unique id,
 * and an optional deep link. fromBundle validates each key and builds the instance, while equals,
 * hashCode and toString cover all three fields.
 */
package app.idcard.newyork;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NyIdCardDetailFragmentArgs implements NavArgs {

    public final NyIdCardDetailDisplayStyle displayStyle;

    public final String uniqueId;
    public final DeepLink deepLink;

    public static final NyIdCardDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle's class loader is set to this class's loader so that custom Parcelable or
        // Serializable values can be read back.
        bundle.setClassLoader(NyIdCardDetailFragmentArgs.class.getClassLoader());
        NyIdCardDetailDisplayStyle displayStyle;
        if (bundle.containsKey("displayStyle")) {
            // Checks the declared type, not the value, so for a given build it either throws for
            // every bundle holding this key or never does.
            if (!Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class) && !Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
                throw new UnsupportedOperationException(NyIdCardDetailDisplayStyle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            displayStyle = (NyIdCardDetailDisplayStyle)bundle.get("displayStyle");
            // A key that is present but null is rejected, while an absent key falls back to Home
            // below.
            if (displayStyle == null) {
                throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
            }
        } else {
            displayStyle = NyIdCardDetailDisplayStyle.Home;
        }

        String uniqueId;
        if (bundle.containsKey("uniqueId")) {
            uniqueId = bundle.getString("uniqueId");
            if (uniqueId == null) {
                throw new IllegalArgumentException("Argument \"uniqueId\" is marked as non-null but was passed a null value.");
            }
        } else {
            // uniqueId has no default: a missing key and a null value both throw
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required argument \"uniqueId\" is missing and does not have an android:defaultValue");
        }

        DeepLink deepLink;
        if (bundle.containsKey("deepLink")) {
            if (!Parcelable.class.isAssignableFrom(DeepLink.class) && !Serializable.class.isAssignableFrom(DeepLink.class)) {
                throw new UnsupportedOperationException(DeepLink.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // Unlike displayStyle, a null deep link is accepted, and an absent key also yields
            // null.
            deepLink = (DeepLink)bundle.get("deepLink");
        } else {
            deepLink = null;
        }

        return new NyIdCardDetailFragmentArgs(displayStyle, uniqueId, deepLink);
    }

    public NyIdCardDetailFragmentArgs(NyIdCardDetailDisplayStyle displayStyle, String uniqueId, DeepLink deepLink) {
        // Only displayStyle is null-checked; uniqueId and deepLink are stored as given.
        Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");

        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NyIdCardDetailFragmentArgs)) {
            return false;
        } else {
            NyIdCardDetailFragmentArgs that = (NyIdCardDetailFragmentArgs)other;
            // displayStyle is compared by reference, while uniqueId and deepLink use null-safe
            // equals.
            if (this.displayStyle != that.displayStyle) {
                return false;
            } else if (!Intrinsics.areEqual(this.uniqueId, that.uniqueId)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold, using 0 for a null link: style hash 1, id hash 2 and no
        // link give (1*31+2)*31+0 = 1023.
        int result = this.displayStyle.hashCode();
        result = result * 31 + this.uniqueId.hashCode();
        DeepLink link = this.deepLink;
        result = result * 31 + (link == null ? 0 : link.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NyIdCardDetailFragmentArgs(displayStyle=").append(this.displayStyle);
        // With style Home, id x and no link, this yields
        // NyIdCardDetailFragmentArgs(displayStyle=Home, uniqueId=x, deepLink=null).
        sb.append(", uniqueId=").append(this.uniqueId).append(", deepLink=");
        sb.append(this.deepLink).append(')');
        return sb.toString();
    }
}
