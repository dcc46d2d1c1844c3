/*
 * Lets the app end screen sharing: stopSharing calls the static stop helper inside
 * SdkGuard.runSafely, and stop calls stopCommunication on the held session.
 */
package com.zenrolix.androidsdk.screensharing;

import com.zenrolix.androidsdk.internal.SdkGuard;
import com.zenrolix.androidsdk.internal.ScreenSharingSession;

public class LocalScreen {

    private ScreenSharingSession screenSharer;

    /** @hide */
    public LocalScreen(ScreenSharingSession screenSharer) {
        this.screenSharer = screenSharer;
    }

    private void stopInternal() {
        screenSharer.stopCommunication();
    }

    public void stopSharing() {
        SdkGuard.runSafely(() -> {
            stop(this);
        });
    }

    /**
     * This has no SdkGuard wrapper, so anything that stopCommunication throws reaches the caller.
     */
    public static void stop(LocalScreen localScreen) {
        localScreen.stopInternal();
    }

}
