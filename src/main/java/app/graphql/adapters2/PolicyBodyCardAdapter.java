package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action7;
import app.graphql.queries.ResourceSummaryQuery.BillingTabOverviewSummary;
import i4.c_2$d;
import i4.c_2$e;

import java.util.List;

/**
 * Reads and writes BillingTabOverviewSummary. __typename, summaryPosition, onViewElementId and
 * bodyText are required; action and headerTitle may be null.
 */
public final class PolicyBodyCardAdapter implements i4.a_2 {
    public static final PolicyBodyCardAdapter INSTANCE = new PolicyBodyCardAdapter();
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Action7 action = null;
        String onViewElementId = null;
        String headerTitle = null;
        List bodyText = null;
        String str = null;
        Integer summaryPosition = null;
        while (true) {
            int selectName = reader.d0(RESPONSE_NAMES);
            if (selectName == 0) {
                str = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
            } else if (selectName == 1) {
                summaryPosition = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
            } else if (selectName == 2) {
                // action is an optional nested object parsed by TitledUrlAdapterFour.
                action = (Action7) i4.c_2.b(i4.c_2.d(TitledUrlAdapterFour.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            } else if (selectName == 3) {
                onViewElementId = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
            } else if (selectName == 4) {
                headerTitle = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName != 5) {
                // Any result outside 0..5 ends the object. Required fields are checked before the
                // summary is built.
                String str2 = str;
                n3.f_2.d(str2);
                Integer num = summaryPosition;
                n3.f_2.d(num);
                // summaryPosition is unboxed only after its null check.
                int intValue = num.intValue();
                n3.f_2.d(onViewElementId);
                n3.f_2.d(bodyText);
                return new BillingTabOverviewSummary(str2, intValue, action, onViewElementId, headerTitle, bodyText);
            } else {
                // bodyText is a non-null list of BodyText entries. The list itself must be
                // present, but it can be empty.
                bodyText = (List) i4.c_2.a(i4.c_2.d(TextFontAdapter2.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        BillingTabOverviewSummary value = (BillingTabOverviewSummary) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("__typename");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.typename);
        writer.name("summaryPosition");
        ((c_2$d) i4.c_2.b).e(writer, customScalarAdapters, Integer.valueOf(value.summaryPosition));
        writer.name("action");
        i4.c_2.b(i4.c_2.d(TitledUrlAdapterFour.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.action);
        writer.name("onViewElementId");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.onViewElementId);
        writer.name("headerTitle");
        i4.c_2.f.e(writer, customScalarAdapters, value.headerTitle);
        writer.name("bodyText");
        i4.c_2.a(i4.c_2.d(TextFontAdapter2.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.bodyText);
    }
}
