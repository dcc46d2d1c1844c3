package app.graphql.adapters2;

import i4.a_2;
import i4.c_2;
import i4.m_2;
import m4.e_2;
import m4.f_2;
import app.graphql.queries.PolicyDetailsQuery;

import java.util.List;

public final class PolicyDetailsAdapter implements a_2 {
    public static final PolicyDetailsAdapter INSTANCE = new PolicyDetailsAdapter();
    public static final List<String> FIELD_NAMES = qh.e_2.q("policyDetails");

    @Override
    public void e(f_2 jsonWriter, m_2 customScalarAdapters, Object data) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f((PolicyDetailsQuery.PolicyDetailsData) data, "value");
        jsonWriter.name("policyDetails");
        c_2.b(c_2.c(PolicyAdapter.INSTANCE, true)).e(jsonWriter, customScalarAdapters, ((PolicyDetailsQuery.PolicyDetailsData) data).policyDetails);
    }

    @Override
    public Object f(e_2 reader, m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        PolicyDetailsQuery.PolicyDetails pd = null;
        while (true) {
            int selectName = reader.d0(FIELD_NAMES);
            if (selectName == 0) {
                pd = (PolicyDetailsQuery.PolicyDetails) c_2.b(c_2.c(PolicyAdapter.INSTANCE, true)).f(reader, customScalarAdapters);
            } else {
                return new PolicyDetailsQuery.PolicyDetailsData(pd);
            }
        }
    }
}
