/*
 * Converts LibertyAccount.PerformanceScoreInfo, a required integer score and phrasing string, to
 * and from the body of a JSON object. toJson writes score then phrasing, and fromJson reads them
 * in either order and checks both before construction.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Reads and writes LibertyAccount.PerformanceScoreInfo with the same score and phrasing fields as
 * PerformanceScoreAdapter.
 */
public final class ScorePhrasingAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final ScorePhrasingAdapter INSTANCE = new ScorePhrasingAdapter();

    /**
     * Index 0 is "score" and 1 is "phrasing", matching fromJson's branches.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
        "score",
        "phrasing"
    });

    /**
     * The cast throws for any type other than PerformanceScoreInfo, and the arguments are
     * null-checked before anything is written.
     */
    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.PerformanceScoreInfo performanceScoreInfo = (LibertyAccount.PerformanceScoreInfo) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(performanceScoreInfo, "value");
        jsonWriter.name("score");
        com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, performanceScoreInfo.score);
        jsonWriter.name("phrasing");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, performanceScoreInfo.phrasing);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Integer score = null;
        String phrasing = null;
        // One field is read per pass, and a duplicate name keeps the last value. Any result other
        // than 0 or 1 leaves the loop.
        while (true) {
            int d0 = jsonReader.selectName(FIELD_NAMES);
            if (d0 != 0) {
                if (d0 != 1) {
                    break;
                }
                phrasing = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
            } else {
                score = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
        // A missing field leaves its local null and its check throws. score is unboxed only after
        // that check, so a missing score fails there and not at intValue.
        kotlin.jvm.internal.Intrinsics.checkNotNull(score);
        int intValue = score.intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(phrasing);
        return new LibertyAccount.PerformanceScoreInfo(intValue, phrasing);
    }
}
