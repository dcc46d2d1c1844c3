/*
 * Describes an engagement request that callers can watch. It exposes an id, typed event
 * subscription in Runnable and Consumer forms, and an optional outcome. Events.OUTCOME is the
 * shared key for outcome notifications.
 */
package com.zenrolix.androidsdk;

import com.zenrolix.androidsdk.internal.EngagementRequestOutcomeEvent;
import com.zenrolix.androidsdk.internal.Exposed;

import java.util.Optional;
import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;

public interface EngagementRequest {

    String getId();

    void on(EngagementRequestEvent<? super Void> event, Runnable handler);

    <T> void on(EngagementRequestEvent<T> event, Consumer<T> handler);

    void off(EngagementRequestEvent<? super Void> event, Runnable handler);

    <T> void off(EngagementRequestEvent<T> event, Consumer<T> handler);

    Optional<Outcome> getOutcome();

    interface EngagementRequestEvent<T> {

        String getName();

        Class<T> getType();
    }

    /**
     * Several wire names differ from the constant names, for example "visitor_cancel" for
     * VISITOR_CANCELED and "timed_out" for TIMEOUT. Renaming a constant keeps the JSON format, but
     * changing a value breaks it.
     */
    enum Outcome {
        @SerializedName(value = "rejected")
        REJECTED,
        @SerializedName(value = "accepted")
        ACCEPTED,
        @SerializedName(value = "visitor_cancel")
        VISITOR_CANCELED,
        @SerializedName(value = "operator_cancel")
        OPERATOR_CANCELED,
        @SerializedName(value = "timed_out")
        TIMEOUT,
        @SerializedName(value = "operator_left")
        OPERATOR_LEFT,
        @SerializedName(value = "visitor_left")
        VISITOR_LEFT,
        @Exposed
        UNKNOWN,
    }

    final class Events {

        public static final EngagementRequestOutcomeEvent OUTCOME = new EngagementRequestOutcomeEvent();
    }
}
