package app.trips

class SubscribeToUpdates(private val viewModel: TripsHolderViewModel) {
    suspend fun subscribeToUpdates() {
        // Every trip state change triggers the same refresh, whatever the state is
        viewModel.tripsRepo.tripStates().collect { state ->
            viewModel.tripStateLiveData.value = RefreshTrips
        }
    }
}
