package app.trips

class SubscribeToUpdates(private val viewModel: TripsViewModel) {
    suspend fun subscribeToUpdates() {
        // Every trip state change triggers the same refresh, whatever the state is
        viewModel.tripsRepo.observeTripStates().collect { state ->
            viewModel.commands.value = RefreshTrips
        }
    }
}
