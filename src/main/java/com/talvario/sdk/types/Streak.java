/*
 * Describes a driving streak for one score category. The best streak records start and end
 * timestamps as strings; the current streak has only a start. Both carry distance, duration and
 * trip count.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;
@Deprecated
public class Streak {
    /**
     * Gson reads and writes each constant through its SerializedName, so CORNERING appears as
     * "turn" and ACCELERATION as "accel".
     */
    public enum Handle {
        @SerializedName("overall") OVERALL,
        @SerializedName("accel") ACCELERATION,
        @SerializedName("brake") BRAKING,
        @SerializedName("speeding") SPEEDING,
        @SerializedName("turn") CORNERING,
        @SerializedName("distraction") DISTRACTION,
    };

    public Handle handle;
    public BestStreak best;
    public CurrentStreak current;

    /**
     * Differs from CurrentStreak only by having an end timestamp.
     */
    public static class BestStreak {
        public String startTs;
        public String endTs;
        public float distance;
        public float duration;
        public int tripCount;
    }

    public static class CurrentStreak {
        public String startTs;
        public float distance;
        public float duration;
        public int tripCount;
    }
}
