package app.trips

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import app.bridetia.telematics.BrideTiaRepository
import app.command.BaseUiCommand
import app.main.MainViewModel
import com.calnoto.bridetia.presentation.trips.InitialTab
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import kotlinx.coroutines.launch
import app.command.CommandLiveEvent
import app.command.Command
import app.transport.Trip
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import ui.model.Header

/** Commands of the trips holder screen (TripsHolderFragment). */
abstract class RTTripsHolderCommand : BaseUiCommand()

/** A pull-to-refresh sync finished: the refresh indicator stops and the tab badge is redrawn. */
object TripsLoadedCommand : RTTripsHolderCommand()

/** A trip state changed in the telematics SDK: the trip lists are rebuilt. */
object RefreshTrips : RTTripsHolderCommand()

/**
 * The trips holder screen: two tabs (unconfirmed, confirmed trips), the selected tab and the
 * pull-to-refresh of the drives (Koin: app.viewmodels.TripsViewModelInitializer).
 */
class TripsViewModel(
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val tripsRepo: BrideTiaRepository,
    initialTab: InitialTab,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {

    /** The same analytics repository, under the name TabSelectionListener reads. */
    @JvmField
    val analyticsManager: AnalyticsRepository = analytics

    /** Index of the tab shown; TabSelectionListener stores the user's choice here. */
    @JvmField
    var selectedTabPosition: Int = initialTab.ordinal

    val selectedTab: Int
        get() = selectedTabPosition

    /** The toolbar of the trips screen (TripsBinding). */
    @JvmField
    val header = Header(R.string.rt_trips_title, null, null, null, 30)

    /** The screen's command stream (TripsHolderFragment observes it). */
    val eventChannel: CommandLiveEvent<Command>
        get() = commands

    /** The unconfirmed trips, whose count the unconfirmed tab's badge shows. */
    val unconfirmedTrips = UnconfirmedTrips()

    inner class UnconfirmedTrips {
        fun items(): List<Trip> = tripsRepo.drives
    }

    init {
        viewModelScope.launch {
            SubscribeToUpdates(this@TripsViewModel).subscribeToUpdates()
        }
    }

    /** Pulls the trips and syncs the program account, then tells the screen the load is done. */
    fun pullForRefresh() {
        viewModelScope.launch {
            // the SDK pulls the trip list and labels from its server (each load reports a trip
            // state, which rebuilds the tabs' lists)
            tripsRepo.clearStatus()
            tripsRepo.syncDrives()
            commands.value = TripsLoadedCommand
        }
    }

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_TRIPS_SCREEN

    override fun onScreenVisible() {
    }
}
