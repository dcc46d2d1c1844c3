/*
 * Publishes app state changes to collectors as a shared flow. At construction, an observer that is
 * given this instance is registered on the process lifecycle. States passed to
 * emitApplicationState reach collectors of observeAppState.
 */
package app.lifecycle

import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ApplicationLifecycleImpl(
    val coroutineScope: CoroutineScope
) : ForegroundStateSource {

    /**
     * With no replay or buffer, a state emitted while nobody collects is dropped, and a new
     * collector sees only later states.
     */
    private val appState: MutableSharedFlow<AppState> by lazy { MutableSharedFlow() }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
    }

    override fun observeAppState(): SharedFlow<AppState> {

        return appState.asSharedFlow()
    }

    fun emitApplicationState(scope: CoroutineScope, state: AppState) =
        scope.launch {
            appState.emit(state)
        }
}
