/*
 * Navigation directions for opening a policy's details, carrying the policy number and an optional
 * deep link. getArguments packs both values into a Bundle, and getActionId names the navigation
 * action. equals, hashCode and toString all work on the same two fields, so two actions holding
 * equal values compare equal.
 */
package app.policy.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;

import java.io.Serializable;

import app.navigation.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyDetailsAction implements NavDirections {
    public final String policyNumber;
    public final DeepLink deepLink;

    public PolicyDetailsAction(String policyNumber, DeepLink deepLink) {
        this.policyNumber = policyNumber;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle=new Bundle();
        bundle.putString("policyNumber", this.policyNumber);
        // The deep link is stored as a Parcelable or a Serializable depending on which of these
        // the DeepLink class implements at run time. If it implements neither, the key is left out
        // of the bundle.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.policyDetailsAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolicyDetailsAction)) {
            return false;
        }
        PolicyDetailsAction o = (PolicyDetailsAction) other;
        if (!Intrinsics.areEqual(this.policyNumber, o.policyNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, o.deepLink)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.policyNumber.hashCode();
        DeepLink link = this.deepLink;
        // Uses the usual factor of 31. A null deep link adds 0, so an action with policy number p
        // and no link hashes to 31 times the hash of p.
        return (result * 31) + (link == null ? 0 : link.hashCode());
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("PolicyDetailsAction(policyNumber=").append(this.policyNumber).append(", deepLink="), this.deepLink, ')');
    }
}
