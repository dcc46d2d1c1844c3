package com.zenrolix.androidsdk.comms;

import com.zenrolix.androidsdk.internal.MediaUpgradeOfferEvent;
import com.zenrolix.androidsdk.internal.OperatorMediaEvent;
import com.zenrolix.androidsdk.internal.VisitorMediaEvent;

import java.util.function.Consumer;

/**
 * This interface has methods for setting the listeners and handlers for the operator events and
 * operator interaction.
 */
public interface Media {
    /**
     * Unsubscribes from the {@link MediaEvent}.
     */
    <T> void off(MediaEvent<T> event);

    /**
     * Removes the specified consumer from the set of listeners subscribed to the specified event.
     * Unsubscribe from the {@link MediaEvent}.
     */
    <T> void off(MediaEvent<T> event, Consumer<T> callback);

    /**
     * Add a consumer to the set of consumers subscribed to this event.
     * Subscribe to the {@link MediaEvent}.
     */
    <T> void on(MediaEvent<T> event, Consumer<T> handler);

    /**
     * Media event types
     */
    final class Events {
        /**
         * These shared instances are the keys passed to on and off; the private constructor keeps
         * this a holder of constants.
         */
        public static final OperatorMediaEvent OPERATOR_STATE_UPDATE = new OperatorMediaEvent();
        public static final MediaUpgradeOfferEvent MEDIA_UPGRADE_OFFER = new MediaUpgradeOfferEvent();
        public static final VisitorMediaEvent VISITOR_STATE_UPDATE = new VisitorMediaEvent();

        private Events() {}
    }

    /**
     * getType is the payload class a listener for this event receives, matching T in on and off.
     */
    interface MediaEvent<T> {
        String getName();

        Class<T> getType();
    }

    enum Status {
        PLAYING,
        PAUSED,
        DISCONNECTED,
    }
}
