package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.SendDocumentsByEmailQuery;

import java.util.List;

public final class SuccessIndicatorAdapter implements a_2 {
    public static final SuccessIndicatorAdapter INSTANCE = new SuccessIndicatorAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("successIndicator");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((SendDocumentsByEmailQuery.SendDocumentsResult) data, "value");
        jsonWriter.name("successIndicator");
        c_2.h.e(jsonWriter, customScalarAdapters, ((SendDocumentsByEmailQuery.SendDocumentsResult) data).successIndicator);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Boolean successIndicator = null;
        // The loop stops at the first result other than 0, so a repeated key overwrites the
        // earlier value.
        while (reader.d0(FIELD_NAMES) == 0) {
            successIndicator = c_2.h.f(reader, customScalarAdapters);
        }
        return new SendDocumentsByEmailQuery.SendDocumentsResult(successIndicator);
    }
}
