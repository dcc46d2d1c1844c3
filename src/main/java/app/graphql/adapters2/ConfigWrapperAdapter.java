package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.ConfigQuery;

import java.util.List;

public final class ConfigWrapperAdapter implements a_2 {
    public static final ConfigWrapperAdapter INSTANCE = new ConfigWrapperAdapter();
    /**
     * The single root field; its index 0 drives the loop in f.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.q("config");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((ConfigQuery.Data) data, "value");
        jsonWriter.name("config");
        c_2.b(c_2.d(AppConfigAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, ((ConfigQuery.Data) data).config);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        ConfigQuery.Config config = null;
        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            // Repeated config keys overwrite; the last value read wins.
            if (selectName == 0) {
                config = (ConfigQuery.Config) c_2.b(c_2.d(AppConfigAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
            } else {
                // config may be null, since no required check is made here.
                return new ConfigQuery.Data(config);
            }
        }
    }
}
