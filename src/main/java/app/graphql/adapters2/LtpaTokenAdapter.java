package app.graphql.adapters2;

import app.graphql.queries.LtpaTokenQuery.LtpaTokenData;
import app.graphql.queries.LtpaTokenQuery.LtpaToken;

import java.util.List;

/**
 * Reads and writes LtpaTokenData, whose single field is an optional nested ltpaToken object.
 */
public final class LtpaTokenAdapter implements i4.a_2 {
    public static final LtpaTokenAdapter INSTANCE = new LtpaTokenAdapter();
    public static final List<String> RESPONSE_NAMES = qh.e_2.q("ltpaToken");

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        LtpaToken ltpaToken = null;
        // A reader result other than 0 ends the object; if the field never appears, ltpaToken
        // stays null and the data is still built.
        while (reader.d0(RESPONSE_NAMES) == 0) {
            // The nested object is parsed by IsSuccessfulAdapter and may be null.
            ltpaToken = (LtpaToken) i4.c_2.b(i4.c_2.d(IsSuccessfulAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
        }
        return new LtpaTokenData(ltpaToken);
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        LtpaTokenData value = (LtpaTokenData) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("ltpaToken");
        i4.c_2.b(i4.c_2.d(IsSuccessfulAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.ltpaToken);
    }
}
