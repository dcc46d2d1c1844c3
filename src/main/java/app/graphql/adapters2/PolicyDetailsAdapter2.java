package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.IdCard;
import app.graphql.queries.PoliciesSummaryQuery.InsuredVehicle;
import app.graphql.queries.PoliciesSummaryQuery.IssuingCompany;
import app.graphql.queries.PoliciesSummaryQuery.MetaData;
import app.graphql.queries.PoliciesSummaryQuery.NamedInsureds;
import app.payload.CardType;
import i4.c_2$b;
import i4.c_2$e;
import typeadapter.CardTypeAdapter;

import java.util.List;

/**
 * Reads and writes IdCard. Only shouldDisplayDownloadBtn and uniqueId are required; every other
 * field may be null.
 */
public final class PolicyDetailsAdapter2 implements i4.a_2 {
    public static final PolicyDetailsAdapter2 INSTANCE = new PolicyDetailsAdapter2();
    /**
     * The case numbers in f follow this list's order, for example 12 is "shouldDisplayDownloadBtn"
     * and 13 is "uniqueId".
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"adotCode", "cardType", "excludedDrivers", "insuredVehicle", "issuingCompany", "metaData", "namedInsureds", "pdfIdCardContents", "policyEffectiveDate", "policyExpirationDate", "policyNumber", "ratedDrivers", "shouldDisplayDownloadBtn", "uniqueId"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        InsuredVehicle insuredVehicle = null;
        String str = null;
        CardType cardType = null;
        List list = null;
        IssuingCompany issuingCompany = null;
        MetaData metaData = null;
        NamedInsureds namedInsureds = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        List list2 = null;
        Boolean bool = null;
        String str6 = null;
        while (true) {
            switch (reader.d0(RESPONSE_NAMES)) {
                case 0:
                    str = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 1:
                    // cardType uses CardTypeAdapter wrapped as nullable, so an explicit null is
                    // accepted.
                    cardType = (CardType) i4.c_2.b(CardTypeAdapter.INSTANCE).f(reader, customScalarAdapters);
                    break;
                case 2:
                    // excludedDrivers is a nullable list of nullable strings, so both the list and
                    // its elements may be null.
                    list = (List) i4.c_2.b(i4.c_2.a(i4.c_2.f)).f(reader, customScalarAdapters);
                    break;
                case 3:
                    // Nested objects here are each wrapped as nullable; a null object is stored as
                    // null.
                    insuredVehicle = (InsuredVehicle) i4.c_2.b(i4.c_2.d(VehicleAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 4:
                    issuingCompany = (IssuingCompany) i4.c_2.b(i4.c_2.d(IssuingCompanyAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 5:
                    metaData = (MetaData) i4.c_2.b(i4.c_2.d(InsuranceInfoAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 6:
                    namedInsureds = (NamedInsureds) i4.c_2.b(i4.c_2.d(PersonAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    break;
                case 7:
                    str2 = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 8:
                    str3 = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 9:
                    str4 = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 10:
                    str5 = i4.c_2.f.f(reader, customScalarAdapters);
                    break;
                case 11:
                    // ratedDrivers has the same nullable-list-of-nullable-strings shape as
                    // excludedDrivers.
                    list2 = (List) i4.c_2.b(i4.c_2.a(i4.c_2.f)).f(reader, customScalarAdapters);
                    break;
                case 12:
                    bool = (Boolean) ((c_2$b) i4.c_2.d).f(reader, customScalarAdapters);
                    break;
                case 13:
                    str6 = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    break;
                default:
                    // Only these two fields are checked before building. A missing boolean or
                    // uniqueId fails the parse; other absent fields stay null.
                    n3.f_2.d(bool);
                    boolean booleanValue = bool.booleanValue();
                    n3.f_2.d(str6);
                    return new IdCard(str, cardType, list, insuredVehicle, issuingCompany, metaData, namedInsureds, str2, str3, str4, str5, list2, booleanValue, str6);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object o) {
        IdCard value = (IdCard) o;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(value, "value");
        writer.name("adotCode");
        // This shared nullable adapter is also reused as the element adapter for the two driver
        // lists.
        i4.w_2<String> nullableStringAdapter = i4.c_2.f;
        nullableStringAdapter.e(writer, customScalarAdapters, value.adotCode);
        writer.name("cardType");
        i4.c_2.b(CardTypeAdapter.INSTANCE).e(writer, customScalarAdapters, value.cardType);
        writer.name("excludedDrivers");
        i4.c_2.b(i4.c_2.a(nullableStringAdapter)).e(writer, customScalarAdapters, value.excludedDrivers);
        writer.name("insuredVehicle");
        i4.c_2.b(i4.c_2.d(VehicleAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.insuredVehicle);
        writer.name("issuingCompany");
        i4.c_2.b(i4.c_2.d(IssuingCompanyAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.issuingCompany);
        writer.name("metaData");
        i4.c_2.b(i4.c_2.d(InsuranceInfoAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.metaData);
        writer.name("namedInsureds");
        i4.c_2.b(i4.c_2.d(PersonAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, value.namedInsureds);
        writer.name("pdfIdCardContents");
        nullableStringAdapter.e(writer, customScalarAdapters, value.pdfIdCardContents);
        writer.name("policyEffectiveDate");
        nullableStringAdapter.e(writer, customScalarAdapters, value.policyEffectiveDate);
        writer.name("policyExpirationDate");
        nullableStringAdapter.e(writer, customScalarAdapters, value.policyExpirationDate);
        writer.name("policyNumber");
        nullableStringAdapter.e(writer, customScalarAdapters, value.policyNumber);
        writer.name("ratedDrivers");
        i4.c_2.b(i4.c_2.a(nullableStringAdapter)).e(writer, customScalarAdapters, value.ratedDrivers);
        writer.name("shouldDisplayDownloadBtn");
        ((c_2$b) i4.c_2.d).e(writer, customScalarAdapters, Boolean.valueOf(value.shouldDisplayDownloadBtn));
        writer.name("uniqueId");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, value.uniqueId);
    }
}
