package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action2;
import app.graphql.queries.ResourceSummaryQuery.BillingSummary;
import app.payload.BillingMethod;
import app.payload.PaymentStatus;
import com.calnoto.type.PolicyType;
import i4.c_2$c;
import i4.c_2$d;
import i4.c_2$e;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes BillingSummary. RESPONSE_NAMES order fixes the case numbers in f, so the list
 * and the switch must change together.
 */
public final class PolicySummaryCardAdapter implements i4.a_2 {
    public static final PolicySummaryCardAdapter INSTANCE = new PolicySummaryCardAdapter();
    /**
     * Index 0 is "__typename" and index 13 is "paymentDate"; any other reader result falls through
     * to default and ends the object.
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "policyType", "paymentDueAmount", "bodyText", "paymentStatus", "billingMethodCode", "policyNumber", "policyEffectiveDate", "amount", "paymentDate"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        // Fields that are not checked at the end (action, headerTitle) may stay null; every other
        // field is required.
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
        Integer summaryPosition = null;
        Double amount = null;
        while (true) {
            switch (reader.d0(RESPONSE_NAMES)) {
                case 0:
                    // The __typename value goes into str and becomes the first constructor
                    // argument.
                    str = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 1:
                    summaryPosition = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
                    break;
                case 2:
                    action = (Action2) i4.c_2.b(i4.c_2.d(ButtonLinkAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 3:
                    onViewElementId = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 4:
                    // headerTitle uses the nullable string adapter and is not checked, so null is
                    // allowed.
                    headerTitle = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 5:
                    // Enums are read as raw strings and matched against each constant's
                    // getRawValue, not its Java name.
                    String rawValue = reader.nextString();
                    n3.f_2.d(rawValue);
                    Objects.requireNonNull(PolicyType.Companion);
                    PolicyType[] values = PolicyType.values();
                    int length = values.length;
                    int i10 = 0;
                    while (true) {
                        if (i10 >= length) {
                            // When the scan finds no match, the loop variable is reset to null, so
                            // the fallback below can tell "no match" from the last constant.
                            policyType = null;
                            break;
                        }
                        policyType = values[i10];
                        if (n3.f_2.b(policyType.getRawValue(), rawValue)) {
                            break;
                        }
                        i10++;
                    }
                    if (policyType == null) {
                        // An unrecognised raw value maps to UNKNOWN__ rather than failing. A newer
                        // server value therefore still parses.
                        policyType = PolicyType.UNKNOWN__;
                        break;
                    }
                    break;
                case 6:
                    paymentDueAmount = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 7:
                    bodyText = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 8:
                    // Same raw-string match as policyType, with UNKNOWN__ as the fallback.
                    String rawValue2 = reader.nextString();
                    n3.f_2.d(rawValue2);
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
                        if (n3.f_2.b(paymentStatus.getRawValue(), rawValue2)) {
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
                    // The JSON key is "billingMethodCode", but the result is stored as a
                    // BillingMethod using the same raw-string match.
                    String rawValue3 = reader.nextString();
                    n3.f_2.d(rawValue3);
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
                        if (n3.f_2.b(billingMethod.getRawValue(), rawValue3)) {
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
                    policyNumber = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 11:
                    policyEffectiveDate = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                case 12:
                    amount = (Double) ((c_2$c) i4.c_2.c).f(reader, customScalarAdapters);
                    break;
                case 13:
                    paymentDate = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                default:
                    // Reaching default means the object is finished. Each required field is
                    // checked here, and a missing one fails the whole parse.
                    n3.f_2.d(str);
                    n3.f_2.d(summaryPosition);
                    // summaryPosition and amount are unboxed only after their null checks, which
                    // avoids a bare NullPointerException.
                    int intValue = summaryPosition.intValue();
                    n3.f_2.d(onViewElementId);
                    n3.f_2.d(policyType);
                    n3.f_2.d(paymentDueAmount);
                    n3.f_2.d(bodyText);
                    n3.f_2.d(paymentStatus);
                    n3.f_2.d(billingMethod);
                    n3.f_2.d(policyNumber);
                    n3.f_2.d(policyEffectiveDate);
                    n3.f_2.d(amount);
                    double doubleValue = amount.doubleValue();
                    n3.f_2.d(paymentDate);
                    return new BillingSummary(str, intValue, action, onViewElementId, headerTitle, policyType, paymentDueAmount, bodyText, paymentStatus, billingMethod, policyNumber, policyEffectiveDate, doubleValue, paymentDate);
            }
        }
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES. Enum fields are written as their raw
     * values.
     */
    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        BillingSummary value = (BillingSummary) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("__typename");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.typename);
        writer.name("summaryPosition");
        ((c_2$d) i4.c_2.b).e(writer, customScalarAdapters, Integer.valueOf(value.summaryPosition));
        writer.name("action");
        i4.c_2.b(i4.c_2.d(ButtonLinkAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        i4.c_2.f.e(writer, customScalarAdapters, value.headerTitle);
        writer.name("policyType");
        writer.value(value.policyType.getRawValue());
        writer.name("paymentDueAmount");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.paymentDueAmount);
        writer.name("bodyText");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.bodyText);
        writer.name("paymentStatus");
        writer.value(value.paymentStatus.getRawValue());
        writer.name("billingMethodCode");
        // billingMethodCode is written under the key it was read from, so a read followed by a
        // write round-trips.
        writer.value(value.billingMethodCode.getRawValue());
        writer.name("policyNumber");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.policyNumber);
        writer.name("policyEffectiveDate");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.policyEffectiveDate);
        writer.name("amount");
        ((c_2$c) i4.c_2.c).e(writer, customScalarAdapters, Double.valueOf(value.amount));
        writer.name("paymentDate");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.paymentDate);
    }
}
