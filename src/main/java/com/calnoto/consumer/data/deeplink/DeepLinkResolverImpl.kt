/*
 * Publishes deep-link results to collectors through a shared flow. A result is a success holding a
 * link, a success holding null to clear it, or a failure carrying a DeepLinkError. Each call
 * launches its own emit on the given scope.
 */
package com.calnoto.consumer.data.deeplink

import app.common.GenericBase
import app.common.GenericFailure
import app.common.GenericSuccess
import deeplink2.DeepLinkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeepLinkResolverImpl(val coroutineScope: CoroutineScope) : DeepLinkRepository {
    /**
     * This flow has no replay and no buffer. A result emitted while nobody collects is lost. While
     * collectors exist, emit suspends until each of them receives the value.
     */
    val deepLinkFlow = MutableSharedFlow<GenericBase<DeepLink?, DeepLinkRepository.DeepLinkError>>()

    override fun deepLinkResults(): SharedFlow<GenericBase<DeepLink?, DeepLinkRepository.DeepLinkError>> = deepLinkFlow.asSharedFlow()

    override fun publishDeepLink(link: DeepLink?) {
        emitDeepLink(GenericSuccess(link))
    }

    override fun clearDeepLink() {
        // Clearing is sent as a success with a null link, so collectors can tell it apart from
        // reportError failures.
        emitDeepLink(GenericSuccess(null))
    }

    override fun reportError(deepLinkError: DeepLinkRepository.DeepLinkError) {
        emitDeepLink(GenericFailure(deepLinkError))
    }

    fun emitDeepLink(result: GenericBase<DeepLink?, DeepLinkRepository.DeepLinkError>) {
        // Launching keeps callers from suspending while collectors are slow.
        coroutineScope.launch { deepLinkFlow.emit(result) }
    }
}
