// Stand-in for the chat engagement's WebRTC media and screen sharing, which can't be had here (see the class comment).
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;

import java.util.function.Consumer;

/**
 * Stand-in for an engagement's WebRTC media (MediaController) and screen sharing
 * (ScreenSharingImpl): WebRTC media can't be had in this build, so those classes and the media
 * stack under them stay out (see pom.xml). Plain: listeners are registered (on events that never
 * fire) and never called; no
 * audio, video, media upgrade or screen share ever starts.
 */
public class UnavailableMedia implements Media, ScreenSharing {
    private final ObservableEventAdapter events = new ObservableEventAdapter();

    @Override
    public <T> void off(MediaEvent<T> event) {
        events.unsubscribeEvent(event.getName());
    }

    @Override
    public <T> void off(MediaEvent<T> event, Consumer<T> callback) {
        events.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(MediaEvent<T> event, Consumer<T> handler) {
        events.proxies.putIfAbsent(event.getName(), io.reactivex.rxjava3.core.Observable.never());
        events.subscribe(event.getName(), event.getType(), handler);
    }

    @Override
    public <T> void on(ScreenSharingEvent<T> event, Consumer<T> consumer) {
        events.proxies.putIfAbsent(event.getName(), io.reactivex.rxjava3.core.Observable.never());
        events.subscribe(event.getName(), event.getType(), consumer);
    }

    @Override
    public <T> void off(ScreenSharingEvent<T> event, Consumer<T> consumer) {
        events.unsubscribe(event.getName(), consumer);
    }

    /** The listeners registered on a screen-sharing event (none ever fire here). */
    public java.util.List<Consumer<?>> listenersOf(ScreenSharingEvent<?> event) {
        java.util.List<Consumer<?>> listeners = new java.util.ArrayList<>();
        for (androidx.core.util.Pair<Consumer<?>, io.reactivex.rxjava3.disposables.Disposable> pair
                : events.consumerSubscriptions.getOrDefault(event.getName(), java.util.Collections.emptyList())) {
            listeners.add(pair.first);
        }
        return listeners;
    }

    /** Called when the engagement closes: drops the listeners. */
    public void stopMedia(String reason) {
        events.unsubscribeAll();
    }
}
