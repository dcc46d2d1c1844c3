package com.zenrolix.androidsdk;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * This interface represents an incoming request for an engagement with a Glia operator.
 */
public interface IncomingEngagementRequest extends EngagementRequest {
    /**
     * Accepts the incoming engagement request with the given visitor context.
     *
     * @param visitorContext the visitor context to associate with the engagement request
     * @param callback a callback to receive the result of the accept operation
     */
    void accept(
        VisitorContext visitorContext,
        Consumer<GliaException> callback
    );

    /**
     * Decline the incoming engagement request.
     *
     * @param callback a callback to receive the result of the decline operation
     */
    void decline(Consumer<GliaException> callback);

    /**
     * Gets the engagement request identifier.
     *
     * @return the engagement request identifier
     */
    @Override
    String getId();

    /** Returns the operator that has requested an engagement with the visitor.
     *
     * @return the operator that has requested an engagement
     */
    Operator getOperator();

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
