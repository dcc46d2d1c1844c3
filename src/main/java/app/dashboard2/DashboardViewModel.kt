package app.dashboard2

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.auth.state.RtUserStateStore
import app.bridetia.telematics.ActivationRepository
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.telematics.SoftBrakingRepository
import app.main.MainViewModel
import app.permission.checks.PermissionChecker
import app.resources.ResourceProvider
import app.spans.Visibility
import com.calnoto.bridetia.presentation.dashboard.BrideTiaDisplayItem
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import model.groups.GroupRepository

/**
 * The RT program dashboard's view model, with the arguments app/viewmodels/
 * DashboardViewModelInitializer passes (display item and the two nav flags of
 * DashboardFragmentArgs). The dashboard list itself (buildDashboardItems, used by the
 * trip/account state collectors of this package) waits on app.dashboard.actions.DashboardItem.
 */
class DashboardViewModel(
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val resourceClient: ResourceProvider,
    @JvmField val rtTelematicsRepo: BrideTiaRepository,
    @JvmField val permissionChecker: PermissionChecker,
    @JvmField val displayItem: BrideTiaDisplayItem,
    @JvmField val forwardToCoreApp: Boolean,
    @JvmField val rtUserStateRepo: RtUserStateStore,
    mainViewModel: MainViewModel,
    @JvmField val abTestingRepo: GroupRepository,
    @JvmField val rtCoachingRepo: SoftBrakingRepository,
    @JvmField val rtActivationRepo: ActivationRepository,
    @JvmField val isInitialLoad: Boolean,
) : SharedStateViewModel(mainViewModel) {
    init {
        // Each finished trip syncs the coaching stats and the drives (TripStateCollector).
        viewModelScope.launch { SubscribeToTripUpdates(this@DashboardViewModel).run() }
    }

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_DASHBOARD_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE)
    }

    /** Opened as the first screen (initial load), the dashboard has nothing behind it to go back to. */
    fun hasBackStack(): Boolean = !isInitialLoad

    /** Sends the user to the permission list (soft block) while a telematics permission is missing. */
    fun checkPermissions() {
        if (!permissionChecker.areAllPermissionsGranted(rtTelematicsRepo.pendingDriveIds)) {
            commands.value = NavigateToPermissionScreenAction(PermissionListDisplayStyle.SoftBlockingScreen)
        }
    }
}
