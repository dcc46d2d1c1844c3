package com.zenrolix.androidsdk.internal;

import android.content.Context;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Capture can be started once: disposables is null until getMediaStreams, and release disposes its
 * contents.
 */
public abstract class MediaProviderBase implements MediaStreamHandler {
    private PeerConnectionFactory peerConnectionFactory;
    private final Context context;
    public bh.a_2 disposables;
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
        // Calls made after release that need the factory or helper will fail with a null
        // reference.
        peerConnectionFactory = null;
        surfaceTextureHelper = null;
        disposables.d();
    }

    @Override
    public ah.i_2<l0.c_2<MediaStream, ah.b_2>> getMediaStreams() {
        // A disposed container means release ran; a live one means capture is already active. Both
        // return an error stream.
        if (disposables != null && disposables.b) {
            return new lh.m_2<>(new fh.a_2.k_2<>(
                    new MedraException("MediaProvider already released", MedraException.ErrorCode.INTERNAL_ERROR)));
        } else if(disposables != null){
            return new lh.m_2<>(new fh.a_2.k_2<>(
                    new MedraException("MediaProvider already captures media", MedraException.ErrorCode.INTERNAL_ERROR)));
        } else {
            disposables = new bh.a_2();
            return createCaptureStream();
        }
    }

    public abstract ah.i_2<l0.c_2<MediaStream, ah.b_2>> createCaptureStream();

    public MediaStream createLocalMediaStream(VideoCapturer capturer,
                                              String label, int height, int width) {
        final VideoTrack audioVideoTrack = createVideoTrack(capturer, label, height, width);
        MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream(label);
        mediaStream.addTrack(audioVideoTrack);
        // Registered after the video source disposer, so teardown order follows the container, not
        // creation order.
        disposables.b(new eh.a_2(() -> disposeCapturer(capturer)));
        return mediaStream;
    }

    private void disposeCapturer(VideoCapturer capturer) {
        stopCapturer(capturer);
        capturer.dispose();
    }

    public void startCapture(VideoCapturer capturer, int height, int width) {
        // Frame rate is fixed; only size varies per call.
        int fps = 30;
        capturer.startCapture(height, width, fps);
    }

    private VideoTrack createVideoTrack(VideoCapturer capturer, String label, int height, int width) {
        final VideoSource videoSource = peerConnectionFactory.createVideoSource(capturer.isScreencast());
        // The capturer must be initialized with the source observer before starting, or frames
        // have nowhere to go.
        capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        startCapture(capturer, height, width);
        VideoTrack videoTrack = peerConnectionFactory.createVideoTrack(label, videoSource);
        videoTrack.setEnabled(true);
        disposables.b(new eh.a_2(videoSource::dispose));
        return videoTrack;
    }

    public void stopCapturer(VideoCapturer videoCapturer) {
        // Stop failures are swallowed so disposal can still reach capturer.dispose().
        try {
            videoCapturer.stopCapture();
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
