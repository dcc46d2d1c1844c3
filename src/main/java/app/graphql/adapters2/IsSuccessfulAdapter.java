package app.graphql.adapters2;

import app.graphql.queries.LtpaTokenQuery.LtpaToken;
import i4.c_2$b;

import java.util.List;

/**
 * Reads and writes LtpaToken; isSuccessful is a required boolean.
 */
public final class IsSuccessfulAdapter implements i4.a_2 {
    public static final IsSuccessfulAdapter INSTANCE = new IsSuccessfulAdapter();
    public static final List<String> RESPONSE_NAMES = qh.e_2.q("isSuccessful");

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Boolean isSuccessful = null;
        // A reader result other than 0 ends the object. The loop keeps the last value if the key
        // repeats.
        while (reader.d0(RESPONSE_NAMES) == 0) {
            isSuccessful = (Boolean) ((c_2$b) i4.c_2.d).f(reader, customScalarAdapters);
        }
        // Fails if isSuccessful was absent or null, so a token object is never built without its
        // flag.
        n3.f_2.d(isSuccessful);
        return new LtpaToken(isSuccessful.booleanValue());
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        LtpaToken value = (LtpaToken) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("isSuccessful");
        ((c_2$b) i4.c_2.d).e(writer, customScalarAdapters, value.isSuccessful);
    }
}
