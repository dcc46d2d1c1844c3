package com.zenrolix.androidsdk.comms;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * This interface allows sets up video views and sets up video "on hold" handler.
 */
public interface Video {
    VideoView createVideoView(Activity activity);
    Media.Status getStatus();
    void pause();
    void resume();
    /**
     * The handler receives a Boolean giving the on-hold state of the video.
     */
    void setOnHoldHandler(Consumer<Boolean> onHoldHandler);
}
