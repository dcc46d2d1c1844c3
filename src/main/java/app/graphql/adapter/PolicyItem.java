/*
 * Immutable value that holds one policy item: owning account, id, impacted premium, prior ids,
 * rating state, optional status and term length, with field-by-field equality, hashing and a
 * string form.
 */
package app.graphql.adapter;

import java.util.List;

public final class PolicyItem {
    public final String accountId;
    public final String id;
    public final double impactedPremium;
    public final List<String> priorIds;
    public final String ratingState;
    public final String status;
    public final int termLength;

    public PolicyItem(String accountId, String id, double impactedPremium, List<String> priorIds, String ratingState, String status, int termLength) {
        this.accountId = accountId;
        this.id = id;
        this.impactedPremium = impactedPremium;
        this.priorIds = priorIds;
        this.ratingState = ratingState;
        this.status = status;
        this.termLength = termLength;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolicyItem)) {
            return false;
        }
        PolicyItem policyItem = (PolicyItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, policyItem.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, policyItem.id)) {
            return false;
        }
        // Boxing both doubles makes areEqual use Double.equals, so NaN equals NaN and 0.0 differs
        // from -0.0, unlike a primitive == comparison.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.impactedPremium, (Object) policyItem.impactedPremium)) {
            return false;
        }
        // The list comparison checks elements in order, so the same ids in a different order make
        // the items unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.priorIds, policyItem.priorIds)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ratingState, policyItem.ratingState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, policyItem.status)) {
            return false;
        }
        return this.termLength == policyItem.termLength;
    }

    @Override
    public int hashCode() {
        // accountId is dereferenced directly, so a null accountId makes hashCode throw; every
        // other reference field hashes to 0 when null.
        int hashCode = this.accountId.hashCode() * 31;
        int withId = ((hashCode) + java.util.Objects.hashCode(this.id)) * 31;
        // Double.hashCode folds the value's full bit pattern, which keeps hashing consistent with
        // the Double.equals comparison used in equals.
        int withPremium = (Double.hashCode(this.impactedPremium) + withId) * 31;
        int withPriorIds = ((withPremium) + java.util.Objects.hashCode(this.priorIds)) * 31;
        int withRatingState = ((withPriorIds) + java.util.Objects.hashCode(this.ratingState)) * 31;
        String str = this.status;
        int withStatus = (withRatingState + (str == null ? 0 : str.hashCode())) * 31;
        return Integer.hashCode(this.termLength) + withStatus;
    }

    @Override
    public String toString() {
        // priorIds is printed through the list's own toString, so its elements appear in brackets.
        return new StringBuilder("LibertyPolicyItem(accountId=").append(this.accountId).append(", id=")
                .append(this.id).append(", impactedPremium=").append(this.impactedPremium).append(", priorIds=").append(this.priorIds)
                .append(", ratingState=").append(this.ratingState).append(", status=").append(this.status).append(", termLength=").append(this.termLength).append(')').toString();
    }
}
