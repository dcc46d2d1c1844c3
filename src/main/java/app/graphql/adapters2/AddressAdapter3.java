package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.Address2;

import java.util.List;

/**
 * Reads and writes Address2. All six fields use the nullable string adapter.
 */
public final class AddressAdapter3 implements i4.a_2 {
    public static final AddressAdapter3 INSTANCE = new AddressAdapter3();
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        while (true) {
            // Index 0..5 follows RESPONSE_NAMES; any other result ends the object.
            int selectName = reader.d0(RESPONSE_NAMES);
            if (selectName == 0) {
                str = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName == 1) {
                str2 = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName == 2) {
                str3 = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName == 3) {
                str4 = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName == 4) {
                str5 = i4.c_2.f.f(reader, customScalarAdapters);
            } else if (selectName != 5) {
                // No field is checked, so an empty object gives an Address2 with all nulls. A key
                // that is missing or repeated only changes which value is kept.
                return new Address2(str, str2, str3, str4, str5, str6);
            } else {
                str6 = i4.c_2.f.f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        Address2 value = (Address2) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("addressLine1");
        // One nullable string adapter is shared for every field, since all six have the same type.
        i4.w_2<String> nullableStringAdapter = i4.c_2.f;
        nullableStringAdapter.e(writer, customScalarAdapters, value.addressLine1);
        writer.name("addressLine2");
        nullableStringAdapter.e(writer, customScalarAdapters, value.addressLine2);
        writer.name("addressLine3");
        nullableStringAdapter.e(writer, customScalarAdapters, value.addressLine3);
        writer.name("city");
        nullableStringAdapter.e(writer, customScalarAdapters, value.city);
        writer.name("state");
        nullableStringAdapter.e(writer, customScalarAdapters, value.state);
        writer.name("zipCode");
        nullableStringAdapter.e(writer, customScalarAdapters, value.zipCode);
    }
}
