/*
 * Turns one policy ID card, which may be null, into display-ready properties for the ID card
 * detail screen. The constructor walks the card's nested objects null-safely and wraps each text
 * in an IdCardProperty. That property keeps the raw value, an empty-string fallback for display,
 * and a hidden flag for a missing value. Lists are joined one entry per line, and addresses are
 * formatted by formatAddress. The constructor also derives the loading and footer visibility and
 * maps eleven of the properties onto the numbered layout lines; every field is final and set once.
 */
package app.idcard2;

import com.calnoto.consumer.data.policyinformation.PoliciesData;

import java.util.List;

import app.spans.Visibility;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class IdCardDetailState {
    public final IdCardProperty personalInjuryCoverage;
    public final IdCardProperty excludedDrivers;
    public final IdCardProperty stateDisclosure;
    public final IdCardProperty additionalInformation;
    public final IdCardProperty driverNames;
    public final IdCardProperty insuranceCompanyName;
    public final IdCardProperty bodilyInjuryCoverage;
    public final IdCardProperty adotCode;
    public final IdCardProperty companyInsuranceCode;
    public final IdCardProperty issuerAddress;
    public final IdCardProperty issuerName;
    public final IdCardProperty issuerPhone;
    public final boolean isOfficialCard;
    public final Visibility loadingVisibility;
    public final IdCardProperty mailingAddress;
    public final IdCardProperty namedInsuredAddress;
    public final IdCardProperty namedInsureds;
    public final IdCardProperty policyNumber;
    public final IdCardProperty companyCode;
    public final IdCardProperty policyExpirationDate;
    public final IdCardProperty policyEffectiveDate;
    public final IdCardProperty lawMessage;
    public final IdCardProperty vehicleIdType;
    public final IdCardProperty vehicleMake;
    public final IdCardProperty vehicleModel;
    public final IdCardProperty vehicleVin;
    public final IdCardProperty vehicleYear;
    /**
     * These lines are aliases of properties set earlier, not copies: each line refers to the same
     * IdCardProperty object as its source field.
     */
    public final IdCardProperty firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine, seventhLine, eighthLine, ninthLine, tenthLine, eleventhLine;
    public final Visibility footerButtonVisibility;

    /**
     * Nothing from the card is cached, so getters such as getMetaData and getInsuredVehicle are
     * called again for each field that needs them.
     */
    public IdCardDetailState(PoliciesData.Policy.IdCard idCard, boolean isUserAuthenticated) {
        PoliciesData.Policy.IdCard.MetaData metaData;
        PoliciesData.Policy.IdCard.InsuredVehicle insuredVehicle;
        PoliciesData.Policy.IdCard.InsuredVehicle.VehicleIdType idType;
        PoliciesData.Policy.IdCard.IssuingCompany issuingCompany;
        PoliciesData.Policy.IdCard.NamedInsureds namedInsureds2;
        PoliciesData.Policy.IdCard.Address address;
        List<String> list;
        // Every property follows the same pattern: a null card, or any null intermediate object,
        // gives an IdCardProperty of null, which displays as "" and is flagged hidden.
        this.policyNumber = new IdCardProperty(idCard == null ? null : idCard.getPolicyNumber());
        this.policyEffectiveDate = new IdCardProperty(idCard == null ? null : idCard.getPolicyEffectiveDate());
        this.policyExpirationDate = new IdCardProperty(idCard == null ? null : idCard.getPolicyExpirationDate());
        // The card type is compared by reference to OFFICIAL, so a null card or a null type gives
        // false.
        this.isOfficialCard = (idCard == null ? null : idCard.getCardType()) == PoliciesData.Policy.IdCard.Type.OFFICIAL;
        this.companyInsuranceCode = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getCompanyInsuranceCode());
        this.insuranceCompanyName = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getInsuranceCompanyName());
        this.vehicleYear = new IdCardProperty((idCard == null || (insuredVehicle = idCard.getInsuredVehicle()) == null) ? null : insuredVehicle.getYear());
        this.vehicleMake = new IdCardProperty((idCard == null || (insuredVehicle = idCard.getInsuredVehicle()) == null) ? null : insuredVehicle.getMake());
        this.vehicleModel = new IdCardProperty((idCard == null || (insuredVehicle = idCard.getInsuredVehicle()) == null) ? null : insuredVehicle.getModel());
        // Stores the enum constant's name, not a display label.
        this.vehicleIdType = new IdCardProperty((idCard == null || (insuredVehicle = idCard.getInsuredVehicle()) == null || (idType = insuredVehicle.getIdType()) == null) ? null : idType.name());
        this.vehicleVin = new IdCardProperty((idCard == null || (insuredVehicle = idCard.getInsuredVehicle()) == null) ? null : insuredVehicle.getIdNumber());
        this.issuerName = new IdCardProperty((idCard == null || (issuingCompany = idCard.getIssuingCompany()) == null) ? null : issuingCompany.getIssuingCompanyName());
        // An address goes through formatAddress only when the address object exists; otherwise the
        // property is null and hidden.
        this.issuerAddress = new IdCardProperty((idCard == null || (issuingCompany = idCard.getIssuingCompany()) == null || (address = issuingCompany.getIssuingCompanyAddress()) == null) ? null : formatAddress(address));
        this.issuerPhone = new IdCardProperty((idCard == null || (issuingCompany = idCard.getIssuingCompany()) == null) ? null : issuingCompany.getIssuingCompanyPhoneNumber());
        String str;
        // Driver names are joined with the platform line separator, one name per line: ["A", "B"]
        // gives "A", the separator, then "B". An empty list gives "", which is not null, so the
        // property is not flagged hidden.
        if (idCard != null && (list = idCard.getRatedDrivers()) != null) {
            String lineSeparator = System.lineSeparator();
            Intrinsics.checkNotNullExpressionValue(lineSeparator, "lineSeparator()");
            str = String.join(lineSeparator, list);
        } else {
            str = null;
        }
        this.driverNames = new IdCardProperty(str);
        String str2;
        // Excluded drivers use the same join, so each name appears on its own line.
        if (idCard != null && (list = idCard.getExcludedDrivers()) != null) {
            String lineSeparator2 = System.lineSeparator();
            Intrinsics.checkNotNullExpressionValue(lineSeparator2, "lineSeparator()");
            str2 = String.join(lineSeparator2, list);
        } else {
            str2 = null;
        }
        this.excludedDrivers = new IdCardProperty(str2);
        String str3;
        // Named insureds need both the NamedInsureds object and its name list; if either is
        // missing, the property is null and hidden.
        if (idCard != null && (namedInsureds2 = idCard.getNamedInsureds()) != null && (list = namedInsureds2.getFullName()) != null) {
            String lineSeparator3 = System.lineSeparator();
            Intrinsics.checkNotNullExpressionValue(lineSeparator3, "lineSeparator()");
            str3 = String.join(lineSeparator3, list);
        } else {
            str3 = null;
        }
        this.namedInsureds = new IdCardProperty(str3);
        this.namedInsuredAddress = new IdCardProperty((idCard == null || (namedInsureds2 = idCard.getNamedInsureds()) == null || (address = namedInsureds2.getAddress()) == null) ? null : formatAddress(address));
        this.adotCode = new IdCardProperty(idCard == null ? null : idCard.getAdotCode());
        // The service office address from the metadata is shown as the mailing address.
        this.mailingAddress = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null || (address = metaData.getServiceOfficeAddress()) == null) ? null : formatAddress(address));
        this.lawMessage = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getLawMessage());
        this.stateDisclosure = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getStateDisclosure());
        // companyCode and companyInsuranceCode come from different metadata getters and are kept
        // as separate properties.
        this.companyCode = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getLibertyMutualCompanyCode());
        this.personalInjuryCoverage = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getPersonalInjuryAndPropertyDamageCoverage());
        this.bodilyInjuryCoverage = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getBodilyInjuryCoverage());
        this.additionalInformation = new IdCardProperty((idCard == null || (metaData = idCard.getMetaData()) == null) ? null : metaData.getAdditionalInformation());
        Visibility.Companion companion = Visibility.Companion;
        // Visible for an authenticated user, hidden otherwise.
        boolean z2 = !isUserAuthenticated;
        companion.fromHidden(z2);
        this.loadingVisibility = companion.fromHidden(z2);
        // The detail layout's eleven lines (IdCardDetailBinding2; lines 1, 4, 6, 7, 8 and 11 carry a
        // label): the card's parts the table sections (IdCardDetailsBuilder) do not show.
        this.firstLine = this.namedInsureds;
        this.secondLine = this.namedInsuredAddress;
        this.thirdLine = this.mailingAddress;
        this.fourthLine = this.driverNames;
        this.fifthLine = this.lawMessage;
        this.sixthLine = this.excludedDrivers;
        this.seventhLine = this.issuerPhone;
        this.eighthLine = this.issuerName;
        this.ninthLine = this.issuerAddress;
        this.tenthLine = this.stateDisclosure;
        this.eleventhLine = this.additionalInformation;
        // The footer button is flagged hidden only when there is no card at all, whichever fields
        // the card may lack.
        this.footerButtonVisibility = companion.fromHidden(idCard == null);
    }

    // Joins the address lines, then "city, " and the state (followed by a no-break space) with the zip code
    public final String formatAddress(PoliciesData.Policy.IdCard.Address address) {
        // Each address line gets a trailing newline only when it is non-null; an empty-string line
        // still adds a newline of its own.
        StringBuilder sb = new StringBuilder();
        String addressLine1 = address.getAddressLine1();
        String line1 = addressLine1 == null ? null : addressLine1 + "\n";
        StringBuilder append = sb.append(line1 == null ? "" : line1);
        String addressLine2 = address.getAddressLine2();
        String line2 = addressLine2 == null ? null : addressLine2 + "\n";
        StringBuilder append2 = append.append(line2 == null ? "" : line2);
        String addressLine3 = address.getAddressLine3();
        String line3 = addressLine3 == null ? null : addressLine3 + "\n";
        StringBuilder append3 = append2.append(line3 == null ? "" : line3);
        String city = address.getCity();
        String cityPart = city == null ? null : city + ", ";
        StringBuilder append4 = append3.append(cityPart == null ? "" : cityPart);
        String state = address.getState();
        // With line "L1", city "C", state "S" and zip "Z", the result is "L1", a newline, then "C,
        // S", a no-break space and "Z". A null zip still leaves the no-break space after the
        // state, and all parts null give "".
        String statePart = state == null ? null : state + "\u00a0";
        StringBuilder append5 = append4.append(statePart == null ? "" : statePart);
        String zipCode = address.getZipCode();
        return append5.append(zipCode != null ? zipCode : "").toString();
    }

    /**
     * Wraps one optional text for binding. receivedText and value keep the raw string, including
     * null, while displayText and text are never null.
     */
    public static final class IdCardProperty {
        public final String displayText;
        public final String receivedText;
        public final String value;
        public final String text;
        public final Visibility visibility;

        public IdCardProperty(String str) {
            this.receivedText = str;
            this.value = str;
            this.displayText = str == null ? "" : str;
            this.text = this.displayText;
            // Flagged hidden exactly when the raw text is null; an empty string stays visible.
            this.visibility = Visibility.Companion.fromHidden(str == null);
        }

        /**
         * Equality and hashing use receivedText only; the other fields are all derived from that
         * same string.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdCardProperty)) {
                return false;
            }
            return Intrinsics.areEqual(this.receivedText, ((IdCardProperty) obj).receivedText);
        }

        public int hashCode() {
            String str = this.receivedText;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public String toString() {
            return new StringBuilder("IdCardProperty(receivedText=").append(this.receivedText).append(')').toString();
        }
    }
}
