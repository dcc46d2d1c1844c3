package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.ConfigQuery;

import java.util.List;

public final class GliaConfigAdapter implements a_2 {
    public static final GliaConfigAdapter INSTANCE = new GliaConfigAdapter();
    /**
     * Order fixes the index branches in f: key 0, secret 1, siteId 2, queueId 3.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
            "key",
            "secret",
            "siteId",
            "queueId"});

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((ConfigQuery.GliaConfig2) data, "value");
        jsonWriter.name("key");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).key);
        jsonWriter.name("secret");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).secret);
        jsonWriter.name("siteId");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).siteId);
        jsonWriter.name("queueId");
        c_2.a.e(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).queueId);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String key = null;
        String secret = null;
        String siteId = null;
        String queueId = null;

        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            if (selectName == 0) {
                key = c_2.a.f(reader, customScalarAdapters);
            } else if (selectName == 1) {
                secret = c_2.a.f(reader, customScalarAdapters);
            } else if (selectName == 2) {
                siteId = c_2.a.f(reader, customScalarAdapters);
            } else if (selectName != 3) {
                n3.f_2.d(key);
                n3.f_2.d(secret);
                n3.f_2.d(siteId);
                n3.f_2.d(queueId);
                return new ConfigQuery.GliaConfig2(
                        key,
                        secret,
                        siteId,
                        queueId
                );
            } else {
                // Reached only for index 3; this branch sits last because the exit test above uses
                // "not 3".
                queueId = c_2.a.f(reader, customScalarAdapters);
            }
        }
    }
}
