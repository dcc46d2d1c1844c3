package com.zenrolix.androidsdk.omnibrowse;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.OmnibrowseEngagementRequestEvent;
import com.zenrolix.androidsdk.internal.OmnibrowseEngagementEvent;

import java.util.function.Consumer;

/**
 * This interface declares methods for Omnibrowse integration.
 */
public interface Omnibrowse {
    /**
     * Interface declaring supported Omnibrowse events that can be register to
     * @see Omnibrowse#on(OmnibrowseEvent, Consumer)
     * @see Omnibrowse#off(OmnibrowseEvent, Consumer)
     * @see Omnibrowse#off(OmnibrowseEvent)
     */
    interface OmnibrowseEvent<T> {
        /**
         * @return the event name
         */
        String getName();

        /**
         * @return the event type class
         */
        Class<T> getType();
    }

    /**
     * Holds the shared event keys passed to on and off; each key names the event and the payload
     * type its consumers receive.
     */
    final class Events {
        /**
         * The Event that is triggered when Engagement request is received.
         */
        public static final OmnibrowseEngagementRequestEvent ENGAGEMENT_REQUEST = new OmnibrowseEngagementRequestEvent();
        /**
         * The Event that is triggered when Omnibrowse Engagement is started.
         */
        public static final OmnibrowseEngagementEvent ENGAGEMENT = new OmnibrowseEngagementEvent();

        /**
         * Private so the class only serves as a namespace for the event constants.
         */
        private Events() {
        }
    }

    /**
     * Register {@link Consumer<T>} as a listener to omnibrowse's {@link OmnibrowseEvent}
     * @param event represents listened event
     * @param consumer will be executed on event
     */
    <T> void on(OmnibrowseEvent<T> event, Consumer<T> consumer);

    /**
     * Unregister {@link Consumer<T>} from omnibrowse's listeners
     * @param event represents listened event
     * @param consumer listener to remove
     */
    <T> void off(OmnibrowseEvent<T> event, Consumer<T> consumer);

    /**
     * Unregister all {@link Consumer<T>} listeners from omnibrowse for the {@link OmnibrowseEvent}
     * @param event represents listened event
     */
    <T> void off(OmnibrowseEvent<T> event);

    /**
     * Use this method to request a new Visitor Code
     * @param requestCallback will be executed on result
     */
    void getVisitorCode(RequestCallback<VisitorCode> requestCallback);
}
