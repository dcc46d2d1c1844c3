/*
 * Presents a MediaProvider as a Video. pause, resume and the hold handler go straight to the
 * provider, createVideoView renders it, and getStatus reads a status derived from the provider's
 * message streams. The constructor subscribes a one-item ReplaySubject to that status stream, so
 * the latest status is cached from construction onward.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.Video;
import com.zenrolix.androidsdk.comms.VideoView;

import java.util.Objects;
import java.util.function.Consumer;

public class VideoImpl implements Video {

    private final MediaProvider media;
    /**
     * Replays only the most recent status; after the stream completes on disconnect, it still
     * holds DISCONNECTED for getStatus.
     */
    private final io.reactivex.rxjava3.subjects.ReplaySubject<Media.Status> statusSubject;

    public VideoImpl(MediaProvider media) {
        this.media = media;
        this.statusSubject = io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1);
        subscribeStatus(statusSubject);
    }

    /**
     * Maps the "disconnected", "paused" and "resumed" message streams to DISCONNECTED, PAUSED and
     * PLAYING. It merges them with a concurrency of 3, so all three are subscribed at once, and
     * emits PLAYING first, so a new Video reports playing before any message arrives.
     */
    private void subscribeStatus(io.reactivex.rxjava3.core.Observer<Media.Status> observer) {
        io.reactivex.rxjava3.core.Observable<String> disconnectedEvents = media.sendMessage("disconnected");
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap disconnected = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(disconnectedEvents, VideoImpl::disconnectedStatus);

        io.reactivex.rxjava3.core.Observable<String> pausedEvents = media.sendMessage("paused");
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap paused = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(pausedEvents, VideoImpl::pausedStatus);

        io.reactivex.rxjava3.core.Observable<String> resumedEvents = media.sendMessage("resumed");

        // Merged status events, starting as playing and completing once disconnected
        io.reactivex.rxjava3.core.Observable statusUpdates = io.reactivex.rxjava3.core.Observable
                .fromArray(new io.reactivex.rxjava3.core.ObservableSource[]{disconnected, paused, new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(resumedEvents, VideoImpl::playingStatus)})
                .flatMap((io.reactivex.rxjava3.functions.Function) io.reactivex.rxjava3.internal.functions.Functions.identity(), false, 3)
                .startWithItem(Media.Status.PLAYING);

        Objects.requireNonNull(observer, "observer is null");
        try {
            // takeUntil lets the DISCONNECTED item through and then completes, disposing all three
            // message subscriptions. For example, messages paused, resumed, disconnected, paused
            // give PLAYING, PAUSED, PLAYING, DISCONNECTED, and the last paused is dropped.
            statusUpdates.takeUntil((io.reactivex.rxjava3.functions.Predicate<Media.Status>) VideoImpl::isDisconnected).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Same handling as RxJava's own subscribe: a NullPointerException passes through, and
            // any other non-fatal error goes to RxJavaPlugins.onError and is rethrown wrapped in a
            // NullPointerException with its cause attached.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }


    private static boolean isDisconnected(Media.Status status) {
        return status == Media.Status.DISCONNECTED;
    }

    private static Media.Status playingStatus(String x) {
        return Media.Status.PLAYING;
    }

    private static Media.Status pausedStatus(String x) {
        return Media.Status.PAUSED;
    }

    private static Media.Status disconnectedStatus(String x) {
        return Media.Status.DISCONNECTED;
    }


    @Override
    public VideoView createVideoView(Activity context) {
        SdkGuard.requireMainThread();
        WebRtcVideoView videoView = new WebRtcVideoView(context);
        videoView.bindSource(media);
        // Only an OutgoingStream source is mirrored; other sources are drawn unflipped.
        if (media instanceof OutgoingStream) {
            videoView.setMirror(true);
        }
        return videoView;
    }

    @Override
    public Media.Status getStatus() {
        // Right after construction this is PLAYING, from startWithItem, until a message changes
        // it.
        return statusSubject.getValue();
    }

    @Override
    public void pause() {
        media.pause();
    }

    @Override
    public void resume() {
        media.resume();
    }

    @Override
    public void setOnHoldHandler(Consumer<Boolean> onHoldHandler) {
        if (media != null) {
            media.setOnHoldHandler(onHoldHandler);
        }
    }

}
