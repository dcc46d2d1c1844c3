package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.PoliciesSummary;
import app.graphql.queries.PoliciesSummaryQuery.Data;

import java.util.List;

/**
 * Reads and writes the top-level Data for the policies summary. policiesSummary is optional.
 */
public final class PoliciesSummaryAdapter implements i4.a_2 {
    public static final PoliciesSummaryAdapter INSTANCE = new PoliciesSummaryAdapter();
    public static final List<String> RESPONSE_NAMES = qh.e_2.q("policiesSummary");

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        PoliciesSummary policiesSummary = null;
        // A reader result other than 0 ends the object; if the key is absent, Data holds null.
        while (reader.d0(RESPONSE_NAMES) == 0) {
            // The nested object is parsed by PolicyInfoAdapter.
            policiesSummary = (PoliciesSummary) i4.c_2.b(i4.c_2.d(PolicyInfoAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
        }
        return new Data(policiesSummary);
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        Data value = (Data) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("policiesSummary");
        i4.c_2.b(i4.c_2.d(PolicyInfoAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.policiesSummary);
    }
}
