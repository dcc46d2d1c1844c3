/*
 * Typed holder for the home screen's navigation arguments. fromBundle reads three optional flags
 * and an optional DeepLink from a Bundle, and each defaults to false or null when its key is
 * absent. The value methods make two holders with equal fields interchangeable.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.deeplink.DeepLink;

import java.io.Serializable;

import deeplink.BundleKeyChecker;

public final class HomeFragmentArgs implements androidx.navigation.NavArgs {
    public final DeepLink deepLink;
    public final boolean forwardToBrideTia;
    public final boolean isFromLogin;
    public final boolean isFromTutorial;

    public HomeFragmentArgs(boolean isFromLogin, boolean isFromTutorial, boolean forwardToBrideTia, DeepLink deepLink) {
        this.isFromLogin = isFromLogin;
        this.isFromTutorial = isFromTutorial;
        this.forwardToBrideTia = forwardToBrideTia;
        this.deepLink = deepLink;
    }

    public static final HomeFragmentArgs fromBundle(Bundle bundle) {
        DeepLink link;
        // Only this key goes through BundleKeyChecker; its result decides whether isFromLogin is
        // read or left false.
        boolean hasIsFromLogin = BundleKeyChecker.hasKey(bundle, "bundle", HomeFragmentArgs.class, "isFromLogin");
        boolean forward = false;
        boolean fromLogin = hasIsFromLogin ? bundle.getBoolean("isFromLogin") : false;
        boolean fromTutorial = bundle.containsKey("isFromTutorial") ? bundle.getBoolean("isFromTutorial") : false;
        if (bundle.containsKey("forwardToBrideTia")) {
            forward = bundle.getBoolean("forwardToBrideTia");
        }
        if (bundle.containsKey("deepLink")) {
            // The test is on fixed classes, so it gives the same answer on every call. When the
            // key is present and DeepLink is neither Parcelable nor Serializable, parsing fails
            // with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DeepLink.class) || Serializable.class.isAssignableFrom(DeepLink.class)) {
                // A key present with a null value yields a null link, the same as an absent key.
                link = (DeepLink) bundle.get("deepLink");
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        } else {
            link = null;
        }
        return new HomeFragmentArgs(fromLogin, fromTutorial, forward, link);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeFragmentArgs)) {
            return false;
        }
        HomeFragmentArgs homeFragmentArgs = (HomeFragmentArgs) obj;
        // All four fields must match, and deepLink uses null-aware equality.
        if (this.isFromLogin != homeFragmentArgs.isFromLogin || this.isFromTutorial != homeFragmentArgs.isFromTutorial || this.forwardToBrideTia != homeFragmentArgs.forwardToBrideTia || !Intrinsics.areEqual(this.deepLink, homeFragmentArgs.deepLink)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int fromLogin = this.isFromLogin ? 1 : 0;
        // Each flag adds 1 or 0. For example, all three true with no link gives ((1*31+1)*31+1)*31
        // = 30783.
        int result = (fromLogin != 0 ? 1 : fromLogin) * 31;
        int fromTutorial = this.isFromTutorial ? 1 : 0;
        result = (result + (fromTutorial != 0 ? 1 : fromTutorial)) * 31;
        int forward = this.forwardToBrideTia ? 1 : 0;
        result = (result + (forward == 0 ? forward : 1)) * 31;
        DeepLink link = this.deepLink;
        return result + (link == null ? 0 : link.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("HomeFragmentArgs(isFromLogin=");
        sb.append(this.isFromLogin);
        sb.append(", isFromTutorial=");
        sb.append(this.isFromTutorial);
        sb.append(", forwardToBrideTia=");
        sb.append(this.forwardToBrideTia);
        sb.append(", deepLink=");
        return sb.append(this.deepLink).append(')').toString();
    }

    /**
     * Same field values as fromBundle produces when no key is read.
     */
    public HomeFragmentArgs() {
        this.isFromLogin = false;
        this.isFromTutorial = false;
        this.forwardToBrideTia = false;
        this.deepLink = null;
    }
}
