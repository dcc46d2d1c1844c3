package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;

import java.util.List;

public final class UpdatePaperlessPreferenceAdapter implements a_2 {
    public static final UpdatePaperlessPreferenceAdapter INSTANCE = new UpdatePaperlessPreferenceAdapter();
    /**
     * The single top-level field of the mutation result.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.q("updatePaperlessPreference");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((UpdatePaperlessPreferenceQuery.UpdatePaperlessData) data, "value");
        jsonWriter.name("updatePaperlessPreference");
        c_2.b(c_2.d(PaperlessSuccessIndicatorAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((UpdatePaperlessPreferenceQuery.UpdatePaperlessData) data).updatePaperlessPreference);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        UpdatePaperlessPreferenceQuery.UpdatePaperlessResult data = null;
        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            // Index 0 reads the nested result; the first result other than 0 returns the wrapper.
            if (selectName == 0) {
                data = (UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) c_2.b(c_2.d(PaperlessSuccessIndicatorAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            } else {
                // data is null if the key never appeared; no required check is made.
                return new UpdatePaperlessPreferenceQuery.UpdatePaperlessData(data);
            }
        }
    }
}
