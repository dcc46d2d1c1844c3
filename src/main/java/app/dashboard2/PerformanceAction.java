/*
 * Navigation directions to the performance destination. getActionId returns the performanceAction
 * id, and getArguments puts operatorId into a new Bundle under the key operatorId. Two instances
 * are equal when their operator ids are equal strings.
 */
package app.dashboard2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceAction implements NavDirections {
    public final String operatorId;

    public PerformanceAction(String operatorId) {
        this.operatorId = operatorId;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle on each call, so a caller changing one does not affect later calls.
        Bundle bundle = new Bundle();
        bundle.putString("operatorId", this.operatorId);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.performanceAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerformanceAction)) {
            return false;
        }
        // Null-safe string comparison of the operator ids.
        return Intrinsics.areEqual(this.operatorId, ((PerformanceAction) obj).operatorId);
    }

    public int hashCode() {
        // Follows the string hash so that equal ids hash the same.
        return this.operatorId.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PerformanceAction(operatorId=");

        return sb.append(this.operatorId).append(')').toString();
    }
}
