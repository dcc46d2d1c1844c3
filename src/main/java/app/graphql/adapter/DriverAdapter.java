package app.graphql.adapter;

import app.graphql.type.AccountProgramOperatorStatus;
import app.graphql.type.MobileUserTermsConditionsStatus;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for AccountDetails.Operator2 with thirteen fields, some optional and two enum-valued.
 */
public final class DriverAdapter implements i4.a_2 {
    public static final DriverAdapter INSTANCE = new DriverAdapter();

    /**
     * Indices 0..12 follow this list and must stay aligned with the switch cases in f.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "dateOfBirth",
        "daysRemaining",
        "endDate",
        "firstName",
        "id",
        "lastName",
        "mobileUser",
        "performanceScore",
        "startDate",
        "status",
        "termsStatus",
        "trendingScore",
        "trips"
    });

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.Operator2 operator = (AccountDetails.Operator2) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(operator, "value");
        jsonWriter.name("dateOfBirth");
        i4.a_2<String> stringAdapter = i4.c_2.a;
        String dateOfBirth = operator.dateOfBirth;
        i4.a_2 stringValueAdapter = (i4.c_2.e) stringAdapter;
        stringValueAdapter.e(jsonWriter, customScalarAdapters, dateOfBirth);
        jsonWriter.name("daysRemaining");
        // daysRemaining, endDate and startDate use nullable adapters and may be written as null.
        i4.c_2.g.e(jsonWriter, customScalarAdapters, operator.daysRemaining);
        jsonWriter.name("endDate");
        i4.w_2<String> nullableStringAdapter = i4.c_2.f;
        nullableStringAdapter.e(jsonWriter, customScalarAdapters, operator.endDate);
        jsonWriter.name("firstName");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, operator.firstName);
        jsonWriter.name("id");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, operator.id);
        jsonWriter.name("lastName");
        stringValueAdapter.e(jsonWriter, customScalarAdapters, operator.lastName);
        jsonWriter.name("mobileUser");
        // mobileUser, performanceScore and trendingScore are wrapped for null, so an absent value
        // is written as JSON null.
        i4.c_2.b(i4.c_2.c(MobileUserAdapter.INSTANCE, true)).e(jsonWriter, customScalarAdapters, operator.mobileUser);
        jsonWriter.name("performanceScore");
        i4.c_2.b(i4.c_2.d(PerformanceScoreAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, operator.performanceScore);
        jsonWriter.name("startDate");
        nullableStringAdapter.e(jsonWriter, customScalarAdapters, operator.startDate);
        jsonWriter.name("status");
        AccountProgramOperatorStatus status = operator.status;
        // status and termsStatus must be non-null on write; each is emitted as its raw string
        // value.
        n3.f_2.f(status, "value");
        jsonWriter.value(status.getRawValue());
        jsonWriter.name("termsStatus");
        MobileUserTermsConditionsStatus termsStatus = operator.termsStatus;
        n3.f_2.f(termsStatus, "value");
        jsonWriter.value(termsStatus.getRawValue());
        jsonWriter.name("trendingScore");
        i4.c_2.b(i4.c_2.d(ScoreAdapter.INSTANCE, false, 1)).e(jsonWriter, customScalarAdapters, operator.trendingScore);
        jsonWriter.name("trips");
        i4.c_2.d(TripStatsAdapter.INSTANCE, false, 1).e(jsonWriter, customScalarAdapters, operator.trips);
    }

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        String dateOfBirth = null;
        Integer daysRemaining = null;
        String endDate = null;
        String firstName = null;
        String id = null;
        String lastName = null;
        AccountDetails.MobileUser mobileUser = null;
        AccountDetails.PerformanceScore performanceScore = null;
        String startDate = null;
        AccountProgramOperatorStatus status = null;
        MobileUserTermsConditionsStatus termsStatus = null;
        AccountDetails.TrendingScore trendingScore = null;
        AccountDetails.Trips trips = null;
        while (true) {
            // Unknown field indices reach default, which ends reading and builds the result.
            switch (jsonReader.d0(FIELD_NAMES)) {
                case 0:
                    dateOfBirth = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    daysRemaining = i4.c_2.g.f(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    endDate = i4.c_2.f.f(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    firstName = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    id = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    lastName = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    mobileUser = (AccountDetails.MobileUser) i4.c_2.b(i4.c_2.c(MobileUserAdapter.INSTANCE, true)).f(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    performanceScore = (AccountDetails.PerformanceScore) i4.c_2.b(i4.c_2.d(PerformanceScoreAdapter.INSTANCE, false, 1)).f(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    startDate = i4.c_2.f.f(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    // The raw string is matched by linear search over values(), comparing
                    // getRawValue with the text read.
                    String statusRaw = jsonReader.nextString();
                    n3.f_2.d(statusRaw);
                    Objects.requireNonNull(AccountProgramOperatorStatus.Companion);
                    AccountProgramOperatorStatus[] statuses = AccountProgramOperatorStatus.values();
                    int statusCount = statuses.length;
                    int index = 0;
                    while (true) {
                        if (index >= statusCount) {
                            status = null;
                            break;
                        }
                        AccountProgramOperatorStatus candidate = statuses[index];
                        if (!n3.f_2.b(candidate.getRawValue(), statusRaw)) {
                            index++;
                        } else {
                            status = candidate;
                            break;
                        }
                    }
                    // Raw values with no matching constant fall back to UNKNOWN__.
                    if (status == null) {
                        status = AccountProgramOperatorStatus.UNKNOWN__;
                        break;
                    } else {
                        break;
                    }
                case 10:
                    String termsRaw = jsonReader.nextString();
                    n3.f_2.d(termsRaw);
                    // Same lookup as for status; an unmatched raw value also maps to UNKNOWN__, so
                    // new values do not fail parsing.
                    Objects.requireNonNull(MobileUserTermsConditionsStatus.Companion);
                    MobileUserTermsConditionsStatus[] termsStatuses = MobileUserTermsConditionsStatus.values();
                    int termsCount = termsStatuses.length;
                    int termsIndex = 0;
                    while (true) {
                        if (termsIndex >= termsCount) {
                            termsStatus = null;
                            break;
                        } else {
                            MobileUserTermsConditionsStatus termsCandidate = termsStatuses[termsIndex];
                            if (!n3.f_2.b(termsCandidate.getRawValue(), termsRaw)) {
                                termsIndex++;
                            } else {
                                termsStatus = termsCandidate;
                                break;
                            }
                        }
                    }
                    if (termsStatus == null) {
                        termsStatus = MobileUserTermsConditionsStatus.UNKNOWN__;
                        break;
                    } else {
                        break;
                    }
                case 11:
                    trendingScore = (AccountDetails.TrendingScore) i4.c_2.b(i4.c_2.d(ScoreAdapter.INSTANCE, false, 1)).f(jsonReader, customScalarAdapters);
                    break;
                case 12:
                    trips = (AccountDetails.Trips) i4.c_2.d(TripStatsAdapter.INSTANCE, false, 1).f(jsonReader, customScalarAdapters);
                    break;
                default:
                    // Only these seven fields are required; daysRemaining, the dates, mobileUser
                    // and the two scores may stay null.
                    n3.f_2.d(dateOfBirth);
                    n3.f_2.d(firstName);
                    n3.f_2.d(id);
                    n3.f_2.d(lastName);
                    n3.f_2.d(status);
                    n3.f_2.d(termsStatus);
                    n3.f_2.d(trips);
                    return new AccountDetails.Operator2(dateOfBirth, daysRemaining, endDate, firstName, id, lastName, mobileUser, performanceScore, startDate, status, termsStatus, trendingScore, trips);
            }
        }
    }
}
