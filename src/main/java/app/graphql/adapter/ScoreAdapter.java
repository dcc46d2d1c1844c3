package app.graphql.adapter;

import i4.c_2$d;

import java.util.List;

/**
 * Reads and writes Account.TrendingScore; only daytimeDrivingScore may be null.
 */
public final class ScoreAdapter implements i4.a_2 {
    public static final ScoreAdapter INSTANCE = new ScoreAdapter();
    /**
     * The index order here must match the branches in f: 0 score, 1 ranking, 2 brakingEmoji, 3
     * accelerationEmoji, 4 daytimeDrivingScore.
     */
    public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"score", "ranking", "brakingEmoji", "accelerationEmoji",
            "daytimeDrivingScore"});

    @Override
    public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
        n3.f_2.f(reader, "reader");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        Integer score = null;
        Integer ranking = null;
        Integer brakingEmoji = null;
        Integer accelerationEmoji = null;
        Integer daytimeDrivingScore = null;
        while (true) {
            int selectName = reader.d0(RESPONSE_NAMES);
            if (selectName == 0) {
                score = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
            } else if (selectName == 1) {
                ranking = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
            } else if (selectName == 2) {
                brakingEmoji = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
            } else if (selectName == 3) {
                accelerationEmoji = (Integer) ((c_2$d) i4.c_2.b).f(reader, customScalarAdapters);
            } else if (selectName != 4) {
                n3.f_2.d(score);
                int intValue = score;
                n3.f_2.d(ranking);
                int intValue2 = ranking;
                n3.f_2.d(brakingEmoji);
                int intValue3 = brakingEmoji;
                n3.f_2.d(accelerationEmoji);
                return new Account.TrendingScore(intValue, intValue2, intValue3, accelerationEmoji.intValue(), daytimeDrivingScore);
            } else {
                // This is the index 4 branch; it uses a nullable integer adapter, so a null
                // daytimeDrivingScore is allowed.
                daytimeDrivingScore = i4.c_2.g.f(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
        Account.TrendingScore trendingScore = (Account.TrendingScore) value;
        n3.f_2.f(writer, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        n3.f_2.f(trendingScore, "value");
        writer.name("score");
        // One integer adapter is reused for all four required fields.
        i4.a_2 intAdapter = (c_2$d) i4.c_2.b;
        intAdapter.e(writer, customScalarAdapters, Integer.valueOf(trendingScore.score));
        writer.name("ranking");
        intAdapter.e(writer, customScalarAdapters, Integer.valueOf(trendingScore.ranking));
        writer.name("brakingEmoji");
        intAdapter.e(writer, customScalarAdapters, Integer.valueOf(trendingScore.brakingEmoji));
        writer.name("accelerationEmoji");
        intAdapter.e(writer, customScalarAdapters, Integer.valueOf(trendingScore.accelerationEmoji));
        writer.name("daytimeDrivingScore");
        i4.c_2.g.e(writer, customScalarAdapters, trendingScore.daytimeDrivingScore);
    }
}
