/*
 * Navigation direction to the nyIdCardDetailAction destination that carries only the card's
 * uniqueId. Equality and hashing depend on that id alone.
 */
package app.policy.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class NyIdCardDetailAction implements NavDirections {
    public final String uniqueId;

    public NyIdCardDetailAction(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NyIdCardDetailAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, ((NyIdCardDetailAction) obj).uniqueId)) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.nyIdCardDetailAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Unlike IdCardDetailAction, no displayStyle is added here; a new Bundle is built on each
        // call.
        bundle.putString("uniqueId", this.uniqueId);
        return bundle;
    }

    @Override
    public int hashCode() {
        // This needs a non-null uniqueId, although equals treats two null ids as equal.
        return this.uniqueId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NyIdCardDetailAction(uniqueId=");
        return builder.append(this.uniqueId).append(')').toString();
    }
}
