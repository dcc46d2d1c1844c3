/*
 * Declares the screen and camera capture kinds; isType compares getType() with a given kind by
 * enum identity.
 */
package com.zenrolix.androidsdk.internal;

public interface CaptureSource extends ActivityHost2 {
    enum CaptureType {
        SCREEN,
        CAMERA;
    }

    CaptureSource.CaptureType getType();

    default boolean isType(CaptureSource.CaptureType type) {
        return getType() == type;
    }
}
