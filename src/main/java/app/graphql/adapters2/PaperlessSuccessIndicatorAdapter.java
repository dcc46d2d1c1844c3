package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;

import java.util.List;

public final class PaperlessSuccessIndicatorAdapter implements a_2 {
    public static final PaperlessSuccessIndicatorAdapter INSTANCE = new PaperlessSuccessIndicatorAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("successIndicator");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) data, "value");
        jsonWriter.name("successIndicator");
        c_2.h.e(jsonWriter, customScalarAdapters, ((UpdatePaperlessPreferenceQuery.UpdatePaperlessResult) data).successIndicator);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Boolean successIndicator = null;
        // Loops while d0 returns 0, so any other key or the end of the object stops reading.
        while (reader.d0(FIELD_NAMES) == 0) {
            successIndicator = c_2.h.f(reader, customScalarAdapters);
        }
        // Null successIndicator is allowed; the constructor gets whatever was read.
        return new UpdatePaperlessPreferenceQuery.UpdatePaperlessResult(successIndicator);
    }
}
