/*
 * Base for WebRTC video sources: a subclass builds the capture stream, and this class controls
 * when it may start and tracks what it creates. getMediaStreams creates the CompositeDisposable on
 * its first call and then delegates to createCaptureStream. While the field is non-null, later
 * calls return an error stream. createLocalMediaStream initializes and starts a capturer, then
 * wraps it in a track and stream. It registers disposals for both the capturer and its video
 * source. release clears those disposals and drops the factory and helper references.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public abstract class MediaProviderBase implements MediaStreamHandler {
    private PeerConnectionFactory peerConnectionFactory;
    private final Context context;
    /**
     * Stays null until getMediaStreams runs, and getMediaStreams uses that null check to decide
     * whether capture has begun. createLocalMediaStream and createVideoTrack add to it, so they
     * need it created first.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    private SurfaceTextureHelper surfaceTextureHelper;

    public MediaProviderBase(
            PeerConnectionFactory peerConnectionFactory,
            Context context,
            SurfaceTextureHelper surfaceTextureHelper) {
        this.peerConnectionFactory = peerConnectionFactory;
        this.context = context;
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    @Override
    public void release() {
        peerConnectionFactory = null;
        surfaceTextureHelper = null;
        disposables.clear();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<androidx.core.util.Pair<MediaStream, io.reactivex.rxjava3.core.Completable>> getMediaStreams() {
        if (disposables != null && disposables.isDisposed()) {
            // Errors are returned as an Observable that fails when subscribed, not thrown, so
            // callers receive them through the stream.
            return new io.reactivex.rxjava3.internal.operators.observable.ObservableError<>(io.reactivex.rxjava3.internal.functions.Functions.justSupplier(
                    new MedraException("MediaProvider already released", MedraException.ErrorCause.INTERNAL_ERROR)));
        } else if(disposables != null){
            return new io.reactivex.rxjava3.internal.operators.observable.ObservableError<>(io.reactivex.rxjava3.internal.functions.Functions.justSupplier(
                    new MedraException("MediaProvider already captures media", MedraException.ErrorCause.INTERNAL_ERROR)));
        } else {
            // Created before createCaptureStream runs, so the subclass's calls to
            // createLocalMediaStream have somewhere to register disposals.
            disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
            return createCaptureStream();
        }
    }

    public abstract io.reactivex.rxjava3.core.Observable<androidx.core.util.Pair<MediaStream, io.reactivex.rxjava3.core.Completable>> createCaptureStream();

    public MediaStream createLocalMediaStream(VideoCapturer capturer,
                                              String label, int width, int height) {
        final VideoTrack audioVideoTrack = createVideoTrack(capturer, label, width, height);
        MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream(label);
        mediaStream.addTrack(audioVideoTrack);
        // Disposing this entry stops and then disposes the capturer. The video source gets its own
        // entry in createVideoTrack.
        disposables.add(new io.reactivex.rxjava3.internal.disposables.CancellableDisposable(() -> disposeCapturer(capturer)));
        return mediaStream;
    }

    private void disposeCapturer(VideoCapturer capturer) {
        stopCapturer(capturer);
        capturer.dispose();
    }

    public void startCapture(VideoCapturer capturer, int width, int height) {
        // The frame rate is fixed, so startCapture(c, 1280, 720) requests 1280x720 at 30 fps.
        int fps = 30;
        capturer.startCapture(width, height, fps);
    }

    private VideoTrack createVideoTrack(VideoCapturer capturer, String label, int width, int height) {
        // The source uses screencast mode when the capturer reports it. The capturer is
        // initialized with that source's observer, so its frames reach the track built below.
        final VideoSource videoSource = peerConnectionFactory.createVideoSource(capturer.isScreencast());
        capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        startCapture(capturer, width, height);
        VideoTrack videoTrack = peerConnectionFactory.createVideoTrack(label, videoSource);
        videoTrack.setEnabled(true);
        disposables.add(new io.reactivex.rxjava3.internal.disposables.CancellableDisposable(videoSource::dispose));
        return videoTrack;
    }

    public void stopCapturer(VideoCapturer videoCapturer) {
        // Any Throwable from stopCapture is caught, so disposeCapturer still goes on to call
        // dispose().
        try {
            videoCapturer.stopCapture();
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
