/*
 * On every trip-state update, whatever its value, syncs coaching trips for the resolved A/B group.
 * It then launches a separate view-model coroutine that syncs drives and stops drive detection.
 */
package app.dashboard2

import androidx.lifecycle.viewModelScope
import app.payload.AbTestFeature
import com.calnoto.bridetia.data.cmt.RTTripState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class TripStateCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<RTTripState> {

    override suspend fun emit(rtTripState: RTTripState) {
        handleTripState(rtTripState)
    }

    private suspend fun handleTripState(rtTripState: RTTripState) {
        val abTestGroup = viewModel.abTestingRepo.resolveGroup(AbTestFeature.RT_COACHING)
        viewModel.rtCoachingRepo.syncTrips(abTestGroup)

        // Launching in viewModelScope lets emit return without waiting for the drive sync and the
        // stop.
        viewModel.viewModelScope.launch {
            viewModel.rtTelematicsRepo.syncDrives()
            viewModel.rtTelematicsRepo.stopDriveDetection()
        }
    }
}
