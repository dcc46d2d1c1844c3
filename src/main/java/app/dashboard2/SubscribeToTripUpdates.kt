/*
 * Feeds each trip-state update to a TripStateCollector; run suspends while collecting.
 */
package app.dashboard2

internal class SubscribeToTripUpdates(private val viewModel: DashboardViewModel) {

    suspend fun run() {
        viewModel.rtTelematicsRepo.observeTripStates().collect(TripStateCollector(viewModel))
    }
}
