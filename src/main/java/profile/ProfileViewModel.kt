package profile

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.bridetia.telematics.BrideTiaRepository
import app.main.MainViewModel
import app.spans.Visibility
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel

/**
 * View model the RT module registers for the profile (app/viewmodels/ProfileViewModelFactory builds
 * it, AppModuleDefinition registers it). No screen in this version reads it, so it holds only what
 * its factory gives it.
 */
class ProfileViewModel(
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val rtTelematicsRepo: BrideTiaRepository,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {
    override val screenStatus: AnalyticsScreen? = null

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }
}
