/*
 * Holds a list of DateScore entries plus a Handle naming which score category they belong to; Gson
 * reads and writes each Handle through its lowercase SerializedName.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
@Deprecated
public class ScoreHistory {
    public ArrayList<DateScore> data;

    /**
     * Several JSON names differ from the constant names: CORNERING is read and written as "turn",
     * ACCELERATION as "accel" and TIME_OF_DAY as "timeofday".
     */
    public enum Handle {
        @SerializedName("overall") OVERALL,
        @SerializedName("accel") ACCELERATION,
        @SerializedName("brake") BRAKING,
        @SerializedName("speeding") SPEEDING,
        @SerializedName("turn") CORNERING,
        @SerializedName("distraction") DISTRACTION,
        @SerializedName("distance") DISTANCE,
        @SerializedName("smoothness") SMOOTHNESS,
        @SerializedName("timeofday") TIME_OF_DAY,
        @SerializedName("roads") ROADS,
        @SerializedName("coverage") COVERAGE,
        @SerializedName("night") NIGHT,
    };

    public ScoreHistory.Handle handle;
}
