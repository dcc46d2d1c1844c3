package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for AccountDetails.Owner with three required string fields.
 */
public final class OwnerAdapter implements i4.a_2 {
    public static final OwnerAdapter INSTANCE = new OwnerAdapter();

    /**
     * The position in this list is the index read back: 0 email, 1 firstName, 2 lastName.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "email",
        "firstName",
        "lastName"
    });

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.Owner owner = (AccountDetails.Owner) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(owner, "value");
        jsonWriter.name("email");
        i4.a_2<String> stringAdapter = i4.c_2.a;
        String email = owner.email;
        i4.a_2 stringValueAdapter = (i4.c_2.e) stringAdapter;
        stringValueAdapter.e(jsonWriter, customScalarAdapters, email);
        jsonWriter.name("firstName");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, owner.firstName);
        jsonWriter.name("lastName");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, owner.lastName);
    }

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String email = null;
        String firstName = null;
        String lastName = null;
        while (true) {
            // Any index other than 0..2 ends the loop and the object is taken as complete.
            int d0 = jsonReader.d0(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    if (d0 != 2) {
                        break;
                    }
                    lastName = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                } else {
                    firstName = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                }
            } else {
                email = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
            }
        }
        // Each field must have been read; a missing one fails here before construction.
        n3.f_2.d(email);
        n3.f_2.d(firstName);
        n3.f_2.d(lastName);
        return new AccountDetails.Owner(email, firstName, lastName);
    }
}
