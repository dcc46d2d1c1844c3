package com.zenrolix.androidsdk.comms;

/**
 * Provides information on the configuration with which the media stream must be sent.
 */
public interface MediaState {

    /**
     * Returns a configuration of the audio media stream.
     */
    Audio getAudio();

    /**
     * Returns a configuration of the video media stream.
     */
    Video getVideo();

}
