/*
 * Wraps a SingleLiveEvent so lifecycle owners can observe commands, and reports whether anyone is
 * listening. observersState lets a producer suspend until an observer is attached before it sets
 * value, as ContinueDeepLinkFlow does.
 */
package app.command

import androidx.lifecycle.LifecycleOwner
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommandLiveEvent<C : Command>(@JvmField val singleLiveEvent: SingleLiveEvent<C> = SingleLiveEvent()) {

    @Suppress("UNCHECKED_CAST")
    var value: C
        set(b) {
            singleLiveEvent.value = b
        }
        get() = singleLiveEvent.value as C

    /**
     * Cold flow, so every collection checks again: with an active observer it emits only OBSERVED,
     * otherwise NOT_OBSERVED, then polls, then OBSERVED, and completes.
     */
    val observersState: Flow<ObservedState> = flow {
        if (!singleLiveEvent.hasActiveObservers()) {
            emit(ObservedState.NOT_OBSERVED)
            awaitObservers()
        }
        emit(ObservedState.OBSERVED)
    }

    fun observe(owner: LifecycleOwner, observer: CommandObserver<C>) {
        singleLiveEvent.observe(owner, observer)
    }

    // Polls every 100 ms until an active observer is attached.
    private suspend fun awaitObservers() {
        while (!singleLiveEvent.hasActiveObservers()) {
            delay(100)
        }
    }

    enum class ObservedState { NOT_OBSERVED, OBSERVED }

    companion object {
        /** The wait above, for the Java continuation WaitForActiveObserverContinuation. */
        @JvmStatic
        suspend fun waitForActiveObserver(event: CommandLiveEvent<*>) = event.awaitObservers()
    }
}
