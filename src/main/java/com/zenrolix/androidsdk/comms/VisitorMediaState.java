package com.zenrolix.androidsdk.comms;

/**
 * Redeclares the MediaState getters for the visitor side only.
 */
public interface VisitorMediaState extends MediaState {
    /**
     * Returns a configuration of the audio media stream.
     */
    @Override
    Audio getAudio();

    /**
     * Returns a configuration of the video media stream.
     */
    @Override
    Video getVideo();
}
