/*
 * Holds and parses the arguments for the ID card detail screen: a display style, a unique id and
 * an optional deep link. fromBundle checks a Bundle in a fixed order (display style, then unique
 * id, then deep link) and throws on the first problem. A returned instance therefore always has a
 * non-null style and a non-null id. Equality, hashing and toString cover all three values.
 */
package app.idcard2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import deeplink.BundleKeyChecker;

public final class IdCardDetailFragmentArgs implements NavArgs {
    public final IdCardDetailDisplayStyle displayStyle;
    public final DeepLink deepLink;
    public final String uniqueId;

    public IdCardDetailFragmentArgs(IdCardDetailDisplayStyle idCardDetailDisplayStyle, String str, DeepLink deepLink2) {
        this.displayStyle = idCardDetailDisplayStyle;
        this.uniqueId = str;
        this.deepLink = deepLink2;
    }

    /**
     * Throws IllegalArgumentException when displayStyle or uniqueId is missing or null. Throws
     * UnsupportedOperationException when a stored type implements neither Parcelable nor
     * Serializable.
     */
    public static final IdCardDetailFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleKeyChecker.hasKey(bundle, "bundle", IdCardDetailFragmentArgs.class, "displayStyle")) {
            throw new IllegalArgumentException("Required argument \"displayStyle\" is missing and does not have an android:defaultValue");
        }
        // Tests the class itself, not the stored value, so this check gives the same outcome for
        // every bundle.
        if (!Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)
                && !Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            throw new UnsupportedOperationException(new StringBuilder().append(IdCardDetailDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        IdCardDetailDisplayStyle displayStyle = (IdCardDetailDisplayStyle) bundle.get("displayStyle");
        if (displayStyle == null) {
            throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("uniqueId")) {
            throw new IllegalArgumentException("Required argument \"uniqueId\" is missing and does not have an android:defaultValue");
        }
        String uniqueId = bundle.getString("uniqueId");
        if (uniqueId == null) {
            throw new IllegalArgumentException("Argument \"uniqueId\" is marked as non-null but was passed a null value.");
        }
        DeepLink deepLink;
        // deepLink is optional: an absent key gives null, and a key that is present but holds null
        // also gives null without an error.
        if (bundle.containsKey("deepLink")) {
            if (!Parcelable.class.isAssignableFrom(DeepLink.class)
                    && !Serializable.class.isAssignableFrom(DeepLink.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
            deepLink = (DeepLink) bundle.get("deepLink");
        } else {
            deepLink = null;
        }
        return new IdCardDetailFragmentArgs(displayStyle, uniqueId, deepLink);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardDetailFragmentArgs)) {
            return false;
        }
        IdCardDetailFragmentArgs idCardDetailFragmentArgs = (IdCardDetailFragmentArgs) obj;
        // displayStyle is compared by reference, while uniqueId and deepLink go through null-safe
        // equals.
        if (this.displayStyle != idCardDetailFragmentArgs.displayStyle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, idCardDetailFragmentArgs.uniqueId)) {
            return false;
        }
        return Intrinsics.areEqual(this.deepLink, idCardDetailFragmentArgs.deepLink);
    }

    public int hashCode() {
        // Combines the hashes as ((style * 31) + id) * 31 + link, using 0 for a null id or a null
        // link. For example, hashes 1 and 2 with no link give (31 + 2) * 31 + 0 = 1023.
        int i = ((this.displayStyle.hashCode() * 31) + java.util.Objects.hashCode(this.uniqueId)) * 31;
        DeepLink deepLink2 = this.deepLink;
        return i + (deepLink2 == null ? 0 : deepLink2.hashCode());
    }

    public String toString() {
        StringBuilder create = new StringBuilder("IdCardDetailFragmentArgs(displayStyle=");
        create.append(this.displayStyle);
        create.append(", uniqueId=");
        create.append(this.uniqueId);
        create.append(", deepLink=");
        return create.append(this.deepLink).append(')').toString();
    }
}
