/*
 * Base view model for screens that share state with a main view model. It wraps work in a shared
 * loading count on that model, and on each resume it reports this screen's analytics status there.
 * The loading helpers pair every increment with a decrement through retry(), even when the work
 * throws.
 */
package com.calnoto.consumer.presentation.shared.command.fragment

import analytics.AnalyticsScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.spans.Visibility
import app.ui.DialogViewModel

abstract class SharedStateViewModel(private val repository: MainViewModel) : DialogViewModel() {

    abstract val screenStatus: AnalyticsScreen?

    val lifecycleObserver : DestinationLifecycleObserver = DestinationLifecycleObserver()

    private var spinnerState: Visibility = Visibility.GONE

    open fun getSpinnerState(): Visibility {
        return spinnerState
    }

    fun setSpinnerState(state: Visibility) {
        repository.tabBarVisibility.set(state)
    }

    open fun retry() {
        repository.decrementLoading()
    }

    fun isOnline(): Boolean {
        return repository.isLoggedIn()
    }

    abstract fun onScreenVisible()

    /**
     * Only reacts once a caller adds it to a lifecycle. On each resume, the subclass's
     * onScreenVisible runs before the status is published.
     */
    inner class DestinationLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            this@SharedStateViewModel.onScreenVisible()
            publishStatus()
        }
    }


    fun load(
        work: suspend () -> Unit
    ) = viewModelScope.launch {
        // Each incrementLoading is paired with the retry() call below, which decrements the count;
        // retry() runs whether work returns normally or throws.
        repository.incrementLoading()
        try {
            work()
        } finally {
            retry()
        }
    }


    /**
     * Counts loading like load, but runs in the caller's coroutine and returns the result of work.
     * If work throws, the count is still decremented and the exception propagates.
     */
    suspend fun <T> loadAndReturn(work: suspend () -> T): T {
        repository.incrementLoading()
        val result = try {
            work()
        } finally {
            retry()
        }
        return result
    }

    // Runs in the repository's scope, without showing the loading spinner
    fun loadNoSpinner(
        work: suspend () -> Unit
    ) = repository.viewModelScope.launch {
        work()
    }

    fun publishStatus() {
        // A null screenStatus is reported as UNKNOWN, to both the screen info provider and
        // appState.
        val s = screenStatus ?: AnalyticsScreen.UNKNOWN
        repository.screenInfoProvider.status = s
        repository.appState = s
        // Uses getSpinnerState(), which subclasses may override; the base version returns a field
        // that starts at GONE.
        repository.setChatButtonVisibility(getSpinnerState())
    }


}
