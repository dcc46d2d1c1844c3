/*
 * Immutable PolicyData variant for auto policies: it stores the eleven values behind the
 * overridden PolicyData getters plus two extra strings, drivers and vehicles, and gives all
 * thirteen value equality, hashing and a readable dump. Only description is required non-null;
 * every other argument is stored as given, so callers must expect null from the other getters and
 * from the URL fields. equals and hashCode read the shared values through the getters and the two
 * extras directly from their fields.
 */
package app.policies;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;

public final class AutoPolicyDetails extends PolicyData {
    public final String address;
    public final String annualPremium;
    public final TargetedUrls coverageDetailsURL;
    public final String description;
    public final TargetedUrls editPolicyURL;
    /**
     * Extra to PolicyData: exposed only as a public field, not through a getter, yet still part of
     * equals, hashCode and toString.
     */
    public final String drivers;
    public final String effectiveDate;
    public final String expirationDate;
    public final String namedInsureds;
    public final String policyNumber;
    public final PolicyType policyType;
    /**
     * Nullable like drivers; as the last term in hashCode it is added after the final multiply,
     * with no multiplier of its own.
     */
    public final String vehicles;
    public final TargetedUrls viewDocumentsURL;

    /**
     * description is the only argument checked; a null there throws before any field is set, while
     * null for every other argument is accepted and stored.
     */
    public AutoPolicyDetails(PolicyType policyType, String description, String policyNumber, String effectiveDate, String expirationDate, String namedInsureds, String address, String annualPremium, TargetedUrls viewDocumentsURL, TargetedUrls coverageDetailsURL, TargetedUrls editPolicyURL, String drivers, String vehicles) {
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
        this.drivers = drivers;
        this.vehicles = vehicles;
    }

    /**
     * The overrides just return the stored final fields, so the PolicyData view and the public
     * fields always agree.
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
     * Only another AutoPolicyDetails can be equal, so a DefaultPolicyDetails with identical shared
     * values compares unequal. Values are compared in constructor order with null-safe
     * Intrinsics.areEqual, and the first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoPolicyDetails)) {
            return false;
        }
        AutoPolicyDetails autoPolicyDetails = (AutoPolicyDetails) other;
        if (!Intrinsics.areEqual(getPolicyType(), autoPolicyDetails.getPolicyType())) {
            return false;
        }
        if (!Intrinsics.areEqual(getDescription(), autoPolicyDetails.getDescription())) {
            return false;
        }
        if (!Intrinsics.areEqual(getPolicyNumber(), autoPolicyDetails.getPolicyNumber())) {
            return false;
        }
        if (!Intrinsics.areEqual(getEffectiveDate(), autoPolicyDetails.getEffectiveDate())) {
            return false;
        }
        if (!Intrinsics.areEqual(getExpirationDate(), autoPolicyDetails.getExpirationDate())) {
            return false;
        }
        if (!Intrinsics.areEqual(getNamedInsureds(), autoPolicyDetails.getNamedInsureds())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAddress(), autoPolicyDetails.getAddress())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAnnualPremium(), autoPolicyDetails.getAnnualPremium())) {
            return false;
        }
        if (!Intrinsics.areEqual(getViewDocumentsURL(), autoPolicyDetails.getViewDocumentsURL())) {
            return false;
        }
        if (!Intrinsics.areEqual(getCoverageDetailsURL(), autoPolicyDetails.getCoverageDetailsURL())) {
            return false;
        }
        if (!Intrinsics.areEqual(getEditPolicyURL(), autoPolicyDetails.getEditPolicyURL())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drivers, autoPolicyDetails.drivers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehicles, autoPolicyDetails.vehicles)) {
            return false;
        }
        return true;
    }

    /**
     * 31-multiplier chain in the order policyType, description, policyNumber, effectiveDate,
     * expirationDate, namedInsureds, address, annualPremium, the three URLs, drivers, vehicles,
     * with null counted as 0. description is hashed without a null check because the constructor
     * rejects null.
     */
    public int hashCode() {
        int hashCode;
        String policyNumber = getPolicyNumber();
        int i = 0;
        // Nested form of ((policyType × 31 + description) × 31 + policyNumber) × 31 +
        // effectiveDate.
        int hashCode2 = (((policyNumber != null ? policyNumber.hashCode() : 0) + (((getPolicyType() != null ? getPolicyType().hashCode() : 0) * 31) + getDescription().hashCode()) * 31) * 31) + (getEffectiveDate() != null ? getEffectiveDate().hashCode() : 0);
        String expirationDate = getExpirationDate();
        int hashCode3 = (((hashCode2 * 31) + (expirationDate != null ? expirationDate.hashCode() : 0)) * 31) + (getNamedInsureds() != null ? getNamedInsureds().hashCode() : 0);
        String address = getAddress();
        int hashCode4 = ((hashCode3 * 31) + (address != null ? address.hashCode() : 0)) * 31;
        String annualPremium = getAnnualPremium();
        if (annualPremium != null) {
            hashCode = annualPremium.hashCode();
        } else {
            hashCode = 0;
        }
        // Continues the chain through the three URLs and drivers, then multiplies once more so
        // vehicles can be added last. Example: two objects that differ only in vehicles, "A"
        // against null, get hash codes exactly 65 apart (with int wrap-around).
        int hashCode5 = ((((((((((hashCode4 + hashCode) * 31) + (getViewDocumentsURL() != null ? getViewDocumentsURL().hashCode() : 0)) * 31) + (getCoverageDetailsURL() != null ? getCoverageDetailsURL().hashCode() : 0)) * 31) + (getEditPolicyURL() != null ? getEditPolicyURL().hashCode() : 0)) * 31) + (this.drivers != null ? this.drivers.hashCode() : 0)) * 31);
        String str = this.vehicles;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Lists all thirteen fields in constructor order; nulls appear as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AutoPolicyDetails(policyType=");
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
        sb.append(", drivers=");
        sb.append(this.drivers);
        sb.append(", vehicles=");
        sb.append(this.vehicles);
        sb.append(")");
        return sb.toString();
    }
}
