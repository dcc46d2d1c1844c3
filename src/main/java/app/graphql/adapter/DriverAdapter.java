/*
 * Converts LibertyAccount.Operator2 to and from a JSON object: an operator with names, date
 * strings, optional score objects, two enum statuses and trip statistics. Required strings use the
 * plain string adapter, and optional ones use nullable adapters that write or read JSON null.
 * Nested objects go to MobileUserAdapter, PerformanceScoreAdapter, ScoreAdapter and
 * TripStatsAdapter through ObjectAdapter wrappers. The two enums are written as their raw strings
 * and read back by a linear search over the enum's constants, with UNKNOWN__ for a raw string that
 * no constant carries. Reading accepts fields in any order, and only the seven required ones are
 * checked before construction.
 */
package app.graphql.adapter;

import app.graphql.type.AccountProgramOperatorStatus;
import app.graphql.type.MobileUserTermsConditionsStatus;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for LibertyAccount.Operator2 with thirteen fields, some optional and two enum-valued.
 */
public final class DriverAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final DriverAdapter INSTANCE = new DriverAdapter();

    /**
     * Positions 0..12 map to the switch cases in fromJson, so this list and those cases must
     * change together.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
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

    /**
     * Fields are written in FIELD_NAMES order. The cast throws for anything but an Operator2.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.Operator2 operator = (LibertyAccount.Operator2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operator, "value");
        jsonWriter.name("dateOfBirth");
        com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        String dateOfBirth = operator.dateOfBirth;
        com.apollographql.apollo3.api.Adapter stringValueAdapter = stringAdapter;
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, dateOfBirth);
        jsonWriter.name("daysRemaining");
        // daysRemaining is optional: NullableIntAdapter writes JSON null when it is null and the
        // number otherwise.
        com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(jsonWriter, customScalarAdapters, operator.daysRemaining);
        jsonWriter.name("endDate");
        com.apollographql.apollo3.api.NullableAdapter<String> nullableStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, operator.endDate);
        jsonWriter.name("firstName");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, operator.firstName);
        jsonWriter.name("id");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, operator.id);
        jsonWriter.name("lastName");
        stringValueAdapter.toJson(jsonWriter, customScalarAdapters, operator.lastName);
        jsonWriter.name("mobileUser");
        // mobileUser uses a buffered ObjectAdapter because MobileUserAdapter rewinds the reader
        // when reading. The NullableAdapter around it writes null instead of an object when the
        // operator has no mobile user.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(MobileUserAdapter.INSTANCE, true)).toJson(jsonWriter, customScalarAdapters, operator.mobileUser);
        jsonWriter.name("performanceScore");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PerformanceScoreAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, operator.performanceScore);
        jsonWriter.name("startDate");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, operator.startDate);
        jsonWriter.name("status");
        // Enum fields are written directly as the string from getRawValue rather than through an
        // adapter. A null status makes the check below throw.
        AccountProgramOperatorStatus status = operator.status;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "value");
        jsonWriter.value(status.getRawValue());
        jsonWriter.name("termsStatus");
        MobileUserTermsConditionsStatus termsStatus = operator.termsStatus;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsStatus, "value");
        jsonWriter.value(termsStatus.getRawValue());
        jsonWriter.name("trendingScore");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ScoreAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, operator.trendingScore);
        jsonWriter.name("trips");
        // trips is required, so it uses a plain ObjectAdapter with no NullableAdapter around it.
        new com.apollographql.apollo3.api.ObjectAdapter<>(TripStatsAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, operator.trips);
    }

    /**
     * All thirteen values stay in locals until selectName reports no further listed name, so the
     * Operator2 is built exactly once at the end.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String dateOfBirth = null;
        Integer daysRemaining = null;
        String endDate = null;
        String firstName = null;
        String id = null;
        String lastName = null;
        LibertyAccount.MobileUser mobileUser = null;
        LibertyAccount.PerformanceScore performanceScore = null;
        String startDate = null;
        AccountProgramOperatorStatus status = null;
        MobileUserTermsConditionsStatus termsStatus = null;
        LibertyAccount.TrendingScore trendingScore = null;
        LibertyAccount.Trips trips = null;
        // Each pass handles one field. The default case is reached when selectName returns
        // anything outside 0..12, and it is the only return path.
        while (true) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    dateOfBirth = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    // Optional values may be read as JSON null and stay null in the result; they
                    // are not checked at the end.
                    daysRemaining = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    endDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    firstName = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    id = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    lastName = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    mobileUser = (LibertyAccount.MobileUser) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(MobileUserAdapter.INSTANCE, true)).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    performanceScore = (LibertyAccount.PerformanceScore) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PerformanceScoreAdapter.INSTANCE, false)).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    startDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    // nextString reads the raw enum string, and the check throws if it comes back
                    // null.
                    String statusRaw = jsonReader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(statusRaw);
                    Objects.requireNonNull(AccountProgramOperatorStatus.Companion);
                    // Linear search by raw value. With three constants and a raw value equal to
                    // the second one's, index 0 fails, index 1 matches, and the loop stops. A raw
                    // value matching none runs index up to 3 and leaves status null.
                    AccountProgramOperatorStatus[] statuses = AccountProgramOperatorStatus.values();
                    int statusCount = statuses.length;
                    int index = 0;
                    while (true) {
                        if (index >= statusCount) {
                            status = null;
                            break;
                        }
                        AccountProgramOperatorStatus candidate = statuses[index];
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(candidate.getRawValue(), statusRaw)) {
                            index++;
                        } else {
                            status = candidate;
                            break;
                        }
                    }
                    // Raw values with no matching constant fall back to UNKNOWN__.
                    if (status == null) {
                        // Both break statements here leave the switch, not the outer while, so
                        // reading continues with the next field; an unrecognised status never
                        // fails the read.
                        status = AccountProgramOperatorStatus.UNKNOWN__;
                        break;
                    } else {
                        break;
                    }
                case 10:
                    // termsStatus uses the same search over MobileUserTermsConditionsStatus
                    // constants. A raw value that no constant matches also ends at UNKNOWN__
                    // instead of failing.
                    String termsRaw = jsonReader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(termsRaw);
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
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(termsCandidate.getRawValue(), termsRaw)) {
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
                    // trendingScore is read through ScoreAdapter into a TrendingScore. Like
                    // mobileUser and performanceScore, it may be JSON null.
                    trendingScore = (LibertyAccount.TrendingScore) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ScoreAdapter.INSTANCE, false)).fromJson(jsonReader, customScalarAdapters);
                    break;
                case 12:
                    trips = (LibertyAccount.Trips) new com.apollographql.apollo3.api.ObjectAdapter<>(TripStatsAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
                    break;
                default:
                    // Only the seven required fields are checked. daysRemaining, endDate,
                    // mobileUser, performanceScore, startDate and trendingScore pass through as
                    // null when absent or null. status and termsStatus can be null here only if
                    // their fields never appeared, because a present value resolves to a constant
                    // or UNKNOWN__.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dateOfBirth);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(firstName);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(id);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lastName);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(status);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(termsStatus);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(trips);
                    return new LibertyAccount.Operator2(dateOfBirth, daysRemaining, endDate, firstName, id, lastName, mobileUser, performanceScore, startDate, status, termsStatus, trendingScore, trips);
            }
        }
    }
}
