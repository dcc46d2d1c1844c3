/*
 * Immutable PolicyData variant carrying only the eleven values behind the overridden getters, with
 * no type-specific extras, and giving them value equality, hashing and a readable dump. Only
 * description must be non-null, checked in the constructor; every other field may hold null, which
 * equals, hashCode and toString each handle explicitly.
 */
package app.policies;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultPolicyDetails extends PolicyData {
    public final String address;
    public final String annualPremium;
    public final TargetedUrls coverageDetailsURL;
    /**
     * Never null because the constructor checks it, which is why hashCode calls its hashCode
     * directly.
     */
    public final String description;
    public final TargetedUrls editPolicyURL;
    public final String effectiveDate;
    public final String expirationDate;
    public final String namedInsureds;
    public final String policyNumber;
    public final PolicyType policyType;
    public final TargetedUrls viewDocumentsURL;

    /**
     * A null description throws before any field is assigned; the remaining ten arguments are
     * stored as passed, including null.
     */
    public DefaultPolicyDetails(PolicyType policyType, String description, String policyNumber, String effectiveDate, String expirationDate, String namedInsureds, String address, String annualPremium, TargetedUrls viewDocumentsURL, TargetedUrls coverageDetailsURL, TargetedUrls editPolicyURL) {
        super();
        Intrinsics.checkNotNullParameter(description, "description");
        this.policyType = policyType;
        this.description = description;
        this.policyNumber = policyNumber;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.namedInsureds = namedInsureds;
        this.address = address;
        this.annualPremium = annualPremium;
        this.viewDocumentsURL = viewDocumentsURL;
        this.coverageDetailsURL = coverageDetailsURL;
        this.editPolicyURL = editPolicyURL;
    }

    /**
     * Each override returns its final field unchanged, so the values never change after
     * construction.
     */
    @Override
    public PolicyType getPolicyType() {
        return this.policyType;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getPolicyNumber() {
        return this.policyNumber;
    }

    @Override
    public String getEffectiveDate() {
        return this.effectiveDate;
    }

    @Override
    public String getExpirationDate() {
        return this.expirationDate;
    }

    @Override
    public String getNamedInsureds() {
        return this.namedInsureds;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getAnnualPremium() {
        return this.annualPremium;
    }

    @Override
    public TargetedUrls getViewDocumentsURL() {
        return this.viewDocumentsURL;
    }

    @Override
    public TargetedUrls getCoverageDetailsURL() {
        return this.coverageDetailsURL;
    }

    @Override
    public TargetedUrls getEditPolicyURL() {
        return this.editPolicyURL;
    }

    /**
     * Requires another DefaultPolicyDetails, so an AutoPolicyDetails with the same shared values
     * is never equal to this one even though both are PolicyData. Each field is compared
     * null-safely in constructor order and the first difference returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultPolicyDetails)) {
            return false;
        }
        DefaultPolicyDetails defaultPolicyDetails = (DefaultPolicyDetails) other;
        if (!Intrinsics.areEqual(getPolicyType(), defaultPolicyDetails.getPolicyType())) {
            return false;
        }
        if (!Intrinsics.areEqual(getDescription(), defaultPolicyDetails.getDescription())) {
            return false;
        }
        if (!Intrinsics.areEqual(getPolicyNumber(), defaultPolicyDetails.getPolicyNumber())) {
            return false;
        }
        if (!Intrinsics.areEqual(getEffectiveDate(), defaultPolicyDetails.getEffectiveDate())) {
            return false;
        }
        if (!Intrinsics.areEqual(getExpirationDate(), defaultPolicyDetails.getExpirationDate())) {
            return false;
        }
        if (!Intrinsics.areEqual(getNamedInsureds(), defaultPolicyDetails.getNamedInsureds())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAddress(), defaultPolicyDetails.getAddress())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAnnualPremium(), defaultPolicyDetails.getAnnualPremium())) {
            return false;
        }
        if (!Intrinsics.areEqual(getViewDocumentsURL(), defaultPolicyDetails.getViewDocumentsURL())) {
            return false;
        }
        if (!Intrinsics.areEqual(getCoverageDetailsURL(), defaultPolicyDetails.getCoverageDetailsURL())) {
            return false;
        }
        if (!Intrinsics.areEqual(getEditPolicyURL(), defaultPolicyDetails.getEditPolicyURL())) {
            return false;
        }
        return true;
    }

    /**
     * 31-multiplier chain over the eleven fields in constructor order, null counted as 0, overflow
     * wrapping; description needs no null check because the constructor rejects null.
     */
    public int hashCode() {
        int hashCode;
        String policyNumber = getPolicyNumber();
        // Expands to ((policyType × 31 + description) × 31 + policyNumber) × 31 + effectiveDate.
        int hashCode2 = (((policyNumber != null ? policyNumber.hashCode() : 0) + (((getPolicyType() != null ? getPolicyType().hashCode() : 0) * 31) + getDescription().hashCode()) * 31) * 31) + (getEffectiveDate() != null ? getEffectiveDate().hashCode() : 0);
        String expirationDate = getExpirationDate();
        int hashCode3 = (((hashCode2 * 31) + (expirationDate != null ? expirationDate.hashCode() : 0)) * 31) + (getNamedInsureds() != null ? getNamedInsureds().hashCode() : 0);
        String address = getAddress();
        int hashCode4 = ((hashCode3 * 31) + (address != null ? address.hashCode() : 0)) * 31;
        // annualPremium is followed by three more fields, so it ends up multiplied by 31^3: an
        // object whose premium is "a" (hash 97) differs by 97 × 29791 = 2889727 from one with
        // null, all else equal.
        String annualPremium = getAnnualPremium();
        if (annualPremium != null) {
            hashCode = annualPremium.hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode5 = ((hashCode4 + hashCode) * 31) + (getViewDocumentsURL() != null ? getViewDocumentsURL().hashCode() : 0);
        int hashCode6 = (hashCode5 * 31) + (getCoverageDetailsURL() != null ? getCoverageDetailsURL().hashCode() : 0);
        // A null editPolicyURL adds 0, which is why the fallback return is just the chain times
        // 31.
        if (getEditPolicyURL() != null) {
            return (hashCode6 * 31) + getEditPolicyURL().hashCode();
        }
        return hashCode6 * 31;
    }

    /**
     * Prints all eleven fields in constructor order, with null shown as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DefaultPolicyDetails(policyType=");
        sb.append(getPolicyType());
        sb.append(", description=");
        sb.append(getDescription());
        sb.append(", policyNumber=");
        sb.append(getPolicyNumber());
        sb.append(", effectiveDate=");
        sb.append(getEffectiveDate());
        sb.append(", expirationDate=");
        sb.append(getExpirationDate());
        sb.append(", namedInsureds=");
        sb.append(getNamedInsureds());
        sb.append(", address=");
        sb.append(getAddress());
        sb.append(", annualPremium=");
        sb.append(getAnnualPremium());
        sb.append(", viewDocumentsURL=");
        sb.append(getViewDocumentsURL());
        sb.append(", coverageDetailsURL=");
        sb.append(getCoverageDetailsURL());
        sb.append(", editPolicyURL=");
        sb.append(getEditPolicyURL());
        sb.append(")");
        return sb.toString();
    }
}
