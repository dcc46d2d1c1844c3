package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for AccountDetails.Policy, a typename plus fields handled by PolicyItemAdapter.
 */
public final class PolicyAdapter implements i4.a_2 {
    public static final PolicyAdapter INSTANCE = new PolicyAdapter();

    public static final List<String> FIELD_NAMES = qh.e_2.q("__typename");

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is read here; the loop ends at the first other name.
        while (jsonReader.d0(FIELD_NAMES) == 0) {
            typename = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
        }
        // The remaining fields are read by the policy item adapter.
        jsonReader.e0();
        // After the rewind the item adapter reads the object from its start, including fields
        // skipped above.
        PolicyItem policyItem = PolicyItemAdapter.INSTANCE.f(jsonReader, customScalarAdapters);
        // The typename check runs after the item is read.
        n3.f_2.d(typename);
        return new AccountDetails.Policy(typename, policyItem);
    }

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.Policy policy = (AccountDetails.Policy) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(policy, "value");
        jsonWriter.name("__typename");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, policy.typename);
        // Item fields go into the same object after __typename, not under a nested name.
        PolicyItemAdapter.INSTANCE.e(jsonWriter, customScalarAdapters, policy.policyItem);
    }
}
