package com.calnoto.consumer.presentation.activity

import androidx.activity.ComponentActivity
import rm.a_2

/**
 * Builds a fresh a_2 from the activity's own view model store each call.
 */
class ErrorViewModelStoreFactory(private val activity: ComponentActivity) : () -> a_2 {
    override fun invoke(): a_2 {
        val viewModelStore = activity.viewModelStore
        return a_2(viewModelStore, activity)
    }
}
