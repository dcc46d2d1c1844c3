package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for AccountDetails.PerformanceScore, an int score and a phrasing string, both required.
 */
public final class PerformanceScoreAdapter implements i4.a_2 {
    public static final PerformanceScoreAdapter INSTANCE = new PerformanceScoreAdapter();

    /**
     * Index 0 is score and 1 is phrasing, matching the branches in f.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "score",
        "phrasing"
    });

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.PerformanceScore performanceScore = (AccountDetails.PerformanceScore) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(performanceScore, "value");
        jsonWriter.name("score");
        i4.c_2.b.e(jsonWriter, customScalarAdapters, performanceScore.score);
        jsonWriter.name("phrasing");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, performanceScore.phrasing);
    }

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Integer score = null;
        String phrasing = null;
        while (true) {
            // An index other than 0 or 1 ends reading.
            int d0 = jsonReader.d0(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    break;
                }
                phrasing = (String) ((i4.c_2.e) i4.c_2.a).f(jsonReader, customScalarAdapters);
            } else {
                score = (Integer) ((i4.c_2.d) i4.c_2.b).f(jsonReader, customScalarAdapters);
            }
        }
        // Both fields must be present; score is unboxed only after its null check.
        n3.f_2.d(score);
        int intValue = score.intValue();
        n3.f_2.d(phrasing);
        return new AccountDetails.PerformanceScore(intValue, phrasing);
    }
}
