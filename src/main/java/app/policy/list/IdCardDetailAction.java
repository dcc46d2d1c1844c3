/*
 * Navigation direction to the ID card detail screen: getActionId gives the idCardDetailAction
 * action, and getArguments builds a new Bundle on each call that carries the card's uniqueId and a
 * fixed display style. Equality and hashing depend on uniqueId alone.
 */
package app.policy.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardDetailAction implements NavDirections {
    public final String uniqueId;

    public IdCardDetailAction(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardDetailAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, ((IdCardDetailAction) obj).uniqueId)) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.idCardDetailAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The policy tab opens the card as home does: the Home style, with the bottom bar.
        bundle.putSerializable("displayStyle", IdCardDetailDisplayStyle.Home);
        // The key names have to match the argument names the destination reads; a null uniqueId is
        // stored as a null string.
        bundle.putString("uniqueId", this.uniqueId);
        return bundle;
    }

    @Override
    public int hashCode() {
        // This needs a non-null uniqueId, although equals also handles two null ids.
        return this.uniqueId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IdCardDetailAction(uniqueId=");
        return builder.append(this.uniqueId).append(')').toString();
    }
}
