package app.graphql.adapter;

import java.util.List;

/**
 * Value object for a policy; only status may be null according to hashCode, and priorIds is kept
 * as the given list reference.
 */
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
        if (!n3.f_2.b(this.accountId, policyItem.accountId)) {
            return false;
        }
        if (!n3.f_2.b(this.id, policyItem.id)) {
            return false;
        }
        // The double is boxed for this comparison, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode.
        if (!n3.f_2.b(this.impactedPremium, policyItem.impactedPremium)) {
            return false;
        }
        if (!n3.f_2.b(this.priorIds, policyItem.priorIds)) {
            return false;
        }
        if (!n3.f_2.b(this.ratingState, policyItem.ratingState)) {
            return false;
        }
        if (!n3.f_2.b(this.status, policyItem.status)) {
            return false;
        }
        return this.termLength == policyItem.termLength;
    }

    @Override
    public int hashCode() {
        int hashCode = this.accountId.hashCode() * 31;
        int withId = com.talvario.sdk.b_2.a(this.id, hashCode, 31);
        // Double.hashCode hashes the bit pattern, in line with the boxed equality used in equals.
        int withPremium = (Double.hashCode(this.impactedPremium) + withId) * 31;
        // The list hash takes part in this hash, so changing priorIds after the object is put in a
        // hashed collection changes its hash.
        int withPriorIds = HashCodes.combine(this.priorIds, withPremium, 31);
        int withRatingState = com.talvario.sdk.b_2.a(this.ratingState, withPriorIds, 31);
        String str = this.status;
        int withStatus = (withRatingState + (str == null ? 0 : str.hashCode())) * 31;
        return Integer.hashCode(this.termLength) + withStatus;
    }

    @Override
    public String toString() {
        // The label says LibertyPolicyItem, not the class name.
        return e0.b_2.a(android.support.v4.media.b_2.c("LibertyPolicyItem(accountId=").append(this.accountId).append(", id=")
                .append(this.id).append(", impactedPremium=").append(this.impactedPremium).append(", priorIds=").append(this.priorIds)
                .append(", ratingState=").append(this.ratingState).append(", status=").append(this.status).append(", termLength="), this.termLength, ')');
    }
}
