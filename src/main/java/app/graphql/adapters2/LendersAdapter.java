package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

public final class LendersAdapter implements a_2<PolicyDetailsQuery.PropertyPolicyFields> {
    public static final LendersAdapter INSTANCE = new LendersAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("lenders");

    @Override
    public PolicyDetailsQuery.PropertyPolicyFields f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");

        List<String> lenders = null;

        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            if (selectName == 0) {
                // Index 0 is the only known key; any other result ends the object.
                lenders = (List) c_2.b(c_2.a(c_2.f)).f(reader, customScalarAdapters);
            } else {
                // Lenders stays null when the key is absent.
                return new PolicyDetailsQuery.PropertyPolicyFields(lenders);
            }
        }
    }

    @Override
    public void e(f_2 writer, m_2 customScalarAdapters, PolicyDetailsQuery.PropertyPolicyFields value) {
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("lenders");
        c_2.b(c_2.a(c_2.f)).e(writer, customScalarAdapters, value.lenders);
    }
}
