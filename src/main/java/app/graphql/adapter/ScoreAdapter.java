/*
 * Maps a trending-score JSON object of five integers to and from the TrendingScore value. fromJson
 * dispatches on the index selectName returns, stores each integer in a local, and builds the value
 * when no key remains. toJson emits the five keys in RESPONSE_NAMES order. The reader and writer
 * must already be inside the object.
 */
package app.graphql.adapter;



import java.util.List;

/**
 * Reads and writes LibertyAccount.TrendingScore; only daytimeDrivingScore may be null.
 */
public final class ScoreAdapter implements com.apollographql.apollo3.api.Adapter {
    /**
     * The adapter holds no per-call fields, so this single instance is shared.
     */
    public static final ScoreAdapter INSTANCE = new ScoreAdapter();
    /**
     * The index of each name here is what the if chain in fromJson tests, so the order must not
     * change on its own.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"score", "ranking", "brakingEmoji", "accelerationEmoji",
            "daytimeDrivingScore"});

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // All locals start null so a missing key can be detected when the object ends.
        Integer score = null;
        Integer ranking = null;
        Integer brakingEmoji = null;
        Integer accelerationEmoji = null;
        Integer daytimeDrivingScore = null;
        while (true) {
            // The chain tests 0 to 3 first, then treats any index other than 4, including the
            // end-of-object result, as the signal to build; index 4 is the final else.
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                score = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                ranking = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                brakingEmoji = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 3) {
                accelerationEmoji = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 4) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(score);
                int intValue = score;
                kotlin.jvm.internal.Intrinsics.checkNotNull(ranking);
                int intValue2 = ranking;
                kotlin.jvm.internal.Intrinsics.checkNotNull(brakingEmoji);
                int intValue3 = brakingEmoji;
                kotlin.jvm.internal.Intrinsics.checkNotNull(accelerationEmoji);
                // daytimeDrivingScore passes through boxed and unchecked, so an absent key and an
                // explicit null both give null.
                return new LibertyAccount.TrendingScore(intValue, intValue2, intValue3, accelerationEmoji.intValue(), daytimeDrivingScore);
            } else {
                daytimeDrivingScore = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        // The cast runs before the null check, so a wrong type throws ClassCastException and null
        // fails checkNotNullParameter.
        LibertyAccount.TrendingScore trendingScore = (LibertyAccount.TrendingScore) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trendingScore, "value");
        writer.name("score");
        // One Int adapter reference serves the four required integers.
        com.apollographql.apollo3.api.Adapter intAdapter = com.apollographql.apollo3.api.Adapters.IntAdapter;
        intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(trendingScore.score));
        writer.name("ranking");
        intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(trendingScore.ranking));
        writer.name("brakingEmoji");
        intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(trendingScore.brakingEmoji));
        writer.name("accelerationEmoji");
        intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(trendingScore.accelerationEmoji));
        writer.name("daytimeDrivingScore");
        // A null daytime score is written as JSON null, so all five keys always appear.
        com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, trendingScore.daytimeDrivingScore);
    }
}
