package app.bridetia.telematics

/**
 * The per-driver drive dialog; [State] holds what it shows for one driver
 * (BrideTiaRepository.getDriveDialogState).
 */
object DriveDialog {
    data class State(
        val totalDistance: Int,
        val numberConfirmedTrips: Int,
    )
}
