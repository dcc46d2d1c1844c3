package com.zenrolix.androidsdk.comms;

/**
 * Redeclares the MediaState getters for the operator side only.
 */
public interface OperatorMediaState extends MediaState {

    /** Returns an audio media stream infromation with which the media stream must be sent.
     */
    @Override
    Audio getAudio();

    /**
     * Returns a video media stream infromation with which the media stream must be sent.
     */
    @Override
    Video getVideo();
}
