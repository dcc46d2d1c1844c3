package com.zenrolix.androidsdk.internal;

import java.util.function.Consumer;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;

/**
 * A media stream of an engagement with its EGL context, its string events, pause and resume, and
 * an on-hold handler (written from its implementer AbstractMediaStream and its callers).
 */
public interface MediaProvider {
    MediaStream getMediaStream();

    EglBase.Context getEglContext();

    io.reactivex.rxjava3.core.Observable<String> sendMessage(String event);

    void pause();

    void resume();

    void setOnHoldHandler(Consumer<Boolean> onHold);
}
