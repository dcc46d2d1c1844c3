/*
 * Defines one GraphQL query that fetches a single policy's details by policy number, together with
 * the value types its response is parsed into. The Apollo runtime builds the request from
 * document(), name() and id(), calls serializeVariables() to write the single policyNumber
 * variable, and uses the adapter from adapter() to turn the response JSON into a PolicyDetailsData
 * holding one PolicyDetails. PolicyDetails nests a PolicyAddress and two groups, AutoPolicyFields
 * and PropertyPolicyFields, that mirror the two inline fragments in the query text. Each class has
 * final fields and compares and hashes by all of them, so instances with equal contents are
 * interchangeable.
 */
package app.graphql.queries;

import app.graphql.adapters2.PolicyDetailsAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Apollo's Query contract for the PolicyDetails operation; the query object's identity
 * is its policyNumber alone, so two queries for the same number compare equal and hash alike.
 */
public final class PolicyDetailsQuery implements Query<PolicyDetailsQuery.PolicyDetailsData> {
    /**
     * The only variable of the operation; the constructor rejects null, and serializeVariables
     * writes it as the non-null String that the text declares with $policyNumber: String!.
     */
    public final String policyNumber;

    /**
     * Root of the parsed response, wrapping whatever the policyDetails field returned; it is built
     * by the adapter from adapter(), not by callers.
     */
    public static final class PolicyDetailsData implements Query.Data {
        public final PolicyDetails policyDetails;

        public PolicyDetailsData(PolicyDetails policyDetails) {
            this.policyDetails = policyDetails;
        }

        public String toString() {
            // Prints as Data(...) rather than PolicyDetailsData(...), so search logs for that
            // label.
            StringBuilder append = new StringBuilder().append("Data(policyDetails=");
            return append.append(policyDetails).append(')').toString();
        }

        public int hashCode() {
            PolicyDetails policyDetails = this.policyDetails;
            // A null policyDetails hashes to 0, matching equals, which treats two nulls as equal
            // through Intrinsics.areEqual.
            return policyDetails == null ? 0 : policyDetails.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PolicyDetailsQuery.PolicyDetailsData)) {
                    return false;
                } else if (!Intrinsics.areEqual(policyDetails, ((PolicyDetailsQuery.PolicyDetailsData)other).policyDetails)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Fields selected only by the inline fragment on AutoPolicy; toString labels this class
     * OnAutoPolicy.
     */
    public static final class AutoPolicyFields {
        public final List<String> drivers;
        public final List<String> vehicles;

        public AutoPolicyFields(List<String> drivers, List<String> vehicles) {
            this.drivers = drivers;
            this.vehicles = vehicles;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("OnAutoPolicy(drivers=").append(drivers).append(", vehicles=");
            return append.append(vehicles).append(')').toString();
        }

        public int hashCode() {
            // Standard 31-multiplier combine with null counting as 0; for example, lists hashing
            // to 3 and 5 give 3 * 31 + 5 = 98.
            int hash = (this.drivers == null ? 0 : this.drivers.hashCode()) * 31;
            hash += this.vehicles != null ? this.vehicles.hashCode() : 0;
            return hash;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PolicyDetailsQuery.AutoPolicyFields)) {
                    return false;
                } else if (!Intrinsics.areEqual(drivers, ((PolicyDetailsQuery.AutoPolicyFields)other).drivers)) {
                    return false;
                } else if (!Intrinsics.areEqual(vehicles, ((PolicyDetailsQuery.AutoPolicyFields)other).vehicles)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Fields selected only by the inline fragment on PropertyPolicy, printed as OnPropertyPolicy.
     */
    public static final class PropertyPolicyFields {
        public final List<String> lenders;

        public PropertyPolicyFields(List<String> lenders) {
            this.lenders = lenders;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("OnPropertyPolicy(lenders=");
            return append.append(lenders).append(')').toString();
        }

        public int hashCode() {
            // Null lenders hash to 0 so that hashCode agrees with equals on the null case.
            if (this.lenders != null) {
                return this.lenders.hashCode();
            }
            return 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PolicyDetailsQuery.PropertyPolicyFields)) {
                    return false;
                } else if (!Intrinsics.areEqual(lenders, ((PolicyDetailsQuery.PropertyPolicyFields)other).lenders)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * One policy as returned by the policyDetails field; __typename is the only field the
     * constructor requires to be non-null, and onAutoPolicy and onPropertyPolicy hold the fields
     * selected by the two inline fragments.
     */
    public static final class PolicyDetails {
        public final String __typename;
        public final PolicyAddress address;
        public final String annualPremium;
        public final String description;
        public final String effectiveDate;
        public final String expirationDate;
        public final AutoPolicyFields onAutoPolicy;
        public final PropertyPolicyFields onPropertyPolicy;
        public final String number;
        public final List<String> namedInsureds;
        public final TargetedUrls coverageDetailsUrl;
        public final TargetedUrls editPolicyUrl;
        public final TargetedUrls viewDocumentsUrl;
        public final PolicyType policyType;

        /**
         * Parameters follow the query's selection order, which differs from the field declaration
         * order above, and many share the type String or TargetedUrls, so swapped arguments still
         * compile.
         */
        public PolicyDetails(String __typename, PolicyType policyType, String description, String number, String effectiveDate, String expirationDate, List<String> namedInsureds, PolicyAddress address, String annualPremium, TargetedUrls viewDocumentsUrl, TargetedUrls coverageDetailsUrl, TargetedUrls editPolicyUrl, AutoPolicyFields onAutoPolicy, PropertyPolicyFields onPropertyPolicy) {
            Intrinsics.checkNotNullParameter(__typename, "__typename");
            this.__typename = __typename;
            this.policyType = policyType;
            this.description = description;
            this.number = number;
            this.effectiveDate = effectiveDate;
            this.expirationDate = expirationDate;
            this.namedInsureds = namedInsureds;
            this.address = address;
            this.annualPremium = annualPremium;
            this.viewDocumentsUrl = viewDocumentsUrl;
            this.coverageDetailsUrl = coverageDetailsUrl;
            this.editPolicyUrl = editPolicyUrl;
            this.onAutoPolicy = onAutoPolicy;
            this.onPropertyPolicy = onPropertyPolicy;
        }

        public String toString() {
            // The three URL fields are labelled viewDocumentsURL, coverageDetailsURL and
            // editPolicyURL, as the query text spells them, not as the Java fields are named.
            StringBuilder append = new StringBuilder().append("PolicyDetails(__typename=").append(__typename).append(", policyType=").append(policyType).append(", description=").append(description).append(", number=").append(number).append(", effectiveDate=");
            append.append(effectiveDate).append(", expirationDate=").append(expirationDate).append(", namedInsureds=").append(namedInsureds).append(", address=").append(address).append(", annualPremium=").append(annualPremium);
            append.append(", viewDocumentsURL=").append(viewDocumentsUrl).append(", coverageDetailsURL=").append(coverageDetailsUrl);
            append.append(", editPolicyURL=").append(editPolicyUrl).append(", onAutoPolicy=").append(onAutoPolicy).append(", onPropertyPolicy=").append(onPropertyPolicy);
            return append.append(')').toString();
        }

        public int hashCode() {
            // Covers the same 14 fields that equals compares, so equal objects get equal hashes;
            // each step multiplies by 31 and wraps silently on int overflow.
            int hash = __typename.hashCode() * 31;
            hash = (hash + (policyType == null ? 0 : policyType.hashCode())) * 31;
            hash = (hash + description.hashCode()) * 31;
            hash = (hash + (number == null ? 0 : number.hashCode())) * 31;
            hash = (hash + (effectiveDate == null ? 0 : effectiveDate.hashCode())) * 31;
            hash = (hash + (expirationDate == null ? 0 : expirationDate.hashCode())) * 31;
            hash = (hash + (namedInsureds == null ? 0 : namedInsureds.hashCode())) * 31;
            hash = (hash + (address == null ? 0 : address.hashCode())) * 31;
            hash = (hash + (annualPremium == null ? 0 : annualPremium.hashCode())) * 31;
            hash = (hash + viewDocumentsUrl.hashCode()) * 31;
            hash = (hash + coverageDetailsUrl.hashCode()) * 31;
            hash = (hash + editPolicyUrl.hashCode()) * 31;
            hash = (hash + (onAutoPolicy == null ? 0 : onAutoPolicy.hashCode())) * 31;
            return hash + (onPropertyPolicy == null ? 0 : onPropertyPolicy.hashCode());
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PolicyDetailsQuery.PolicyDetails)) {
                    return false;
                } else if (!Intrinsics.areEqual(__typename, ((PolicyDetailsQuery.PolicyDetails)other).__typename)) {
                    return false;
                } else if (policyType != ((PolicyDetailsQuery.PolicyDetails)other).policyType) {
                    return false;
                } else if (!Intrinsics.areEqual(description, ((PolicyDetailsQuery.PolicyDetails)other).description)) {
                    return false;
                } else if (!Intrinsics.areEqual(number, ((PolicyDetailsQuery.PolicyDetails)other).number)) {
                    return false;
                } else if (!Intrinsics.areEqual(effectiveDate, ((PolicyDetailsQuery.PolicyDetails)other).effectiveDate)) {
                    return false;
                } else if (!Intrinsics.areEqual(expirationDate, ((PolicyDetailsQuery.PolicyDetails)other).expirationDate)) {
                    return false;
                } else if (!Intrinsics.areEqual(namedInsureds, ((PolicyDetailsQuery.PolicyDetails)other).namedInsureds)) {
                    return false;
                } else if (!Intrinsics.areEqual(address, ((PolicyDetailsQuery.PolicyDetails)other).address)) {
                    return false;
                } else if (!Intrinsics.areEqual(annualPremium, ((PolicyDetailsQuery.PolicyDetails)other).annualPremium)) {
                    return false;
                } else if (!Intrinsics.areEqual(viewDocumentsUrl, ((PolicyDetailsQuery.PolicyDetails)other).viewDocumentsUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(coverageDetailsUrl, ((PolicyDetailsQuery.PolicyDetails)other).coverageDetailsUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(editPolicyUrl, ((PolicyDetailsQuery.PolicyDetails)other).editPolicyUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(onAutoPolicy, ((PolicyDetailsQuery.PolicyDetails)other).onAutoPolicy)) {
                    return false;
                } else if (!Intrinsics.areEqual(onPropertyPolicy, ((PolicyDetailsQuery.PolicyDetails)other).onPropertyPolicy)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Address selected by the address sub-selection; none of the six fields is checked for null,
     * and each is compared one by one.
     */
    public static final class PolicyAddress {
        public final String addressLine1;
        public final String addressLine2;
        public final String addressLine3;
        public final String city;
        public final String state;
        public final String zipCode;

        public PolicyAddress(String addressLine1, String addressLine2, String addressLine3, String city, String state, String zipCode) {
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.addressLine3 = addressLine3;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("Address(addressLine1=").append(addressLine1).append(", addressLine2=").append(addressLine2).append(", addressLine3=").append(addressLine3).append(", city=");
            append.append(city).append(", state=").append(state).append(", zipCode=");
            return append.append(zipCode).append(')').toString();
        }

        public int hashCode() {
            // Earlier fields get more multiplications: an address with only addressLine1 = "A" set
            // hashes to 65 * 31^5 = 1860894815, while one with only zipCode = "1" hashes to 49.
            int hash = (this.addressLine1 == null ? 0 : this.addressLine1.hashCode()) * 31;
            hash = (hash + (this.addressLine2 == null ? 0 : this.addressLine2.hashCode())) * 31;
            hash = (hash + (this.addressLine3 == null ? 0 : this.addressLine3.hashCode())) * 31;
            hash = (hash + (this.city == null ? 0 : this.city.hashCode())) * 31;
            hash = (hash + (this.state == null ? 0 : this.state.hashCode())) * 31;
            hash += this.zipCode != null ? this.zipCode.hashCode() : 0;
            return hash;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PolicyDetailsQuery.PolicyAddress)) {
                    return false;
                } else if (!Intrinsics.areEqual(addressLine1, ((PolicyDetailsQuery.PolicyAddress)other).addressLine1)) {
                    return false;
                } else if (!Intrinsics.areEqual(addressLine2, ((PolicyDetailsQuery.PolicyAddress)other).addressLine2)) {
                    return false;
                } else if (!Intrinsics.areEqual(addressLine3, ((PolicyDetailsQuery.PolicyAddress)other).addressLine3)) {
                    return false;
                } else if (!Intrinsics.areEqual(city, ((PolicyDetailsQuery.PolicyAddress)other).city)) {
                    return false;
                } else if (!Intrinsics.areEqual(state, ((PolicyDetailsQuery.PolicyAddress)other).state)) {
                    return false;
                } else if (!Intrinsics.areEqual(zipCode, ((PolicyDetailsQuery.PolicyAddress)other).zipCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Rejects a null policy number up front, since hashCode and serializeVariables read it without
     * their own check.
     */
    public PolicyDetailsQuery(String policyNumber) {
        Intrinsics.checkNotNullParameter(policyNumber, "policyNumber");
        this.policyNumber = policyNumber;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("PolicyDetailsQuery(policyNumber=");
        return append.append(policyNumber).append(')').toString();
    }

    public int hashCode() {
        // Delegates to the string hash, so for example a policy number "A" gives 65.
        return this.policyNumber.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof PolicyDetailsQuery)) {
                return false;
            } else if (!Intrinsics.areEqual(policyNumber, ((PolicyDetailsQuery)other).policyNumber)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Fixed id that Apollo uses to identify this operation, for example when sending persisted
     * queries instead of the full text from document().
     */
    @Override
    public String id() {
        return "2b520af650c291548193f427d6336702970e14dfb3a4ec5cee34facfb73a00ea";
    }

    @Override
    public Adapter<PolicyDetailsData> adapter() {
        // Wraps the generated PolicyDetailsAdapter; the false argument tells ObjectAdapter not to
        // buffer the JSON object before reading it.
        return new ObjectAdapter<>(PolicyDetailsAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        // The operation sent to the server: its variable name must match the key written in
        // serializeVariables, and its selection set decides which JSON keys the response adapter
        // sees, including the __typename that PolicyDetails requires.
        return "query PolicyDetails($policyNumber: String!) { policyDetails(policyNumber: $policyNumber) { __typename policyType description number effectiveDate expirationDate namedInsureds address { addressLine1 addressLine2 addressLine3 city state zipCode } annualPremium viewDocumentsURL coverageDetailsURL editPolicyURL ... on AutoPolicy { drivers vehicles } ... on PropertyPolicy { lenders } } }";
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        // Matches the operation name declared in the text from document().
        return "PolicyDetails";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only the name/value pair is written here; the enclosing variables object is opened and
        // closed by the Apollo caller, and StringAdapter writes policyNumber as a plain JSON
        // string.
        writer.name("policyNumber");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String policyNumberValue = policyNumber;
        stringAdapter.toJson(writer, customScalarAdapters, policyNumberValue);
    }
}
