package app.graphql.adapter;

import java.util.List;

/**
 * Reads and writes AccountDetails.PerformanceScoreInfo with the same score and phrasing fields as
 * PerformanceScoreAdapter.
 */
public final class ScorePhrasingAdapter implements i4.a_2 {
    public static final ScorePhrasingAdapter INSTANCE = new ScorePhrasingAdapter();

    /**
     * Index 0 is score and 1 is phrasing; reordering swaps what the reader assigns.
     */
    public static final List<String> FIELD_NAMES = qh.e_2.r(new String[]{
        "score",
        "phrasing"
    });

    @Override // i4.a_2
    public void e(m4.f_2 jsonWriter, i4.m_2 customScalarAdapters, Object obj) {
        AccountDetails.PerformanceScoreInfo performanceScoreInfo = (AccountDetails.PerformanceScoreInfo) obj;
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(performanceScoreInfo, "value");
        jsonWriter.name("score");
        i4.c_2.b.e(jsonWriter, customScalarAdapters, performanceScoreInfo.score);
        jsonWriter.name("phrasing");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, performanceScoreInfo.phrasing);
    }

    @Override // i4.a_2
    public Object f(m4.e_2 jsonReader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(jsonReader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Integer score = null;
        String phrasing = null;
        while (true) {
            // Any other index ends the loop.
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
        // score is checked before unboxing, so a missing score fails here instead of with a bare
        // null dereference.
        n3.f_2.d(score);
        int intValue = score.intValue();
        n3.f_2.d(phrasing);
        return new AccountDetails.PerformanceScoreInfo(intValue, phrasing);
    }
}
