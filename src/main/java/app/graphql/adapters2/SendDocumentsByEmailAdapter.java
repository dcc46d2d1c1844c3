package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.SendDocumentsByEmailQuery;

import java.util.List;

public final class SendDocumentsByEmailAdapter implements a_2 {
    public static final SendDocumentsByEmailAdapter INSTANCE = new SendDocumentsByEmailAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("sendDocumentsByEmail");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((SendDocumentsByEmailQuery.SendDocumentsData) data, "value");
        jsonWriter.name("sendDocumentsByEmail");
        c_2.b(c_2.d(SuccessIndicatorAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((SendDocumentsByEmailQuery.SendDocumentsData) data).sendDocumentsByEmail);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        SendDocumentsByEmailQuery.SendDocumentsResult data = null;
        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            if (selectName == 0) {
                data = (SendDocumentsByEmailQuery.SendDocumentsResult) c_2.b(c_2.d(SuccessIndicatorAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            } else {
                return new SendDocumentsByEmailQuery.SendDocumentsData(data);
            }
        }
    }
}
