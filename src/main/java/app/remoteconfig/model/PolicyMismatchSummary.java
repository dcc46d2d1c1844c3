/*
 * Immutable value holder for a policy-mismatch card: button, header, visibility-event and position
 * fields plus description text and a PolicyType. The constructor rejects null for descriptionText
 * and policyType, which lets hashCode call policyType.hashCode with no guard. It answers
 * ResourceItem through getUrls, getLabel and getSortOrder from buttonClickDestination,
 * buttonClickElementId and position. equals, hashCode and toString cover all eight fields in
 * declaration order.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyMismatchSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    public final String descriptionText;

    public final PolicyType policyType;

    /**
     * headerTitle precedes cardIsVisibleEventValue; both are String, so a swap compiles without
     * error.
     */
    public PolicyMismatchSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, String descriptionText, PolicyType policyType) {
        super();
        // Each check throws on null before any field is assigned; the first five arguments may be
        // null.
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.descriptionText = descriptionText;
        this.policyType = policyType;
    }

    @Override
    public TargetedUrls getUrls() {
        return this.buttonClickDestination;
    }

    @Override
    public String getLabel() {
        // The element id, not buttonTitle, serves as the label.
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
        } else if (!(other instanceof PolicyMismatchSummary)) {
            return false;
        } else {
            PolicyMismatchSummary that = (PolicyMismatchSummary)other;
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
            } else {
                // policyType is compared by identity with ==.
                return this.policyType == that.policyType;
            }
        }
    }

    @Override
    public int hashCode() {
        // Adds each hash and multiplies by 31, with null fields as 0. Example: nullable fields
        // null, position 1, description hash h and policy hash p give 31, then (31+h)*31 = 961 +
        // 31h, and the result is p + 961 + 31h.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.descriptionText)) * 31;
        // policyType is the last term, added without a multiply.
        return this.policyType.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order.
        return "PolicyMismatchSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", position=" + this.position + ", descriptionText=" + this.descriptionText + ", policyType=" + this.policyType + ')';
    }

}
