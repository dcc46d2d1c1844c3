package app.remoteconfig2

import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import app.main.MainViewModel
import app.remoteconfig.LandingDataSource
import app.spans.Visibility
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import deeplink2.DeepLinkNavigator
import androidx.lifecycle.viewModelScope
import app.prefs.PreferencesRepository
import app.remoteconfig.RemoteConfigState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteConfigLoadingViewModel(
    val remoteConfigRepo: LandingDataSource,
    val sharedPreferencesRepo: PreferencesRepository,
    deepLinkEnabler: DeepLinkNavigator,
    mainViewModel: MainViewModel,
    val allowUpgradeCheck: Boolean
) : SharedStateViewModel(mainViewModel) {

    init {
        // This runs once per view model, at construction and before any config state is handled.
        deepLinkEnabler.onLinkResolved()
    }

    // When set, the next remote config state is ignored once
    var skipNextUpdate: Boolean = false

    /**
     * The progress starts invisible, so it is only shown once the load has taken longer than the
     * delay.
     */
    val progressVisibility = ObservableField<Visibility>(Visibility.INVISIBLE)

    suspend fun showProgressAfterDelay() {
        // If the calling coroutine is cancelled within this second, the progress stays invisible.
        delay(1000)
        progressVisibility.set(Visibility.VISIBLE)
    }

    /**
     * The first start of this app version clears the caches of the previous one.
     */
    fun markFirstLaunchCompleted() = sharedPreferencesRepo.resetOnVersionChange()

    /**
     * The state flow replays its last state. A finished state left from an earlier load must not
     * navigate again, so it is skipped and the screen waits for the state of the new fetch.
     */
    fun shouldSkipRemoteConfigUpdate(): Boolean =
        when (remoteConfigRepo.getTabFlow().replayCache.lastOrNull()) {
            null, RemoteConfigState.Idle, RemoteConfigState.Loading -> false
            else -> true
        }

    fun loadRemoteConfig() {
        viewModelScope.launch { LoadRemoteConfigCoroutine(this@RemoteConfigLoadingViewModel).load() }
    }

    fun fetchRemoteConfig() {
        viewModelScope.launch { FetchRemoteConfigCoroutine(this@RemoteConfigLoadingViewModel).fetch() }
    }

    fun waitAndShowProgress() {
        viewModelScope.launch { WaitAndShowProgressCoroutine(this@RemoteConfigLoadingViewModel).waitAndShowProgress() }
    }

    override val screenStatus: AnalyticsScreen? get() = null
    /**
     * On reset, the shared visibility is hidden entirely (GONE) rather than made invisible.
     */
    override fun onScreenVisible() = setSpinnerState(Visibility.GONE)
}
