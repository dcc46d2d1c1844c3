/*
 * Restarts drive detection and syncs drives unless the user is ACCOUNT_LOCKED, NO_RT or
 * UNAUTHORIZED. Sends the push token when isCmtEnabled is set, then forwards each trip state to
 * tripStateFlow.
 */
package app.bridetia.telematics

import app.auth.state.RtUserState
import com.calnoto.consumer.data.logging.LOG

class TelematicsEventsListener(
    private val repo: RTTelematicsRepoImpl
) {
    suspend operator fun invoke() {
        val shouldDeactivate = repo.rtUserStateRepo.state in listOf(
            RtUserState.ACCOUNT_LOCKED,
            RtUserState.NO_RT,
            RtUserState.UNAUTHORIZED
        )
        if (!shouldDeactivate) {
            repo.startDriveDetection()
            repo.stopDriveDetection()
            repo.syncDrives()
        }

        if (repo.rtUserStateRepo.isCmtEnabled) {
            repo.pushNotificationsRepo.sendPushToken(repo.rtUserStateRepo.deviceId)
        }

        // invoke returns only when this collection ends, so nothing after it should be expected to
        // run while states keep arriving.
        repo.cmtRepository.tripStateSharedFlow.collect { tripState ->
            LOG.telematics.i("RTTelematics broadcast $tripState")
            repo.tripStateFlow.emit(tripState)
        }
    }
}
