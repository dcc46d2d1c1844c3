package app.remoteconfig2

import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import app.main.MainViewModel
import app.remoteconfig.LandingDataSource
import app.spans.Visibility
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import deeplink2.DeepLinkNavigator
import kotlinx.coroutines.delay
import preferences.PreferencesRepository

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

    override val analyticsScreen: AnalyticsScreen? get() = null
    /**
     * On reset, the shared visibility is hidden entirely (GONE) rather than made invisible.
     */
    override fun reset() = setSharedVisibility(Visibility.GONE)
}
