package app.graphql.adapter;

import i4.c_2$e;

import app.graphql.type.MobileUserTermsConditionsStatus;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes MobileUser; the enum field is mapped through its raw value, in the same way as
 * in EnrollmentAdapter.
 */
public final class MobileUserAdapter implements i4.a_2<MobileUser> {
    public static final MobileUserAdapter INSTANCE = new MobileUserAdapter();
    /**
     * Indices: 0 clientId, 1 emailAddress, 2 termsConditionsStatus, 3 termsConditionsActionDate;
     * the branches below depend on this order.
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"clientId", "emailAddress", "termsConditionsStatus",
            "termsConditionsActionDate"});

    @Override
    public MobileUser f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String clientId = null;
        String emailAddress = null;
        MobileUserTermsConditionsStatus termsConditionsStatus = null;
        String termsConditionsActionDate = null;
        while (true) {
            int selectName = reader.d0(RESPONSE_NAMES);
            if (selectName != 0) {
                if (selectName == 1) {
                    emailAddress = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                } else if (selectName == 2) {
                    // Any raw value with no matching constant becomes UNKNOWN__, so new server
                    // values never cause a failure.
                    String rawValue = reader.nextString();
                    n3.f_2.d(rawValue);
                    Objects.requireNonNull(MobileUserTermsConditionsStatus.Companion);
                    MobileUserTermsConditionsStatus[] values = MobileUserTermsConditionsStatus.values();
                    int length = values.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            termsConditionsStatus = null;
                            break;
                        }
                        MobileUserTermsConditionsStatus candidate = values[i];
                        if (n3.f_2.b(candidate.getRawValue(), rawValue)) {
                            termsConditionsStatus = candidate;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Unrecognised raw values fall back to UNKNOWN__
                    if (termsConditionsStatus == null) {
                        termsConditionsStatus = MobileUserTermsConditionsStatus.UNKNOWN__;
                    }
                } else if (selectName != 3) {
                    n3.f_2.d(clientId);
                    n3.f_2.d(emailAddress);
                    n3.f_2.d(termsConditionsStatus);
                    return new MobileUser(clientId, emailAddress, termsConditionsStatus, termsConditionsActionDate);
                } else {
                    termsConditionsActionDate = i4.c_2.f.f(reader, customScalarAdapters);
                }
            } else {
                clientId = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, MobileUser value) {
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("clientId");
        i4.a_2 stringAdapter = (c_2$e) i4.c_2.a;
        stringAdapter.e(writer, customScalarAdapters, value.clientId);
        writer.name("emailAddress");
        stringAdapter.e(writer, customScalarAdapters, value.emailAddress);
        writer.name("termsConditionsStatus");
        MobileUserTermsConditionsStatus termsConditionsStatus = value.termsConditionsStatus;
        n3.f_2.f(termsConditionsStatus, "value");
        // The raw value is written directly, so reading it back gives the same constant unless
        // that constant is UNKNOWN__.
        writer.value(termsConditionsStatus.getRawValue());
        writer.name("termsConditionsActionDate");
        i4.c_2.f.e(writer, customScalarAdapters, value.termsConditionsActionDate);
    }
}
