package com.zenrolix.androidsdk.internal;

/**
 * What one outgoing connection publishes: the visitor's capture source (the screen or the camera),
 * or no source, which publishes no video.
 */
public class MediaKind {
    private final ActivityHost2 source;

    public MediaKind(ActivityHost2 source) {
        this.source = source;
    }

    public CaptureSource getSource() {
        return (CaptureSource) source;
    }

    public boolean isVideo() {
        return source instanceof CaptureSource;
    }
}
