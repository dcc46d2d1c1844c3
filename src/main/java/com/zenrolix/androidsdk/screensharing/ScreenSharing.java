package com.zenrolix.androidsdk.screensharing;

import com.zenrolix.androidsdk.internal.VisitorScreenSharingStateEvent;
import com.zenrolix.androidsdk.internal.AnnotationsRequestEvent;
import com.zenrolix.androidsdk.internal.ScreenSharingRequestEvent;

import java.util.function.Consumer;

/**
 * This interface declares methods for Screen Sharing.
 */
public interface ScreenSharing {

    /**
     * Whether the visitor screen is currently being shared.
     */
    enum Status {
        /**
         * Screen is being shared.
         */
        SHARING,
        /**
         * Screen not being shared.
         */
        NOT_SHARING
    }

    /**
     * Scope of sharing chosen when a request is accepted.
     */
    enum Mode {
        /**
         * Screen is being shared in any other application.
         */
        UNBOUNDED,
        /**
         * Screen is being shared only in current application.
         */
        APP_BOUNDED
    }

    /**
     * Interface declaring supported Screen Sharing events that can be register to
     * @see ScreenSharing#on(ScreenSharingEvent, Consumer)
     * @see ScreenSharing#off(ScreenSharingEvent, Consumer)
     */
    interface ScreenSharingEvent<T> {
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
     * Shared event keys for on and off; each key sets the payload type its consumers receive.
     */
    final class Events {
        /**
         * The Event that is triggered when Screen Sharing request is received.
         */
        public static final ScreenSharingRequestEvent SCREEN_SHARING_REQUEST = new ScreenSharingRequestEvent();
        /**
         * The Event that is triggered when Visitor screen sharing state changes.
         */
        public static final VisitorScreenSharingStateEvent VISITOR_STATE = new VisitorScreenSharingStateEvent();
        /**
         * The Event that is triggered when Annotations (Live annotations) request is received.
         */
        public static final AnnotationsRequestEvent ANNOTATIONS_REQUEST = new AnnotationsRequestEvent();
    }

    /**
     * Register {@link Consumer<T>} as a listener to screen sharing's {@link ScreenSharingEvent}
     * @param event represents listened event
     * @param consumer will be executed on event
     */
    <T> void on(ScreenSharingEvent<T> event, Consumer<T> consumer);

    /**
     * Unregister {@link Consumer<T>} from screen sharing's listeners
     * @param event represents listened event
     * @param consumer listener to remove
     */
    <T> void off(ScreenSharingEvent<T> event, Consumer<T> consumer);

}
