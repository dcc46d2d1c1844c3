/*
 * Fans chat events out to subscribers through a shared flow. emitEvent logs and emits each event
 * on a coroutine in the given scope, so callers never suspend; subclasses supply onStart and
 * onStop.
 */
package app.chat

import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class ChatEventsBroadcaster(
    private val scope: CoroutineScope,
) {
    /**
     * With default settings there is no replay or buffer, so events emitted while nobody collects
     * are dropped.
     */
    private val mutableEvents = MutableSharedFlow<ChatEvent>()
    val events: SharedFlow<ChatEvent> = mutableEvents

    fun emitEvent(event: ChatEvent) {
        scope.launch {
            LOG.app.i("Chat event: $event emitted")
            mutableEvents.emit(event)
        }
    }

    abstract fun onStart()

    abstract fun onStop()
}
