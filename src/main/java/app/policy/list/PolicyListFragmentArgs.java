/*
 * Navigation arguments for the policy list screen, holding one optional DeepLink. fromBundle
 * rebuilds them from a Bundle and leaves the link null when the deepLink entry is absent. equals,
 * hashCode and toString depend on the link alone.
 */
package app.policy.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.navigation.ToStringHelper;

import com.calnoto.consumer.data.deeplink.DeepLink;

import deeplink.BundleKeyChecker;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyListFragmentArgs implements NavArgs {
    public final DeepLink deepLink;

    public PolicyListFragmentArgs() {
        // The no-argument form means there is no deep link.
        this((DeepLink) null);
    }

    public static final PolicyListFragmentArgs fromBundle(Bundle bundle) {
        DeepLink deepLink;
        if (BundleKeyChecker.hasKey(bundle, "bundle", PolicyListFragmentArgs.class, "deepLink")) {
            // Before any read, DeepLink's class must implement Parcelable or Serializable, or an
            // UnsupportedOperationException names the class. The check depends only on the type,
            // so it gives the same outcome on every call.
            if (!Parcelable.class.isAssignableFrom(DeepLink.class) && !Serializable.class.isAssignableFrom(DeepLink.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
            // A present key may still hold null, which gives args with a null link, and a value of
            // another type fails the cast.
            deepLink = (DeepLink) bundle.get("deepLink");
        } else {
            deepLink = null;
        }
        return new PolicyListFragmentArgs(deepLink);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyListFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, ((PolicyListFragmentArgs) obj).deepLink)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A missing link hashes to 0, which fits equals treating two null links as equal.
        DeepLink link = this.deepLink;
        if (link == null) {
            return 0;
        }
        return link.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("PolicyListFragmentArgs(deepLink="), this.deepLink, ')');
    }

    public PolicyListFragmentArgs(DeepLink deepLink) {
        this.deepLink = deepLink;
    }
}
