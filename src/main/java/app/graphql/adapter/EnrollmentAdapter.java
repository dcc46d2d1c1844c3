package app.graphql.adapter;

import androidx.biometric.a0_2;

import i4.c_2$c;
import i4.c_2$d;
import i4.c_2$e;

import app.graphql.type.AccountProgramStatus;
import app.graphql.type.EstimatedSavingsTrending;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes one Account.Program object field by field; unknown keys are skipped by the
 * reader, and any index outside 0..9 ends the object.
 */
public final class EnrollmentAdapter implements i4.a_2 {
    public static final EnrollmentAdapter INSTANCE = new EnrollmentAdapter();
    /**
     * The order of these names fixes the indices d0 returns, so each case below must keep the same
     * position as its name here.
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"clientCode", "endDate", "enrollmentDate",
            "enrollmentDiscount", "estimatedSavings", "estimatedSavingsTrending", "operators", "performanceScore",
            "registerByDate", "status"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Double enrollmentDiscount = null;
        String clientCode = null;
        String endDate = null;
        String enrollmentDate = null;
        Integer estimatedSavings = null;
        EstimatedSavingsTrending estimatedSavingsTrending = null;
        List operators = null;
        Account.PerformanceScoreInfo performanceScore = null;
        String registerByDate = null;
        AccountProgramStatus status = null;
        while (true) {
            // d0 returns the index of the next known field name; any other result, such as the end
            // of the object, reaches the default branch and builds the result.
            switch (reader.d0(RESPONSE_NAMES)) {
                case 0:
                    clientCode = (String) ((c_2$e) i4.c_2.a).f(reader, customScalarAdapters);
                    continue;
                case 1:
                    endDate = i4.c_2.f.f(reader, customScalarAdapters);
                    continue;
                case 2:
                    enrollmentDate = i4.c_2.f.f(reader, customScalarAdapters);
                    continue;
                case 3:
                    enrollmentDiscount = (Double) ((c_2$c) i4.c_2.c).f(reader, customScalarAdapters);
                    continue;
                case 4:
                    estimatedSavings = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
                    continue;
                case 5:
                    estimatedSavingsTrending = (EstimatedSavingsTrending) i4.c_2.b(a0_2.a).f(reader, customScalarAdapters);
                    continue;
                case 6:
                    // Operators is a required list, so it has no nullable wrapper; each element is
                    // a nullable object read by DriverAdapter.
                    operators = (List) i4.c_2.a(i4.c_2.d(DriverAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    continue;
                case 7:
                    // PerformanceScore may be null; when present it is read as an object by
                    // ScorePhrasingAdapter.
                    performanceScore = (Account.PerformanceScoreInfo) i4.c_2.b(i4.c_2.d(ScorePhrasingAdapter.INSTANCE, false, 1)).f(reader, customScalarAdapters);
                    continue;
                case 8:
                    registerByDate = i4.c_2.f.f(reader, customScalarAdapters);
                    continue;
                case 9:
                    // Status is decoded by matching the raw string against each enum's raw value,
                    // so matching is exact and case-sensitive.
                    String rawValue = reader.nextString();
                    n3.f_2.d(rawValue);
                    // Only touches the companion object; the lookup below goes through values()
                    // instead.
                    Objects.requireNonNull(AccountProgramStatus.Companion);
                    AccountProgramStatus[] values = AccountProgramStatus.values();
                    int length = values.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            status = null;
                            break;
                        }
                        AccountProgramStatus candidate = values[i];
                        if (n3.f_2.b(candidate.getRawValue(), rawValue)) {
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
                    // These fields are required: a null or absent value fails here instead of
                    // building a partial Program. The dates, trending, performanceScore and
                    // registerByDate stay nullable.
                    n3.f_2.d(clientCode);
                    n3.f_2.d(enrollmentDiscount);
                    // Unboxing is done only after the null check, so an absent discount or savings
                    // fails that check and never reaches unboxing.
                    double doubleValue = enrollmentDiscount;
                    n3.f_2.d(estimatedSavings);
                    int intValue = estimatedSavings;
                    n3.f_2.d(operators);
                    n3.f_2.d(status);
                    return new Account.Program(clientCode, endDate, enrollmentDate, doubleValue, intValue, estimatedSavingsTrending, operators, performanceScore, registerByDate, status);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
        Account.Program program = (Account.Program) value;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(program, "value");
        // Fields are written in the same order as RESPONSE_NAMES, so a written object reads back
        // with the same indices.
        writer.name("clientCode");
        ((c_2$e) i4.c_2.a).e(writer, customScalarAdapters, program.clientCode);
        writer.name("endDate");
        i4.c_2.f.e(writer, customScalarAdapters, program.endDate);
        writer.name("enrollmentDate");
        i4.c_2.f.e(writer, customScalarAdapters, program.enrollmentDate);
        writer.name("enrollmentDiscount");
        ((c_2$c) i4.c_2.c).e(writer, customScalarAdapters, Double.valueOf(program.enrollmentDiscount));
        writer.name("estimatedSavings");
        ((c_2$d) i4.c_2.b).e(writer, customScalarAdapters, Integer.valueOf(program.estimatedSavings));
        writer.name("estimatedSavingsTrending");
        i4.c_2.b(a0_2.a).e(writer, customScalarAdapters, program.estimatedSavingsTrending);
        writer.name("operators");
        i4.c_2.a(i4.c_2.d(DriverAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, program.operators);
        writer.name("performanceScore");
        i4.c_2.b(i4.c_2.d(ScorePhrasingAdapter.INSTANCE, false, 1)).e(writer, customScalarAdapters, program.performanceScore);
        writer.name("registerByDate");
        i4.c_2.f.e(writer, customScalarAdapters, program.registerByDate);
        writer.name("status");
        AccountProgramStatus accountProgramStatus = program.status;
        n3.f_2.f(accountProgramStatus, "value");
        // Status is written as its raw value, so UNKNOWN__ writes out whatever raw value that
        // constant holds and not the string that was originally received.
        writer.value(accountProgramStatus.getRawValue());
    }
}
