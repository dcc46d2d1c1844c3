package com.zenrolix.androidsdk.comms;

import java.util.function.Consumer;

/**
 * This interface allows to set an audio "on hold" handler and control the audio playback.
 */
public interface Audio {
    /**
     * Returns the audio status.
     */
    Media.Status getStatus();

    void mute();

    /**
     * The handler receives a Boolean giving the on-hold state of the audio.
     */
    void setOnHoldHandler(Consumer<Boolean> onHoldHandler);

    void unmute();
}
