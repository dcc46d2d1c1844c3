package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.RegisterPushQuery;

import java.util.List;

public final class RegisterPushAdapter implements a_2 {
    public static final RegisterPushAdapter INSTANCE = new RegisterPushAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("registerPush");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((RegisterPushQuery.RegisterPushData) data, "value");
        jsonWriter.name("registerPush");
        c_2.b(c_2.d(SuccessResponseAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((RegisterPushQuery.RegisterPushData) data).registerPush);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        // Stays null unless the registerPush key is selected.
        RegisterPushQuery.RegisterPushResult data = null;
        while (true) {
            // d0 returns 0 for registerPush and anything else to stop.
            int selectName = reader.d0(FIELD_NAMES);
            if (selectName == 0) {
                data = (RegisterPushQuery.RegisterPushResult) c_2.b(c_2.d(SuccessResponseAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            } else {
                // Wraps the last value read, or null if the key never appeared.
                return new RegisterPushQuery.RegisterPushData(data);
            }
        }
    }
}
