/*
 * Turns lifecycle start and stop events into foreground and background AppState values and emits
 * them through ApplicationLifecycleImpl, in the coroutine scope that same object provides.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Emits a foreground state change on lifecycle start and stop events.
 */
public final class AppLifecycleObserver implements LifecycleEventObserver {
    public final ApplicationLifecycleImpl viewModel;

    public AppLifecycleObserver(ApplicationLifecycleImpl viewModel) {this.viewModel = viewModel; }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_START: {
                this.viewModel.emitApplicationState(this.viewModel.getCoroutineScope(), AppState.FOREGROUND);
                break;
            }
            case ON_STOP: {
                this.viewModel.emitApplicationState(this.viewModel.getCoroutineScope(), AppState.BACKGROUND);
                break;
            }
            // Create, resume, pause, destroy and any other events emit nothing, so the state
            // changes only on start and stop.
            default:
                break;
        }
    }

}
