/*
 * Row model for the ID card list, holding the vehicle year, make and model, a policy number, the
 * card's unique id and the click callback. vehicleDescription is built once in the constructor by
 * joining year, manufacturer and model with single spaces. equals and hashCode use the six
 * constructor values, not the derived description, and include the callback; ItemDiffCallback's
 * content comparison goes through this equals.
 */
package app.idcardlist;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardListItem {
    public final String policyNumber;
    public final Function0<Unit> onItemClick;
    public final String uniqueId;
    public final String vehicleDescription;
    public final String vehicleManufacturer;
    public final String vehicleModel;
    public final String vehicleYear;

    public IdCardListItem(String vehicleYear, String vehicleManufacturer, String vehicleModel, String policyNumber, String uniqueId, Function0<Unit> onItemClick) {
        // Only policyNumber is checked for null here.
        Intrinsics.checkNotNullParameter(policyNumber, "policyNumber");
        this.vehicleYear = vehicleYear;
        this.vehicleManufacturer = vehicleManufacturer;
        this.vehicleModel = vehicleModel;
        this.policyNumber = policyNumber;
        this.uniqueId = uniqueId;
        this.onItemClick = onItemClick;
        // A null part is written as the text null, so year 2020, make null and model Civic give
        // "2020 null Civic". All the fields are final, so the description cannot drift from them.
        this.vehicleDescription = vehicleYear + ' ' + vehicleManufacturer + ' ' + vehicleModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdCardListItem)) {
            return false;
        }
        IdCardListItem idCardListItem = (IdCardListItem) obj;
        if (!Intrinsics.areEqual(this.vehicleYear, idCardListItem.vehicleYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehicleManufacturer, idCardListItem.vehicleManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehicleModel, idCardListItem.vehicleModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policyNumber, idCardListItem.policyNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, idCardListItem.uniqueId)) {
            return false;
        }
        // IdCardItemClickAction has no equals of its own, so rows rebuilt with new callbacks
        // compare unequal and the diff redraws them even when their text is unchanged.
        return Intrinsics.areEqual(this.onItemClick, idCardListItem.onItemClick);
    }

    public final int hashCode() {
        // Folds vehicleYear, vehicleManufacturer, vehicleModel, policyNumber and uniqueId with
        // multiplier 31, multiplies once more by 31 and adds the callback's hash last, in the same
        // field order that equals checks.
        return this.onItemClick.hashCode() + ((((((((this.vehicleYear.hashCode() * 31) + java.util.Objects.hashCode(this.vehicleManufacturer)) * 31) + java.util.Objects.hashCode(this.vehicleModel)) * 31) + java.util.Objects.hashCode(this.policyNumber)) * 31) + java.util.Objects.hashCode(this.uniqueId)) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("IdCardListItem(vehicleYear=");
        builder.append(this.vehicleYear);
        builder.append(", vehicleManufacturer=");
        builder.append(this.vehicleManufacturer);
        builder.append(", vehicleModel=");
        builder.append(this.vehicleModel);
        builder.append(", policyNumber=");
        builder.append(this.policyNumber);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        builder.append(", onItemClick=");
        return builder.append(this.onItemClick).append(')').toString();
    }
}
