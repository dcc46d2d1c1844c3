/*
 * Deletes the drive whose id is the given notification id, via the telematics repository.
 */
package app.dashboard2

internal class DismissNotification(
    private val viewModel: DashboardViewModel,
    private val notificationId: Int
) {

    suspend fun run() {
        viewModel.rtTelematicsRepo.deleteDrive(notificationId)
    }
}
