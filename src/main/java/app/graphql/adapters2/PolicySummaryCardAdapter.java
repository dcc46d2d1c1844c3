/*
 * Decodes a billing summary card of the resource summary response into a BillingSummary and
 * encodes it back. fromJson collects fourteen fields in any order. It turns the three enum fields,
 * policyType, paymentStatus and billingMethodCode, from raw strings into constants by a linear
 * search over each enum. Every field except action and headerTitle is required before the object
 * is built. toJson writes the fields in RESPONSE_NAMES order and emits each enum through its raw
 * value, while the optional action object goes through ButtonLinkAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action2;
import app.graphql.queries.ResourceSummaryQuery.BillingSummary;
import app.payload.BillingMethod;
import app.payload.PaymentStatus;
import com.calnoto.type.PolicyType;




import java.util.List;
import java.util.Objects;

public final class PolicySummaryCardAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final PolicySummaryCardAdapter INSTANCE = new PolicySummaryCardAdapter();
    /**
     * The positions here are the switch cases in fromJson. The JSON name billingMethodCode at
     * index 9 fills the local billingMethod and the field billingMethodCode.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "policyType", "paymentDueAmount", "bodyText", "paymentStatus", "billingMethodCode", "policyNumber", "policyEffectiveDate", "amount", "paymentDate"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Action2 action = null;
        String onViewElementId = null;
        PolicyType policyType = null;
        String paymentDueAmount = null;
        String bodyText = null;
        PaymentStatus paymentStatus = null;
        String headerTitle = null;
        String str = null;
        BillingMethod billingMethod = null;
        String policyNumber = null;
        String policyEffectiveDate = null;
        String paymentDate = null;
        // Numeric fields are kept boxed so that null can mean "not yet seen"; they are unboxed
        // only after the final checks.
        Integer summaryPosition = null;
        Double amount = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    str = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    action = (Action2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ButtonLinkAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    headerTitle = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // The enum value is read directly as a string with no nullable wrapper, so a
                    // JSON null for policyType throws instead of yielding null.
                    String rawValue = reader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue);
                    // This is only a non-null check on the companion object; the lookup itself
                    // uses values() below.
                    Objects.requireNonNull(PolicyType.Companion);
                    // The linear search compares each constant's raw value with the string and
                    // stops at the first match, leaving policyType as that constant. If none
                    // matches, the loop runs past the last constant and sets policyType to null.
                    PolicyType[] values = PolicyType.values();
                    int length = values.length;
                    int i10 = 0;
                    while (true) {
                        if (i10 >= length) {
                            policyType = null;
                            break;
                        }
                        policyType = values[i10];
                        if (kotlin.jvm.internal.Intrinsics.areEqual(policyType.getRawValue(), rawValue)) {
                            break;
                        }
                        i10++;
                    }
                    // An unmatched string never fails. A server value not among the known raw
                    // values ends the search with null and is replaced by UNKNOWN__. New server
                    // values therefore decode without error, but the original string is not kept.
                    if (policyType == null) {
                        policyType = PolicyType.UNKNOWN__;
                        break;
                    }
                    break;
                case 6:
                    // paymentDueAmount is a required string, not a number, so it passes through
                    // exactly as received.
                    paymentDueAmount = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    bodyText = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // The same raw-value search as for policyType runs over PaymentStatus, again
                    // falling back to UNKNOWN__ when nothing matches.
                    String rawValue2 = reader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue2);
                    Objects.requireNonNull(PaymentStatus.Companion);
                    PaymentStatus[] values2 = PaymentStatus.values();
                    int length2 = values2.length;
                    int i11 = 0;
                    while (true) {
                        if (i11 >= length2) {
                            paymentStatus = null;
                            break;
                        }
                        paymentStatus = values2[i11];
                        if (kotlin.jvm.internal.Intrinsics.areEqual(paymentStatus.getRawValue(), rawValue2)) {
                            break;
                        }
                        i11++;
                    }
                    if (paymentStatus == null) {
                        paymentStatus = PaymentStatus.UNKNOWN__;
                        break;
                    }
                    break;
                case 9:
                    // The billingMethodCode field is resolved the same way into a BillingMethod,
                    // with UNKNOWN__ as the fallback.
                    String rawValue3 = reader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue3);
                    Objects.requireNonNull(BillingMethod.Companion);
                    BillingMethod[] values3 = BillingMethod.values();
                    int length3 = values3.length;
                    int i12 = 0;
                    while (true) {
                        if (i12 >= length3) {
                            billingMethod = null;
                            break;
                        }
                        billingMethod = values3[i12];
                        if (kotlin.jvm.internal.Intrinsics.areEqual(billingMethod.getRawValue(), rawValue3)) {
                            break;
                        }
                        i12++;
                    }
                    if (billingMethod == null) {
                        billingMethod = BillingMethod.UNKNOWN__;
                        break;
                    }
                    break;
                case 10:
                    policyNumber = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    policyEffectiveDate = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    // amount is decoded as a double, so a JSON integer such as 25 becomes 25.0.
                    amount = com.apollographql.apollo3.api.Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    paymentDate = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Reached when selectName reports no further listed name. Twelve of the fourteen
                // fields are checked in constructor order, and the first missing one throws a
                // NullPointerException; action and headerTitle may stay null. Because unmatched
                // enum strings were already replaced by UNKNOWN__, the enum checks fail only when
                // the key was absent altogether.
                default:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(summaryPosition);
                    int intValue = summaryPosition.intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(onViewElementId);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(policyType);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentDueAmount);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bodyText);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentStatus);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(billingMethod);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(policyNumber);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(policyEffectiveDate);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(amount);
                    double doubleValue = amount.doubleValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentDate);
                    // Arguments follow RESPONSE_NAMES order, with summaryPosition and amount
                    // passed as the unboxed int and double.
                    return new BillingSummary(str, intValue, action, onViewElementId, headerTitle, policyType, paymentDueAmount, bodyText, paymentStatus, billingMethod, policyNumber, policyEffectiveDate, doubleValue, paymentDate);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        BillingSummary value = (BillingSummary) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.typename);
        writer.name("summaryPosition");
        (com.apollographql.apollo3.api.Adapters.IntAdapter).toJson(writer, customScalarAdapters, Integer.valueOf(value.summaryPosition));
        writer.name("action");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ButtonLinkAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
        writer.name("policyType");
        // Enums are written with writer.value of their raw value instead of through an adapter. A
        // constant that came from the UNKNOWN__ fallback writes UNKNOWN__'s own raw value, not the
        // string originally received.
        writer.value(value.policyType.getRawValue());
        writer.name("paymentDueAmount");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.paymentDueAmount);
        writer.name("bodyText");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.bodyText);
        writer.name("paymentStatus");
        writer.value(value.paymentStatus.getRawValue());
        writer.name("billingMethodCode");
        // Written under the name billingMethodCode, matching index 9 of RESPONSE_NAMES, so
        // fromJson can read it back.
        writer.value(value.billingMethodCode.getRawValue());
        writer.name("policyNumber");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.policyNumber);
        writer.name("policyEffectiveDate");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.policyEffectiveDate);
        // The primitive amount is boxed for DoubleAdapter and cannot be null.
        writer.name("amount");
        (com.apollographql.apollo3.api.Adapters.DoubleAdapter).toJson(writer, customScalarAdapters, Double.valueOf(value.amount));
        writer.name("paymentDate");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.paymentDate);
    }
}
