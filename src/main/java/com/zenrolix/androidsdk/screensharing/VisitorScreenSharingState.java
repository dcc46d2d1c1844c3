package com.zenrolix.androidsdk.screensharing;

/**
 * This class represents a visitor screen sharing state. This holds screen sharing status
 * in addition with LocalScreen type which allows to stop sharing.
 *
 * Screen sharing is stopped only via {@link VisitorScreenSharingState#getLocalScreen()} then
 * calling {@link LocalScreen#stopSharing()}.
 *
 * Method {@link VisitorScreenSharingState#getStatus()}
 * is showing screen sharing status.
 *
 * Method {@link VisitorScreenSharingState#getLocalScreen()}
 * holds current local screen.
 *
 *
 */
public class VisitorScreenSharingState {

    /**
     * Handle used to stop sharing; this state object is the only way the visitor gets it.
     */
    private final LocalScreen localScreen;

    private final ScreenSharing.Status status;

    /** @hide */
    public VisitorScreenSharingState(ScreenSharing.Status status, LocalScreen screen) {
        // Snapshot values; the object is immutable and does not track later state changes.
        this.status = status;
        this.localScreen = screen;
    }

    public LocalScreen getLocalScreen() {
        return localScreen;
    }

    public ScreenSharing.Status getStatus() {
        return status;
    }



}
