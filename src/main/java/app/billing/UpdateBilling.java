/*
 * Wraps a list of card contents with value semantics. Two instances are equal, and have the same
 * hash, exactly when their lists are equal by List.equals, element by element. toString prints the
 * list inside an UpdateBillingAdapter(...) label. The constructor rejects null and keeps the given
 * list reference as is, without copying it.
 */
package app.billing;

import app.cards.CardContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateBilling extends BaseBillingViewModel {
    public final List<CardContent> billingItems;

    public UpdateBilling(List<? extends CardContent> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "billingItems");
        this.billingItems = (List<CardContent>) list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateBilling)) {
            return false;
        }
        UpdateBilling updateBilling = (UpdateBilling) obj;
        if (!Intrinsics.areEqual(this.billingItems, updateBilling.billingItems)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.billingItems.hashCode();
    }

    public final String toString() {
        return new StringBuilder("UpdateBillingAdapter(billingItems=").append(this.billingItems).append(')').toString();
    }
}
