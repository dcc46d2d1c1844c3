/*
 * Converts one enrollment program object between GraphQL JSON and the LibertyAccount.Program value
 * through a shared singleton adapter. fromJson stores each field in a local as its key arrives,
 * and hands nested objects to EstimatedSavingsTrending_ResponseAdapter, DriverAdapter and
 * ScorePhrasingAdapter. It builds the value once the reader reports no more keys. toJson emits the
 * same ten keys in RESPONSE_NAMES order. Neither method opens or closes the enclosing JSON object,
 * so the caller must already have the reader or writer inside it.
 */
package app.graphql.adapter;

import app.graphql.type.adapter.EstimatedSavingsTrending_ResponseAdapter;





import app.graphql.type.AccountProgramStatus;
import app.graphql.type.EstimatedSavingsTrending;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes one LibertyAccount.Program object field by field; unknown keys are skipped by the
 * reader, and any index outside 0..9 ends the object.
 */
public final class EnrollmentAdapter implements com.apollographql.apollo3.api.Adapter {
    /**
     * The adapter holds no per-call fields, so each parse keeps its state in fromJson locals and
     * one shared instance is enough.
     */
    public static final EnrollmentAdapter INSTANCE = new EnrollmentAdapter();
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * case numbers in fromJson; inserting a name shifts every later case.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"clientCode", "endDate", "enrollmentDate",
            "enrollmentDiscount", "estimatedSavings", "estimatedSavingsTrending", "operators", "performanceScore",
            "registerByDate", "status"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts null so the default branch can tell a missing key from a present one;
        // the boxed Double and Integer hold required numbers until they are checked and unboxed.
        Double enrollmentDiscount = null;
        String clientCode = null;
        String endDate = null;
        String enrollmentDate = null;
        Integer estimatedSavings = null;
        EstimatedSavingsTrending estimatedSavingsTrending = null;
        List operators = null;
        LibertyAccount.PerformanceScoreInfo performanceScore = null;
        String registerByDate = null;
        AccountProgramStatus status = null;
        while (true) {
            // Each case only assigns its local, so a key repeated in the JSON keeps its last
            // value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // clientCode uses the non-null String adapter, while endDate, enrollmentDate
                    // and registerByDate use the nullable one and may stay null.
                    clientCode = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    endDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    enrollmentDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    enrollmentDiscount = com.apollographql.apollo3.api.Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    estimatedSavings = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    // A JSON null leaves estimatedSavingsTrending null without calling the wrapped
                    // adapter.
                    estimatedSavingsTrending = (EstimatedSavingsTrending) new com.apollographql.apollo3.api.NullableAdapter<>(EstimatedSavingsTrending_ResponseAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    // The list itself is required, but each element is parsed by DriverAdapter
                    // inside an ObjectAdapter, which opens and closes that element's JSON object.
                    operators = (List) new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(DriverAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    // Optional nested object: a JSON null gives null, and otherwise
                    // ScorePhrasingAdapter reads it inside its own object scope.
                    performanceScore = (LibertyAccount.PerformanceScoreInfo) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ScorePhrasingAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    continue;
                case 8:
                    registerByDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    // A JSON null here fails the next check instead of mapping to UNKNOWN__,
                    // because only strings are matched against the enum.
                    String rawValue = reader.nextString();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rawValue);
                    Objects.requireNonNull(AccountProgramStatus.Companion);
                    // Linear search comparing each constant's getRawValue with the text; the first
                    // match wins, and i reaching length leaves status null for the fallback below.
                    AccountProgramStatus[] values = AccountProgramStatus.values();
                    int length = values.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            status = null;
                            break;
                        }
                        AccountProgramStatus candidate = values[i];
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getRawValue(), rawValue)) {
                            status = candidate;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Unrecognised raw values fall back to UNKNOWN__
                    if (status == null) {
                        status = AccountProgramStatus.UNKNOWN__;
                    }
                    continue;
                default:
                    // Reached when selectName reports no further keys; the required fields are
                    // checked in this order, so the first missing one, starting with clientCode,
                    // throws before anything is built.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(clientCode);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(enrollmentDiscount);
                    double doubleValue = enrollmentDiscount;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(estimatedSavings);
                    int intValue = estimatedSavings;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(operators);
                    // status can be null here only if the key never appeared, since case 9 always
                    // ends with a constant.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(status);
                    return new LibertyAccount.Program(clientCode, endDate, enrollmentDate, doubleValue, intValue, estimatedSavingsTrending, operators, performanceScore, registerByDate, status);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        // The cast runs before the null check, so a value of another type throws
        // ClassCastException while null reaches checkNotNullParameter.
        LibertyAccount.Program program = (LibertyAccount.Program) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(program, "value");
        // Nullable fields are still written, as JSON null, so the output always carries all ten
        // keys.
        writer.name("clientCode");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, program.clientCode);
        writer.name("endDate");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, program.endDate);
        writer.name("enrollmentDate");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, program.enrollmentDate);
        writer.name("enrollmentDiscount");
        (com.apollographql.apollo3.api.Adapters.DoubleAdapter).toJson(writer, customScalarAdapters, Double.valueOf(program.enrollmentDiscount));
        writer.name("estimatedSavings");
        (com.apollographql.apollo3.api.Adapters.IntAdapter).toJson(writer, customScalarAdapters, Integer.valueOf(program.estimatedSavings));
        writer.name("estimatedSavingsTrending");
        new com.apollographql.apollo3.api.NullableAdapter<>(EstimatedSavingsTrending_ResponseAdapter.INSTANCE).toJson(writer, customScalarAdapters, program.estimatedSavingsTrending);
        writer.name("operators");
        new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(DriverAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, program.operators);
        writer.name("performanceScore");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ScorePhrasingAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, program.performanceScore);
        writer.name("registerByDate");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, program.registerByDate);
        writer.name("status");
        AccountProgramStatus accountProgramStatus = program.status;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountProgramStatus, "value");
        // The constant's raw value is written, so a status read as UNKNOWN__ writes that
        // constant's raw value, not the unrecognised string it came from.
        writer.value(accountProgramStatus.getRawValue());
    }
}
