/*
 * Builds a Koin ViewModelOwner that pairs the activity's ViewModelStore with the activity itself.
 */
package com.calnoto.consumer.presentation.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ErrorViewModelStoreFactory(private val activity: ComponentActivity) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The store is read once per invocation, so the owner's lambda keeps returning that same
        // instance.
        val viewModelStore = activity.viewModelStore
        return ViewModelOwner({ viewModelStore }, activity)
    }
}
