/*
 * Keeps a single deep-link auth state in a StateFlow and moves it between None, Authenticated and
 * Unauthenticated as callers enable or disable linking. Each change is logged and then emitted
 * asynchronously on the supplied scope.
 */
package com.calnoto.consumer.data.deeplink

import com.calnoto.consumer.data.logging.LOG
import deeplink2.AuthState
import deeplink2.DeepLinkNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeepLinkEnablerImpl(val coroutineScope: CoroutineScope) : DeepLinkNavigator {
    /**
     * Starts at None. Because it is a StateFlow, emitting the current value again does not notify
     * collectors.
     */
    val linkState = MutableStateFlow<AuthState>(AuthState.None)

    override fun processPendingLink() {
        LOG.app.i("Authenticated deep linking enabled")
        emit(AuthState.Authenticated)
    }

    override fun clearPendingLink() {
        LOG.app.i("Unauthenticated deep linking enabled")
        emit(AuthState.Unauthenticated)
    }

    override fun authState(): StateFlow<AuthState> = linkState.asStateFlow()

    override fun onLinkResolved() {
        LOG.app.i("Deep linking disabled")
        emit(AuthState.None)
    }

    fun emit(state: AuthState) {
        // Emission runs in a new coroutine, so the state may not have changed yet when the calling
        // method returns.
        coroutineScope.launch { linkState.emit(state) }
    }
}
