/*
 * Wraps a WebRTC media stream and its EGL context, and publishes string lifecycle events through
 * one shared subject. pause and resume switch every audio, video and preserved video track off or
 * on and then emit "paused" or "resumed". notifyDisconnected emits "disconnected", and sendMessage
 * lets a caller listen for one event name. notifyOnHold forwards to an optional hold handler.
 */
package com.zenrolix.androidsdk.internal;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

public abstract class AbstractMediaStream implements MediaProvider {

    /**
     * Every observable returned by sendMessage listens to this one subject; as a PublishSubject it
     * does not replay events emitted before a listener subscribes.
     */
    private final PublishSubject<String> subject;
    private final MediaStream stream;
    private final EglBase.Context eglContext;
    private Consumer<Boolean> onHoldHandler;

    public AbstractMediaStream(MediaStream mediaStream, EglBase.Context context) {
        this(PublishSubject.create(), mediaStream, context);
    }

    public AbstractMediaStream(PublishSubject<String> subject, MediaStream stream, EglBase.Context eglContext) {
        this.subject = subject;
        this.stream = stream;
        this.eglContext = eglContext;
    }

    @Override
    public final MediaStream getMediaStream() {
        return stream;
    }

    @Override
    public final EglBase.Context getEglContext() {
        return eglContext;
    }

    @Override
    public final Observable<String> sendMessage(String str) {
        // hide() keeps callers from casting back to the subject and emitting. The filter passes
        // only events equal to str, so sendMessage("paused") emits once per pause call.
        return subject.hide().filter(str::equals);
    }

    public void notifyDisconnected() {
        emit("disconnected");
    }

    public final void emit(String event) {
        subject.onNext(event);
    }

    @Override
    public void pause() {
        // Tracks are switched before the event is emitted, so a listener reacting to "paused"
        // already sees them disabled.
        setTracksEnabled(false);
        emit("paused");
    }

    @Override
    public void resume() {
        setTracksEnabled(true);
        emit("resumed");
    }

    @Override
    public void setOnHoldHandler(Consumer<Boolean> onHold) {
        this.onHoldHandler = onHold;
    }

    public void notifyOnHold(boolean onHold) {
        // The field is read into a local once, so the null check and the call use the same
        // handler; with no handler set the call does nothing.
        Consumer<Boolean> handler = onHoldHandler;
        if (handler != null) {
            handler.accept(onHold);
        }
    }

    private void setTracksEnabled(boolean enabled) {
        MediaStream mediaStream = getMediaStream();

        // Gathers all three track lists into one list and skips any that are null, so a single
        // loop can switch them all.
        ArrayList list = new ArrayList();
        List<AudioTrack> list2 = mediaStream.audioTracks;
        if (list2 != null) {
            list.addAll(list2);
        }
        List<VideoTrack> list3 = mediaStream.videoTracks;
        if (list3 != null) {
            list.addAll(list3);
        }
        List<VideoTrack> list4 = mediaStream.preservedVideoTracks;
        if (list4 != null) {
            list.addAll(list4);
        }
        Iterator<MediaStreamTrack> it = list.iterator();
        while (it.hasNext()) {
            MediaStreamTrack next = it.next();
            next.setEnabled(enabled);
        }
    }
}
