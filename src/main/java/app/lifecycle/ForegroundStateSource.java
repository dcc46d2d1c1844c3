package app.lifecycle;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Source of foreground and background transitions as an observable stream.
 */
public interface ForegroundStateSource {

    /**
     * Observes the application's foreground state.
     */
    SharedFlow<AppState> observeAppState();
}
