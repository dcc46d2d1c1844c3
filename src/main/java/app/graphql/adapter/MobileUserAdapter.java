package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for AccountDetails.MobileUser, a typename plus fields read by MobileUserDetailsAdapter.
 */
public final class MobileUserAdapter implements i4.a_2 {
    public static final MobileUserAdapter INSTANCE = new MobileUserAdapter();

    public static final List<String> FIELD_NAMES = qh.e_2.q("__typename");

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Reads __typename first; the loop stops at the first name that is not __typename.
        while (jsonReader.d0(FIELD_NAMES) == 0) {
            typename = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
        }
        // The remaining fields are read by the details adapter.
        jsonReader.e0();
        // The details adapter reads from the rewound reader, so it sees the same object from its
        // start.
        MobileUserDetails mobileUserDetails = MobileUserDetailsAdapter.INSTANCE.f(jsonReader, customScalarAdapters);
        // Checked after the details are read, so a missing __typename fails only once the whole
        // object is consumed.
        n3.f_2.d(typename);
        return new AccountDetails.MobileUser(typename, mobileUserDetails);
    }

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.MobileUser mobileUser = (AccountDetails.MobileUser) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(mobileUser, "value");
        jsonWriter.name("__typename");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, mobileUser.typename);
        // The details adapter writes its fields into the same object, after __typename and with no
        // nested name.
        MobileUserDetailsAdapter.INSTANCE.e(jsonWriter, customScalarAdapters, mobileUser.user);
    }
}
