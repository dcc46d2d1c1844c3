/*
 * Describes an engagement's current state as an id, an operator that getOperator may return as
 * null, and the visitor's status, whose JSON values map through SerializedName.
 */
package com.zenrolix.androidsdk.engagement;

import androidx.annotation.Nullable;

import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.internal.Exposed;

import com.google.gson.annotations.SerializedName;

public interface EngagementState {
    enum VisitorStatus {
        @SerializedName("engaged") ENGAGED,
        @SerializedName("transferring") TRANSFERRING,
        @Exposed UNKNOWN
    }

    String getId();

    @Nullable
    Operator getOperator();

    VisitorStatus getVisitorStatus();
}
