package app.lifecycle;

import streams.ObservableStream;

/**
 * Source of foreground and background transitions as an observable stream.
 */
public interface ForegroundStateSource {

    /**
     * Observes the application's foreground state.
     */
    ObservableStream<AppState> observeAppState();
}
