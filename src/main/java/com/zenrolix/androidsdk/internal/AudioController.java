/*
 * Exposes mute, unmute and the current playback status of a call through the Audio interface,
 * forwarding mute changes to a CallController2. The constructor subscribes a one-slot replay
 * subject to the controller's status strings. Those strings are deduplicated, mapped to
 * Media.Status, prefixed with PLAYING and cut off after the first DISCONNECTED. getStatus reads
 * the subject's latest value.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Audio;
import com.zenrolix.androidsdk.comms.Media;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * This class manages the audio playback functionality.
 * It provides methods to mute, unmute, and read the audio playback status.
 */
public class AudioController implements Audio {

    private final CallController2 accessor;
    /**
     * Keeps only the latest status; since the stream it is subscribed to starts with PLAYING, it
     * already holds a value when the constructor returns.
     */
    private final io.reactivex.rxjava3.subjects.ReplaySubject<Media.Status> statusSubject = io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1);

    public AudioController(CallController2 accessor) {
        this.accessor = accessor;
        subscribeStatus(statusSubject);
    }

    @Override
    public void mute() {
        accessor.setMuted(true);
    }

    @Override
    public void unmute() {
        accessor.setMuted(false);
    }

    @Override
    public Media.Status getStatus() {
        return statusSubject.getValue();
    }

    private void subscribeStatus(io.reactivex.rxjava3.core.Observer<Media.Status> observer) {
        // Repeated strings collapse to one, so "muted", "muted", "unmuted" yields PAUSED and then
        // PLAYING.
        io.reactivex.rxjava3.core.Observable events = accessor.getStatusObservable().distinctUntilChanged();
        io.reactivex.rxjava3.functions.Function<String, Media.Status> toMediaStatus = AudioController::parseMediaStatus;
        // The leading PLAYING is emitted on subscription, before any controller event; an unknown
        // string makes parseMediaStatus throw, which ends the stream with that error.
        io.reactivex.rxjava3.core.Observable statuses = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(events, toMediaStatus).startWithItem(Media.Status.PLAYING);
        io.reactivex.rxjava3.functions.Predicate<Media.Status> isDisconnected = AudioController::isDisconnected;
        Objects.requireNonNull(observer, "observer is null");
        // NullPointerExceptions from subscribe are rethrown unchanged; any other non-fatal
        // throwable is first reported to RxJavaPlugins and then rethrown as the cause of a new
        // NullPointerException.
        try {
            // takeUntil passes the DISCONNECTED status through and then completes, so no later
            // controller events reach the subject.
            statuses.takeUntil(isDisconnected).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    @Override
    public void setOnHoldHandler(Consumer<Boolean> onHoldHandler) {
        // Registers the handler as the controller's mute listener.
        accessor.setMuteListener(onHoldHandler);
    }

    /**
     * Accepts only the three known event strings; anything else throws IllegalStateException.
     */
    private static Media.Status parseMediaStatus(String type) {
        switch (type) {
            case "unmuted":
                return Media.Status.PLAYING;
            case "muted":
                return Media.Status.PAUSED;
            case "disconnected":
                return Media.Status.DISCONNECTED;
            default:
                throw new IllegalStateException("Unsupported event type: " + type);
        }
    }

    private static boolean isDisconnected(Media.Status status) {
        return status == Media.Status.DISCONNECTED;
    }

    /**
     * Static forwarders that let callers outside this class use the private helpers.
     */
    public static boolean accessIsDisconnected(Media.Status status) {
        return isDisconnected(status);
    }

    public static Media.Status accessParseMediaStatus(String type) {
        return parseMediaStatus(type);
    }
}
