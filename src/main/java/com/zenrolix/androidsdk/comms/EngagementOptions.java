package com.zenrolix.androidsdk.comms;

/**
 * This class represents the engagement options.
 */
public class EngagementOptions {
    /**
     * Public and final: read directly, fixed at construction.
     */
    public final MediaDirection mediaDirection;

    public EngagementOptions(MediaDirection mediaDirection) {
        this.mediaDirection = mediaDirection;
    }
}
