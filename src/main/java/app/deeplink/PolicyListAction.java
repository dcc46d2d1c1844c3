/*
 * Navigation step to the policy list destination whose only argument is the deep link, written to
 * the Bundle under the key deepLink. Equality, hashing and the text form all derive from that link
 * alone.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;

import java.io.Serializable;

import app.navigation.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to navigate to the "PolicyList" screen.
 */
public final class PolicyListAction implements NavDirections {

    public final DeepLink deepLink;

    public PolicyListAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // DeepLink's class decides the storage form on each call: Parcelable is preferred and
        // Serializable is the fallback. A type that is neither makes getArguments throw, so the
        // action cannot hand over its arguments without the link.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be " +
                            "an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The id names the action that the Navigation library follows when this object is handed
        // to navigate.
        return R.id.policyListAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PolicyListAction)) return false;
        PolicyListAction that = (PolicyListAction) o;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PolicyListAction(deepLink=");
        return ToStringHelper.toStringWith(sb, this.deepLink, ')');
    }
}
