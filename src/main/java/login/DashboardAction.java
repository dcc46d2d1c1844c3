/*
 * Navigation direction for the dashboardAction destination, carrying three boolean flags and an
 * optional deep link. getArguments packs them into a Bundle under keys that match the field names.
 * equals, hashCode and toString each cover all four fields, so two directions built from the same
 * values are interchangeable.
 */
package login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.navigation.ToStringHelper;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardAction implements NavDirections {

    public final boolean isFromLogin;
    public final boolean isFromTutorial;
    public final boolean forwardToBrideTia;
    /**
     * May be null; equals, hashCode and toString each handle a null deep link explicitly.
     */
    public final DeepLink deepLink;

    public DashboardAction(boolean isFromLogin, boolean isFromTutorial, boolean forwardToBrideTia, DeepLink deepLink) {
        this.isFromLogin = isFromLogin;
        this.isFromTutorial = isFromTutorial;
        this.forwardToBrideTia = forwardToBrideTia;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on every call, so callers do not share argument state.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLogin", this.isFromLogin);
        bundle.putBoolean("isFromTutorial", this.isFromTutorial);
        bundle.putBoolean("forwardToBrideTia", this.forwardToBrideTia);
        // The deep link is stored as Parcelable when its class allows it, otherwise as
        // Serializable. If DeepLink implements neither, the call throws
        // UnsupportedOperationException even when the field is null.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.dashboardAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardAction)) {
            return false;
        }
        DashboardAction dashboardAction = (DashboardAction) obj;
        if (this.isFromLogin != dashboardAction.isFromLogin) {
            return false;
        }
        if (this.isFromTutorial != dashboardAction.isFromTutorial) {
            return false;
        }
        if (this.forwardToBrideTia != dashboardAction.forwardToBrideTia) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.deepLink, (Object) dashboardAction.deepLink)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the four fields in declaration order; for example true,
        // false, true and a null deep link give 1, then 31, then 962, then 29822.
        int result = this.isFromLogin ? 1 : 0;
        result = (result * 31) + (this.isFromTutorial ? 1 : 0);
        result = (result * 31) + (this.forwardToBrideTia ? 1 : 0);
        DeepLink deepLink = this.deepLink;
        return (result * 31) + (deepLink == null ? 0 : deepLink.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DashboardAction(isFromLogin=");
        builder.append(this.isFromLogin);
        builder.append(", isFromTutorial=");
        builder.append(this.isFromTutorial);
        builder.append(", forwardToBrideTia=");
        builder.append(this.forwardToBrideTia);
        builder.append(", deepLink=");
        // ToStringHelper.toStringWith appends the deep link and the closing parenthesis and
        // produces the finished string.
        return ToStringHelper.toStringWith(builder, this.deepLink, ')');
    }
}
