package com.zenrolix.androidsdk.comms;

import android.content.Context;
import android.widget.FrameLayout;

/** This class represents a video view for video calls.
 *
 */
public abstract class VideoView extends FrameLayout {
    /** The scaling types for the video.
     *
     */
    public enum ScalingType {
        ASPECT_FIT,
        ASPECT_FILL,
        FILL,
    }

    /**
     * Subclasses supply rendering; the constructor only builds the FrameLayout.
     */
    public VideoView(Context context) {
        super(context);
    }

    /**
     * Pauses the video rendering
     *
     */
    public abstract void pauseRendering();

    /**
     * Releases the video view
     *
     */
    public abstract void release();

    /**
     * Resumes the video rendering
     *
     */
    public abstract void resumeRendering();

    /**
     * Sets the gravity
     *
     */
    public abstract void setGravity(int gravity);

    /**
     * Sets the scaling type for the video
     *
     */
    public abstract void setScalingType(ScalingType scalingType);

    /**
     * Sets the zOrderMediaOverlay parameter to video view
     *
     */
    public abstract void setZOrderMediaOverlay(boolean zOrderMediaOverlay);
}
