/*
 * Feeds each drive-state outcome to an AccountStateCollector; run suspends while collecting.
 */
package app.dashboard2

internal class SubscribeToRtAccountState(private val viewModel: DashboardViewModel) {

    suspend fun run() {
        viewModel.rtTelematicsRepo.observeDriveStates().collect(AccountStateCollector(viewModel))
    }
}
