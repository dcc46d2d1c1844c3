/*
 * Holds one driver row of the invite list: display names, the operator id, observable visibility,
 * status and colour fields the view can watch, and the shared invite callback that the row calls
 * with its operatorId. It has value semantics over all nine fields, comparing each observable
 * field and the callback with their own equals.
 */
package belnotor;

import androidx.databinding.ObservableField;

import app.spans.Visibility;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class DriverRowListItem {
    public final String firstName;
    public final String fullName;
    public final String operatorId;
    public final ObservableField<Visibility> inviteButtonVisibility;
    /**
     * A plain value fixed at construction, unlike the observable fields, so the success icon
     * cannot change without building a new row.
     */
    public final Visibility successIconVisibility;
    public final ObservableField<String> statusText;
    public final ObservableField<DriverStatus> status;
    public final ObservableField<Integer> statusTextColor;
    public final Function1<String, Unit> onInviteButtonPressed;

    public DriverRowListItem(String firstName, String fullName, String operatorId, ObservableField<Visibility> inviteButtonVisibility,
            Visibility successIconVisibility, ObservableField<String> statusText, ObservableField<DriverStatus> status,
            ObservableField<Integer> statusTextColor, Function1<? super String, Unit> onInviteButtonPressed) {
        // Only these four are null-checked; hashCode also dereferences firstName and the
        // observable fields, so it requires them to be non-null too.
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        Intrinsics.checkNotNullParameter(operatorId, "operatorId");
        Intrinsics.checkNotNullParameter(successIconVisibility, "successIconVisibility");
        Intrinsics.checkNotNullParameter(onInviteButtonPressed, "onInviteButtonPressed");
        this.firstName = firstName;
        this.fullName = fullName;
        this.operatorId = operatorId;
        this.inviteButtonVisibility = inviteButtonVisibility;
        this.successIconVisibility = successIconVisibility;
        this.statusText = statusText;
        this.status = status;
        this.statusTextColor = statusTextColor;
        // The cast narrows the wildcard type; the callback is only ever invoked with a String id.
        this.onInviteButtonPressed = (Function1<String, Unit>) onInviteButtonPressed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriverRowListItem)) {
            return false;
        }
        DriverRowListItem driverRowListItem = (DriverRowListItem) obj;
        // successIconVisibility is compared by reference with !=, every other field with
        // null-tolerant equals; any single difference makes the rows unequal.
        if (!Intrinsics.areEqual(this.firstName, driverRowListItem.firstName) || !Intrinsics.areEqual(this.fullName, driverRowListItem.fullName) || !Intrinsics.areEqual(this.operatorId, driverRowListItem.operatorId) || !Intrinsics.areEqual(this.inviteButtonVisibility, driverRowListItem.inviteButtonVisibility) || this.successIconVisibility != driverRowListItem.successIconVisibility || !Intrinsics.areEqual(this.statusText, driverRowListItem.statusText) || !Intrinsics.areEqual(this.status, driverRowListItem.status) || !Intrinsics.areEqual(this.statusTextColor, driverRowListItem.statusTextColor) || !Intrinsics.areEqual(this.onInviteButtonPressed, driverRowListItem.onInviteButtonPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order: each step adds the next field's hash and multiplies
        // by 31, letting int overflow wrap; the last field is added without a final multiply.
        int result = this.firstName.hashCode() * 31;
        int withFullName = ((result) + fullName.hashCode()) * 31;
        int withOperatorId = ((withFullName) + operatorId.hashCode()) * 31;
        int withInviteVisibility = (inviteButtonVisibility.hashCode() + withOperatorId) * 31;
        int withSuccessVisibility = (successIconVisibility.hashCode() + withInviteVisibility) * 31;
        int withStatusText = (statusText.hashCode() + withSuccessVisibility) * 31;
        int withStatus = (status.hashCode() + withStatusText) * 31;
        int withStatusTextColor = (statusTextColor.hashCode() + withStatus) * 31;
        return this.onInviteButtonPressed.hashCode() + withStatusTextColor;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, e.g. DriverRowListItem(firstName=ANN,
        // fullName=ANN LEE, ...).
        return new StringBuilder("DriverRowListItem(firstName=").append(firstName).append(", fullName=").append(fullName)
                .append(", operatorId=").append(operatorId).append(", inviteButtonVisibility=").append(inviteButtonVisibility)
                .append(", successIconVisibility=").append(successIconVisibility).append(", statusText=").append(statusText)
                .append(", status=").append(status).append(", statusTextColor=").append(statusTextColor)
                .append(", onInviteButtonPressed=").append(onInviteButtonPressed).append(')').toString();
    }
}
