/*
 * Immutable value holder for a billing card: button, header, visibility-event and position fields
 * plus description text, a PolicyType, an amount due kept as a String and a PaymentStatus. The
 * constructor rejects null for those last four, which lets hashCode call hashCode on policyType
 * and paymentStatus with no guard. getUrls, getLabel and getSortOrder answer the ResourceItem
 * contract from buttonClickDestination, buttonClickElementId and position. equals, hashCode and
 * toString cover all ten fields in declaration order.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import app.payload.PaymentStatus;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    public final String descriptionText;

    public final PolicyType policyType;

    /**
     * Held as text, so no parsing or rounding happens here and equals compares it exactly: "10.0"
     * and "10.00" make two unequal summaries.
     */
    public final String amountDue;

    public final PaymentStatus paymentStatus;

    /**
     * headerTitle comes before cardIsVisibleEventValue here, the reverse of
     * BillingOverviewSummary; both are String, so swapped arguments still compile.
     */
    public BillingSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, String descriptionText, PolicyType policyType, String amountDue, PaymentStatus paymentStatus) {
        super();
        // Each check throws if its argument is null, so an instance never holds null in these four
        // fields; the other six may be null.
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        Intrinsics.checkNotNullParameter(amountDue, "amountDue");
        Intrinsics.checkNotNullParameter(paymentStatus, "paymentStatus");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.descriptionText = descriptionText;
        this.policyType = policyType;
        this.amountDue = amountDue;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public TargetedUrls getUrls() {
        return this.buttonClickDestination;
    }

    @Override
    public String getLabel() {
        return this.buttonClickElementId;
    }

    @Override
    public int getSortOrder() {
        return this.position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BillingSummary)) {
            return false;
        } else {
            BillingSummary that = (BillingSummary)other;
            if (!Intrinsics.areEqual(this.buttonTitle, that.buttonTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickElementId, that.buttonClickElementId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickDestination, that.buttonClickDestination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headerTitle, that.headerTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardIsVisibleEventValue, that.cardIsVisibleEventValue)) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else if (!Intrinsics.areEqual(this.descriptionText, that.descriptionText)) {
                return false;
            } else if (this.policyType != that.policyType) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountDue, that.amountDue)) {
                return false;
            } else {
                return this.paymentStatus == that.paymentStatus;
            }
        }
    }

    @Override
    public int hashCode() {
        // Same add-then-multiply-by-31 fold as the other summaries, with null nullable fields
        // counting as 0. The final paymentStatus hash is added without a multiply, so it shifts
        // the result by its own value only.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        // Objects.hashCode on an int boxes it, giving the int value itself.
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.descriptionText)) * 31;
        // No null guard is needed because the constructor rejected a null policyType.
        result = (this.policyType.hashCode() + result) * 31;
        result = ((result) + java.util.Objects.hashCode(this.amountDue)) * 31;
        return this.paymentStatus.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order; amountDue appears as its raw text.
        return "BillingSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", position=" + this.position + ", descriptionText=" + this.descriptionText + ", policyType=" + this.policyType + ", amountDue=" + this.amountDue + ", paymentStatus=" + this.paymentStatus + ')';
    }

}
