package com.zenrolix.androidsdk.internal;

/**
 * A visitor's screen-sharing session (the WebRTC stream of the shared screen), with what the
 * in-build code calls: LocalScreen stops it. The media files that run the sessions
 * (MedraConnection, ScreenSharingImpl, ...) are out of the build (WebRTC media can't be had).
 */
public interface ScreenSharingSession {
    void stopCommunication();
}
