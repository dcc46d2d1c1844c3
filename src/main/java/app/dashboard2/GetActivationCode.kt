/*
 * Verifies the given activation code and reads whether drive detection is enabled. It then hands
 * both results, with the resource client and result callback, to BelnoTorHelper.
 */
package app.dashboard2

import belnotor.BelnoTorHelper

internal class GetActivationCode(
    private val viewModel: DashboardViewModel,
    private val activationCode: String
) {
    suspend fun run() {
        val activationCodeResult = viewModel.rtActivationRepo.verifyActivationCode(activationCode)
        val driveDetectionEnabled = viewModel.rtTelematicsRepo.isDriveDetectionEnabled()
        BelnoTorHelper.handleActivationResult(driveDetectionEnabled, activationCodeResult, viewModel.resourceClient, viewModel.resultCallback)
    }
}
