/*
 * Represents an outgoing screen stream that observes the process lifecycle when its capture is
 * limited to the app. It pauses when the whole app moves to the background and resumes when it
 * returns. The observer is registered in the constructor and removed when the stream is told it
 * has disconnected.
 */
package com.zenrolix.androidsdk.internal.medra;

import io.reactivex.rxjava3.core.Completable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenrolix.androidsdk.internal.CaptureSource;
import com.zenrolix.androidsdk.internal.ConnectionChannel;
import com.zenrolix.androidsdk.internal.MediaBoundType;
import com.zenrolix.androidsdk.internal.MediaStreamHandler;
import com.zenrolix.androidsdk.internal.OutgoingStream;
import com.zenrolix.androidsdk.internal.ScreenMediaProvider;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;

public class ScreenStream extends OutgoingStream implements LifecycleObserver {

    public ScreenStream(
            CaptureSource captureSource,
            MediaStream mediaStream,
            Completable rtcSource,
            MediaStreamHandler mediaStreamHandler,
            EglBase.Context eglBaseContext,
            ConnectionChannel connectionChannel) {
        super(mediaStream, rtcSource, mediaStreamHandler, eglBaseContext, connectionChannel);
        // The capture source must be a ScreenMediaProvider, or this cast throws.
        ScreenMediaProvider screenProvider = (ScreenMediaProvider) captureSource;

        // Only app bounded capture is registered; in other modes the two lifecycle handlers below
        // never fire.
        if (screenProvider.getMode().equals(MediaBoundType.APP_BOUNDED))
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void notifyDisconnected() {
        super.notifyDisconnected();
        // Removal is a no-op if the observer was never added; afterwards, process start and stop
        // no longer pause or resume the stream.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * With ProcessLifecycleOwner, ON_STOP arrives after no activity of the app remains started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        resume();
    }
}
