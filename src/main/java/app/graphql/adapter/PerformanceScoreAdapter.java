/*
 * Converts LibertyAccount.PerformanceScore, a required integer score and phrasing string, to and
 * from the body of a JSON object. DriverAdapter uses it inside a NullableAdapter and an unbuffered
 * ObjectAdapter, so a JSON null performance score is handled there and fromJson can demand both
 * fields.
 */
package app.graphql.adapter;

import java.util.List;

/**
 * Adapter for LibertyAccount.PerformanceScore, an int score and a phrasing string, both required.
 */
public final class PerformanceScoreAdapter implements com.apollographql.apollo3.api.Adapter {
    public static final PerformanceScoreAdapter INSTANCE = new PerformanceScoreAdapter();

    /**
     * selectName yields 0 for "score" and 1 for "phrasing"; the branches in fromJson depend on
     * this order.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
        "score",
        "phrasing"
    });

    @Override // com.apollographql.apollo3.api.Adapter
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LibertyAccount.PerformanceScore performanceScore = (LibertyAccount.PerformanceScore) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(performanceScore, "value");
        jsonWriter.name("score");
        // score is written through IntAdapter as a JSON number.
        com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, performanceScore.score);
        jsonWriter.name("phrasing");
        (com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(jsonWriter, customScalarAdapters, performanceScore.phrasing);
    }

    @Override // com.apollographql.apollo3.api.Adapter
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonReader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Integer score = null;
        String phrasing = null;
        // Any result other than 0 or 1 ends the loop; a field seen twice keeps its last value.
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
        // score stays boxed while reading and is unboxed only after the null check, so a missing
        // score fails at the check rather than at intValue.
        kotlin.jvm.internal.Intrinsics.checkNotNull(score);
        int intValue = score.intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(phrasing);
        return new LibertyAccount.PerformanceScore(intValue, phrasing);
    }
}
