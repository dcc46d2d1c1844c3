/*
 * Navigation request for R.id.performanceAction that carries one operator id string as the bundle
 * entry "operatorId". Equality and hashing use that id alone.
 */
package leaderboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceAction implements NavDirections {

    public final String operatorId;

    public PerformanceAction(String str) {

        this.operatorId = str;
    }

    @Override
    public Bundle getArguments() {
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
        // areEqual tolerates null ids, so two actions with null ids are equal. hashCode below,
        // however, calls operatorId.hashCode() and throws NullPointerException for a null id.
        return Intrinsics.areEqual(this.operatorId, ((PerformanceAction) obj).operatorId);
    }

    public int hashCode() {
        return this.operatorId.hashCode();
    }

    public String toString() {
        return new StringBuilder("PerformanceAction(operatorId=").append(this.operatorId).append(')').toString();
    }
}
