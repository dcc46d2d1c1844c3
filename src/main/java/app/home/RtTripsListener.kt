/*
 * Rebuilds home list items whenever trip states emit, and suspends until that flow completes.
 */
package app.home

import kotlinx.coroutines.flow.collect

class RtTripsListener(private val viewModel: HomeViewModel) {
    suspend fun listen() {
        viewModel.rtTelematicsRepo.observeTripStates()
            .collect { viewModel.updateHomeListItems() }
    }
}
