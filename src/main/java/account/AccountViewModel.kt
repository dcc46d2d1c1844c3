package account

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.bridetia.telematics.ActivationRepository
import app.bridetia.telematics.BrideTiaRepository
import app.main.MainViewModel
import app.resources.ResourceProvider
import app.spans.Visibility
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import kotlinx.coroutines.CoroutineDispatcher

/**
 * View model the RT module registers for the account (app/viewmodels/AccountViewModelFactory builds
 * it, AppModuleDefinition registers it). No screen in this version reads it, so it holds only what
 * its factory gives it.
 */
class AccountViewModel(
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val resources: ResourceProvider,
    @JvmField val rtTelematicsRepo: BrideTiaRepository,
    @JvmField val rtActivationRepo: ActivationRepository,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {
    override val screenStatus: AnalyticsScreen? = null

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }
}
