/*
 * Describes one navigation step to the email ID card screen. getActionId names the navigation
 * action, and getArguments packs the single policy number into a new Bundle under the key
 * "policyNumber". Instances compare and hash by that number alone, so two actions built from the
 * same number are equal.
 */
package app.idcard2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmailIdCardAction implements NavDirections {
    public final String policyNumber;

    public EmailIdCardAction(String str) {
        this.policyNumber = str;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("policyNumber", this.policyNumber);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.emailIdCardAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailIdCardAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.policyNumber, ((EmailIdCardAction) obj).policyNumber);
    }

    /**
     * Calls hashCode on the number directly; EmailIdCardItem always passes a trimmed, non-null
     * string.
     */
    public int hashCode() {
        return this.policyNumber.hashCode();
    }

    public String toString() {
        return new StringBuilder("EmailIdCardAction(policyNumber=").append(this.policyNumber).append(')').toString();
    }
}
