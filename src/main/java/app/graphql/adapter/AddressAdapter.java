package app.graphql.adapter;

import java.util.List;

/**
 * Adapter between AccountDetails.Address2 and its JSON object; all six fields are written and
 * required on read.
 */
public final class AddressAdapter implements i4.a_2 {
    public static final AddressAdapter INSTANCE = new AddressAdapter();

    /**
     * Order matters: the reader's field index is the position in this list, so 0 is city and 5 is
     * state; reordering changes which variable each value lands in.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "city",
        "country",
        "line1",
        "line2",
        "postalCode",
        "state"
    });

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.Address2 address = (AccountDetails.Address2) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(address, "value");
        // Fields are written in the same order as FIELD_NAMES, each name followed by its value.
        jsonWriter.name("city");
        i4.a_2<String> stringAdapter = i4.c_2.a;
        String city = address.city;
        i4.a_2 stringValueAdapter = (i4.c_2.e) stringAdapter;
        stringValueAdapter.e(jsonWriter, customScalarAdapters, city);
        jsonWriter.name("country");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, address.country);
        jsonWriter.name("line1");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, address.line1);
        jsonWriter.name("line2");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, address.line2);
        jsonWriter.name("postalCode");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, address.postalCode);
        jsonWriter.name("state");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, address.state);
    }

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String city = null;
        String country = null;
        String line1 = null;
        String line2 = null;
        String postalCode = null;
        String state = null;
        while (true) {
            // Any index outside 0..5 ends the loop, so the object is taken as finished once no
            // listed field remains.
            int d0 = jsonReader.d0(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    if (d0 != 2) {
                        if (d0 != 3) {
                            if (d0 != 4) {
                                if (d0 != 5) {
                                    break;
                                }
                                state = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                            } else {
                                postalCode = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                            }
                        } else {
                            line2 = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                        }
                    } else {
                        line1 = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    }
                } else {
                    country = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                }
            } else {
                city = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
            }
        }
        // Every field must have been present; a missing one stays null and fails this check before
        // the constructor runs.
        n3.f_2.d(city);
        n3.f_2.d(country);
        n3.f_2.d(line1);
        n3.f_2.d(line2);
        n3.f_2.d(postalCode);
        n3.f_2.d(state);
        return new AccountDetails.Address2(city, country, line1, line2, postalCode, state);
    }
}
