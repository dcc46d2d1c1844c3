package com.zenrolix.androidsdk.internal;

/**
 * A visitor's screen-sharing session (MedraConnection, which runs the shared screen's stream):
 * LocalScreen stops it.
 */
public interface ScreenSharingSession {
    void stopCommunication();
}
