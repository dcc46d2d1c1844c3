/*
 * Immutable value holder for a claim card: button, header, visibility-event and position fields
 * plus a PolicyType, a claim number, an incident date and a loss cause, the last three as plain
 * Strings. The constructor requires policyType, claimNumber and dateOfIncident to be non-null.
 * lossCause and the button, header and event fields may be null. It answers ResourceItem through
 * getUrls, getLabel and getSortOrder, and equals, hashCode and toString cover every field in
 * declaration order.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;

public final class ClaimSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    public final PolicyType policyType;
    public final String claimNumber;
    /**
     * Kept as an unparsed String, so equality is exact text: two spellings of the same day compare
     * unequal.
     */
    public final String dateOfIncident;
    /**
     * The one claim-specific field the constructor lets be null; hashCode guards it explicitly.
     */
    public final String lossCause;

    /**
     * headerTitle precedes cardIsVisibleEventValue; both are String, so a swap compiles silently.
     */
    public ClaimSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, PolicyType policyType, String claimNumber, String dateOfIncident, String lossCause) {
        super();
        // Each check throws on a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        Intrinsics.checkNotNullParameter(claimNumber, "claimNumber");
        Intrinsics.checkNotNullParameter(dateOfIncident, "dateOfIncident");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.policyType = policyType;
        this.claimNumber = claimNumber;
        this.dateOfIncident = dateOfIncident;
        this.lossCause = lossCause;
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
        } else if (!(other instanceof ClaimSummary)) {
            return false;
        } else {
            ClaimSummary that = (ClaimSummary)other;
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
            } else if (this.policyType != that.policyType) {
                return false;
            } else if (!Intrinsics.areEqual(this.claimNumber, that.claimNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateOfIncident, that.dateOfIncident)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.lossCause, that.lossCause);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds fields by adding each hash and multiplying by 31, with null fields as 0. Example:
        // nullable strings and destination null, position 1, and p, c, d the hashes of policyType,
        // claimNumber and dateOfIncident. That gives 31, then (p+31)*31, then ((p+31)*31 + c)*31,
        // then that plus d times 31. A null lossCause adds 0 at the end.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = (this.policyType.hashCode() + result) * 31;
        result = ((result) + java.util.Objects.hashCode(this.claimNumber)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.dateOfIncident)) * 31;
        // Last term is added with no further multiply.
        return result + (this.lossCause == null ? 0 : this.lossCause.hashCode());
    }

    @Override
    public String toString() {
        return "ClaimSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", position=" + this.position + ", policyType=" + this.policyType + ", claimNumber=" + this.claimNumber + ", dateOfIncident=" + this.dateOfIncident + ", lossCause=" + this.lossCause + ')';
    }

}
