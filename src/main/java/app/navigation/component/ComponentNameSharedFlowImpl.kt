/*
 * Publishes component names to current collectors of a shared flow. Each emit runs in its own
 * coroutine on ioDispatcher and returns that Job, so callers can wait for delivery.
 */
package app.navigation.component

import android.content.ComponentName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ComponentNameSharedFlowImpl(private val ioDispatcher: CoroutineDispatcher) : ComponentNameProvider {
    /**
     * With no replay or buffer, a name emitted while nothing collects is dropped, and later
     * collectors never see it.
     */
    private val componentNames = MutableSharedFlow<ComponentName>()
    override fun componentNames(): SharedFlow<ComponentName> = componentNames.asSharedFlow()

    override fun emit(componentName: ComponentName): Job = CoroutineScope(ioDispatcher).launch {
        componentNames.emit(componentName)
    }
}
