/*
 * Navigation directions for the email ID card action, carrying one policy number as the only
 * argument; equality, hash and text derive from that number.
 */
package app.idcard.newyork;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmailIdCardAction implements NavDirections {

    public final String policyNumber;

    public EmailIdCardAction(String policyNumberParam) {
        this.policyNumber = policyNumberParam;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The number travels under the bundle key "policyNumber"; a null number is stored as null.
        result.putString("policyNumber", this.policyNumber);
        return result;
    }

    @Override
    public int getActionId() { return R.id.emailIdCardAction; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailIdCardAction)) {
            return false;
        } else {
            EmailIdCardAction that = (EmailIdCardAction)other;
            if (!Intrinsics.areEqual(this.policyNumber, that.policyNumber)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // EmailIdCardViewState passes a trimmed, non-null string, such as "" when the card has no
        // number.
        return policyNumber.hashCode();
    }

    @Override
    public String toString() {
        return "EmailIdCardAction(policyNumber=" + policyNumber + ')';
    }

}
