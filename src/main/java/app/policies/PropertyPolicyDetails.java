/*
 * Immutable holder for one property policy's display data: twelve values are passed once to the
 * constructor and returned unchanged by the PolicyData getters. Dates, premium, names, address and
 * lenders are kept as ready-made text, and the three document and edit links as TargetedUrls.
 * equals, hashCode and toString cover all twelve fields in the same order, so two instances built
 * from the same values compare equal and hash alike.
 */
package app.policies;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyPolicyDetails extends PolicyData {
    public final String address;
    public final String annualPremium;
    public final TargetedUrls coverageDetailsUrl;
    public final String description;
    public final TargetedUrls editPolicyUrl;
    public final String effectiveDate;
    public final String expirationDate;
    public final String lenders;
    public final String namedInsureds;
    public final String policyNumber;
    public final PolicyType policyType;
    public final TargetedUrls viewDocumentsUrl;

    public PropertyPolicyDetails(PolicyType policyType, String description, String policyNumber, String effectiveDate, String expirationDate, String namedInsureds, String address, String annualPremium, TargetedUrls viewDocumentsUrl, TargetedUrls coverageDetailsUrl, TargetedUrls editPolicyUrl, String lenders) {
        super();
        // Only description is checked: a null one fails here with a Kotlin null-check exception
        // before any field is set, while every other argument, policyType included, may be null.
        Intrinsics.checkNotNullParameter(description, "description");
        this.policyType = policyType;
        this.description = description;
        this.policyNumber = policyNumber;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.namedInsureds = namedInsureds;
        this.address = address;
        this.annualPremium = annualPremium;
        this.viewDocumentsUrl = viewDocumentsUrl;
        this.coverageDetailsUrl = coverageDetailsUrl;
        this.editPolicyUrl = editPolicyUrl;
        this.lenders = lenders;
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
    public TargetedUrls getCoverageDetailsURL() {
        return this.coverageDetailsUrl;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public TargetedUrls getEditPolicyURL() {
        return this.editPolicyUrl;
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
    public String getPolicyNumber() {
        return this.policyNumber;
    }

    @Override
    public PolicyType getPolicyType() {
        return this.policyType;
    }

    @Override
    public TargetedUrls getViewDocumentsURL() {
        return this.viewDocumentsUrl;
    }

    @Override
    public String toString() {
        // The output has the form PropertyPolicyDetails(policyType=..., lenders=...), with null
        // fields printed as null; the three link labels use the URL spelling of the getters, not
        // the field names.
        StringBuilder builder = new StringBuilder("PropertyPolicyDetails(policyType=");
        builder.append(this.policyType);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", policyNumber=");
        builder.append(this.policyNumber);
        builder.append(", effectiveDate=");
        builder.append(this.effectiveDate);
        builder.append(", expirationDate=");
        builder.append(this.expirationDate);
        builder.append(", namedInsureds=");
        builder.append(this.namedInsureds);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", annualPremium=");
        builder.append(this.annualPremium);
        builder.append(", viewDocumentsURL=");
        builder.append(this.viewDocumentsUrl);
        builder.append(", coverageDetailsURL=");
        builder.append(this.coverageDetailsUrl);
        builder.append(", editPolicyURL=");
        builder.append(this.editPolicyUrl);
        builder.append(", lenders=");
        return builder.append(this.lenders).append(')').toString();
    }

    @Override
    public int hashCode() {
        // The hash is a 31-based polynomial: each step adds one field's hash (0 when null) to the
        // running total and multiplies by 31, in constructor order, and lenders is added last
        // without a multiplier; int overflow wraps silently.
        PolicyType type = this.policyType;
        int lendersHash = 0;
        int descriptionHash = (((type == null ? 0 : type.hashCode()) * 31) + java.util.Objects.hashCode(this.description)) * 31;
        String number = this.policyNumber;
        int policyNumberHash = (descriptionHash + (number == null ? 0 : number.hashCode())) * 31;
        String effective = this.effectiveDate;
        int effectiveDateHash = (policyNumberHash + (effective == null ? 0 : effective.hashCode())) * 31;
        String expiration = this.expirationDate;
        int expirationDateHash = (effectiveDateHash + (expiration == null ? 0 : expiration.hashCode())) * 31;
        String insureds = this.namedInsureds;
        int namedInsuredsHash = (expirationDateHash + (insureds == null ? 0 : insureds.hashCode())) * 31;
        String addressValue = this.address;
        int addressHash = (namedInsuredsHash + (addressValue == null ? 0 : addressValue.hashCode())) * 31;
        String premium = this.annualPremium;
        int annualPremiumHash = (addressHash + (premium == null ? 0 : premium.hashCode())) * 31;
        TargetedUrls documentsUrl = this.viewDocumentsUrl;
        int viewDocumentsHash = (annualPremiumHash + (documentsUrl == null ? 0 : documentsUrl.hashCode())) * 31;
        TargetedUrls coverageUrl = this.coverageDetailsUrl;
        int coverageDetailsHash = (viewDocumentsHash + (coverageUrl == null ? 0 : coverageUrl.hashCode())) * 31;
        TargetedUrls editUrl = this.editPolicyUrl;
        int editPolicyHash = (coverageDetailsHash + (editUrl == null ? 0 : editUrl.hashCode())) * 31;
        // Example: with every field null except description "" and lenders "a", every earlier step
        // stays 0 and the result is just "a".hashCode(), which is 97.
        String lendersValue = this.lenders;
        if (lendersValue != null) {
            lendersHash = lendersValue.hashCode();
        }
        return editPolicyHash + lendersHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertyPolicyDetails)) {
            return false;
        }
        PropertyPolicyDetails propertyPolicyDetails = (PropertyPolicyDetails) obj;
        // policyType is compared by identity with !=, and the other eleven fields with
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        if (this.policyType != propertyPolicyDetails.policyType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, propertyPolicyDetails.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policyNumber, propertyPolicyDetails.policyNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.effectiveDate, propertyPolicyDetails.effectiveDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expirationDate, propertyPolicyDetails.expirationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.namedInsureds, propertyPolicyDetails.namedInsureds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, propertyPolicyDetails.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.annualPremium, propertyPolicyDetails.annualPremium)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewDocumentsUrl, propertyPolicyDetails.viewDocumentsUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverageDetailsUrl, propertyPolicyDetails.coverageDetailsUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editPolicyUrl, propertyPolicyDetails.editPolicyUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lenders, propertyPolicyDetails.lenders)) {
            return false;
        }
        return true;
    }
}
