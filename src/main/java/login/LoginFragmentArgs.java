/*
 * Navigation arguments for the login screen, holding one optional deep link. fromBundle reads it
 * from a Bundle and leaves it null when the key is absent. equals and hashCode compare by that
 * deep link alone.
 */
package login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.navigation.ToStringHelper;

import com.calnoto.consumer.data.deeplink.DeepLink;

import deeplink.BundleKeyChecker;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentArgs implements NavArgs {

    public final DeepLink deepLink;

    /**
     * No-argument form for when no deep link is supplied; it is equal to new
     * LoginFragmentArgs(null).
     */
    public LoginFragmentArgs() {
        this.deepLink = null;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        DeepLink deepLink = null;
        // BundleKeyChecker.hasKey decides whether the deep link key is present; when it is not,
        // the result holds a null deep link.
        if (BundleKeyChecker.hasKey(bundle, "bundle", LoginFragmentArgs.class, "deepLink")) {
            // The value is fetched with the untyped bundle.get and cast, so a stored value of
            // another type throws ClassCastException. A DeepLink that is neither Parcelable nor
            // Serializable throws UnsupportedOperationException instead.
            if (Parcelable.class.isAssignableFrom(DeepLink.class) || Serializable.class.isAssignableFrom(DeepLink.class)) {
                deepLink = (DeepLink) bundle.get("deepLink");
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        return new LoginFragmentArgs(deepLink);
    }

    public LoginFragmentArgs(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.deepLink, (Object) ((LoginFragmentArgs) obj).deepLink)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginFragmentArgs(deepLink=");
        return ToStringHelper.toStringWith(builder, this.deepLink, ')');
    }

    @Override
    public int hashCode() {
        DeepLink deepLink = this.deepLink;
        if (deepLink == null) {
            return 0;
        }
        return deepLink.hashCode();
    }
}
