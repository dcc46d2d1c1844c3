/*
 * Reads the chosen component from the incoming intent's EXTRA_CHOSEN_COMPONENT extra and emits it
 * through the lazily injected provider. Nothing is emitted when the intent or that extra is
 * absent.
 */
package com.calnoto.consumer.presentation.shared.intent

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.navigation.component.ComponentNameProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Hands the component picked in a chooser dialog over to the ComponentNameProvider.
class PendingIntentBroadcastReceiver :
    BroadcastReceiver(),
    KoinComponent {
    /**
     * Resolved from Koin on first access, so the lookup runs only when a component actually
     * arrives.
     */
    private val componentHandler: Lazy<ComponentNameProvider> = inject()

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        val intentChosenComponent: ComponentName? =
            intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        intentChosenComponent?.let { componentName: ComponentName ->
            componentHandler.value.emit(componentName)
        }
    }
}
