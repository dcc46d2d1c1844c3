package app.graphql.adapter;

import i4.c_2$c;
import i4.c_2$d;
import i4.c_2$e;

import java.util.List;

/**
 * Reads and writes PolicyItem; every field is required except status.
 */
public final class PolicyItemAdapter implements i4.a_2<PolicyItem> {
    public static final PolicyItemAdapter INSTANCE = new PolicyItemAdapter();
    /**
     * Indices 0..6 follow this order; the switch cases and writer order depend on it.
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"accountId", "id", "impactedPremium", "priorIds",
            "ratingState", "status", "termLength"});

    @Override
    public PolicyItem f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String accountId = null;
        String id = null;
        Double impactedPremium = null;
        List priorIds = null;
        String ratingState = null;
        String status = null;
        Integer termLength = null;
        while (true) {
            switch (reader.d0(RESPONSE_NAMES)) {
                case 0:
                    accountId = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    continue;
                case 1:
                    id = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    continue;
                case 2:
                    impactedPremium = (Double) ((c_2$c) i4.c_2.c).f(reader, customScalarAdapters);
                    continue;
                case 3:
                    // The list and its string elements are both required, because no nullable
                    // wrapper is used.
                    priorIds = (List) i4.c_2.a(i4.c_2.a).f(reader, customScalarAdapters);
                    continue;
                case 4:
                    ratingState = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    continue;
                case 5:
                    // Status uses the nullable string adapter, so it is the only field that is not
                    // checked before construction.
                    status = i4.c_2.f.f(reader, customScalarAdapters);
                    continue;
                case 6:
                    termLength = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
                    continue;
                default:
                    // Required fields are checked before unboxing, so an absent impactedPremium or
                    // termLength fails here instead of during unboxing.
                    n3.f_2.d(accountId);
                    n3.f_2.d(id);
                    n3.f_2.d(impactedPremium);
                    double doubleValue = impactedPremium;
                    n3.f_2.d(priorIds);
                    n3.f_2.d(ratingState);
                    n3.f_2.d(termLength);
                    return new PolicyItem(accountId, id, doubleValue, priorIds, ratingState, status, termLength.intValue());
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, PolicyItem value) {
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("accountId");
        i4.a_2 stringAdapter = (c_2$e) i4.c_2.a;
        stringAdapter.e(writer, customScalarAdapters, value.accountId);
        writer.name("id");
        stringAdapter.e(writer, customScalarAdapters, value.id);
        writer.name("impactedPremium");
        ((c_2$c) i4.c_2.c).e(writer, customScalarAdapters, Double.valueOf(value.impactedPremium));
        writer.name("priorIds");
        i4.c_2.a(i4.c_2.a).e(writer, customScalarAdapters, value.priorIds);
        writer.name("ratingState");
        stringAdapter.e(writer, customScalarAdapters, value.ratingState);
        writer.name("status");
        i4.c_2.f.e(writer, customScalarAdapters, value.status);
        writer.name("termLength");
        ((c_2$d) i4.c_2.b).e(writer, customScalarAdapters, Integer.valueOf(value.termLength));
    }
}
