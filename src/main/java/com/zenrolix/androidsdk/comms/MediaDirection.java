/*
 * Media directions, serialized by Gson as one_way, two_way or the string null.
 */
package com.zenrolix.androidsdk.comms;

import com.zenrolix.androidsdk.internal.Exposed;

import com.google.gson.annotations.SerializedName;

public enum MediaDirection {
    /**
     * NONE is the JSON string null, not a JSON null.
     */
    @Exposed
    @SerializedName("null")
    NONE,

    /**
     * Unidirectional media
     */
    @SerializedName("one_way")
    ONE_WAY,

    /**
     * Bidirectional media
     */
    @SerializedName("two_way")
    TWO_WAY,
}
