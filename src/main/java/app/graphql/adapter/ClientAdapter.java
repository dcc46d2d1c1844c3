package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for the top-level AccountDetails object, delegating nested objects to their own
 * adapters.
 */
public final class ClientAdapter implements i4.a_2<AccountDetails> {
    public static final ClientAdapter INSTANCE = new ClientAdapter();

    /**
     * Indices follow this list: address is 0 and version is 7, matching the switch cases in f.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "address",
        "clientCode",
        "id",
        "jurisdiction",
        "owner",
        "policy",
        "programs",
        "version"
    });

    @Override // i4.a_2
    public AccountDetails f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        AccountDetails.Address2 address = null;
        String clientCode = null;
        String jurisdiction = null;
        String id = null;
        AccountDetails.Owner owner = null;
        AccountDetails.Policy policy = null;
        List programs = null;
        Integer version = null;
        while (true) {
            // Any result other than 0..7 drops into default, which validates and builds the
            // object; there is no other exit from the loop.
            switch (jsonReader.d0(FIELD_NAMES)) {
                case 0:
                    address = (AccountDetails.Address2) i4.c_2.d(AddressAdapter.INSTANCE, false, 1).f(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    clientCode = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    id = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    jurisdiction = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    owner = (AccountDetails.Owner) i4.c_2.d(OwnerAdapter.INSTANCE, false, 1).f(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    // Policy uses the adapter with the true flag, unlike address and owner, so it
                    // follows the polymorphic path through PolicyAdapter.
                    policy = (AccountDetails.Policy) i4.c_2.c(PolicyAdapter.INSTANCE, true).f(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    // Programs is a list, each element read by EnrollmentAdapter.
                    programs = i4.c_2.a(i4.c_2.d(EnrollmentAdapter.INSTANCE, false, 1)).f(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    version = (Integer) ((i4.c_2.d) i4.c_2.b).f(jsonReader, customScalarAdapters);
                    break;
                default:
                    // All eight fields are required; version is unboxed only after its null check,
                    // so a missing version fails here rather than inside intValue.
                    n3.f_2.d(address);
                    n3.f_2.d(clientCode);
                    n3.f_2.d(id);
                    n3.f_2.d(jurisdiction);
                    n3.f_2.d(owner);
                    n3.f_2.d(policy);
                    n3.f_2.d(programs);
                    n3.f_2.d(version);
                    return new AccountDetails(address, clientCode, id, jurisdiction, owner, policy, programs, version.intValue());
            }
        }
    }

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, AccountDetails accountDetails) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(accountDetails, "value");
        jsonWriter.name("address");
        // Writer order matches FIELD_NAMES so a written object reads back into the same slots.
        i4.c_2.d(AddressAdapter.INSTANCE, false, 1).e(jsonWriter, customScalarAdapters, accountDetails.address);
        jsonWriter.name("clientCode");
        i4.a_2<String> stringAdapter = i4.c_2.a;
        String clientCode = accountDetails.clientCode;
        i4.a_2 stringValueAdapter = (i4.c_2.e) stringAdapter;
        stringValueAdapter.e(jsonWriter, customScalarAdapters, clientCode);
        jsonWriter.name("id");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, accountDetails.id);
        jsonWriter.name("jurisdiction");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, accountDetails.jurisdiction);
        jsonWriter.name("owner");
        i4.c_2.d(OwnerAdapter.INSTANCE, false, 1).e(jsonWriter, customScalarAdapters, accountDetails.owner);
        jsonWriter.name("policy");
        i4.c_2.c(PolicyAdapter.INSTANCE, true).e(jsonWriter, customScalarAdapters, accountDetails.policy);
        jsonWriter.name("programs");
        i4.c_2.a(i4.c_2.d(EnrollmentAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, accountDetails.programs);
        jsonWriter.name("version");
        i4.c_2.b.e(jsonWriter, customScalarAdapters, accountDetails.version);
    }
}
