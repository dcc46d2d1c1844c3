package com.zenrolix.androidsdk;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Every accessor and event method here is inherited from EngagementRequest; only the two cancel
 * methods are specific to a request the visitor sent.
 */
public interface OutgoingEngagementRequest extends EngagementRequest {
    /**
     * Cancel the outgoing engagement request.
     *
     * @param callback to be called when the operation completes
     */
    void cancel(Consumer<GliaException> callback);

    /**
     * Cancel the outgoing engagement request, ignoring the result.
     */
    void cancel();

    /**
     * Gets the engagement request identifier.
     *
     * @return the engagement request identifier
     */
    @Override
    String getId();

    /**
     * Gets the engagement request outcome.
     *
     * @return the engagement request outcome, or an empty Optional if the engagement request has not completed
     */
    @Override
    Optional<Outcome> getOutcome();

    /**
     * Unsubscribes from an engagement request event.
     *
     * @param event    the event to unsubscribe from
     * @param callback a callback to be invoked when the event occurs
     * @param <T>      the type of the event's payload
     */
    @Override
    <T> void off(EngagementRequestEvent<T> event, Consumer<T> callback);

    /**
     * Unsubscribes from an engagement request event without receiving a payload.
     *
     * @param event    the event to unsubscribe from
     * @param callback a callback to be invoked when the event occurs
     */
    @Override
    void off(EngagementRequestEvent<? super Void> event, Runnable callback);

    /**
     * Subscribes to an engagement request event to receive a payload.
     *
     * @param event    the event to subscribe to
     * @param callback a callback to be invoked when the event occurs
     * @param <T>      the type of the event's payload
     */
    @Override
    <T> void on(EngagementRequestEvent<T> event, Consumer<T> callback);

    /**
     * Subscribes to an engagement request event without receiving a payload.
     *
     * @param event    the event to subscribe to
     * @param callback a callback to be invoked when the event occurs
     */
    @Override
    void on(EngagementRequestEvent<? super Void> event, Runnable callback);
}
