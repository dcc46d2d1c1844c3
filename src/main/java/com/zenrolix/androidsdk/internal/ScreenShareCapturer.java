/*
 * Supplies a screen-capture media stream once the user grants screen sharing. createCaptureStream
 * asks PermissionHelper for capture, using the container id as the request code, and returns the
 * stream subject. onActivityResult, called later with the matching code, either fails that subject
 * or pushes a stream built from the grant Intent at full display size. Each stream is paired with
 * a Completable that completes when the projection stops, which signals that capture was revoked.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

class ScreenShareCapturer extends MediaProviderBase {

    private final ActivityHost observer;
    private final ScreenMediaProvider config;
    /**
     * ReplaySubject keeps what was emitted, so a subscriber arriving after onActivityResult still
     * gets the stream or the refusal. 16 is only its starting capacity.
     */
    private io.reactivex.rxjava3.subjects.Subject<MediaStream> streamSubject;
    /**
     * Shared by every stream pair. The first projection stop completes it, and later subscribers
     * to a completed PublishSubject see completion at once.
     */
    private io.reactivex.rxjava3.subjects.Subject<String> messageSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private PermissionHelper permissionRequester;

    public ScreenShareCapturer(final PeerConnectionFactory factory,
                               final Context context,
                               final SurfaceTextureHelper textureHelper,
                               final CaptureSource cs,
                               final PermissionHelper permissionRequester) {
        super(factory, context, textureHelper);
        this.config = (ScreenMediaProvider) cs;
        this.permissionRequester = permissionRequester;
        this.streamSubject = io.reactivex.rxjava3.subjects.ReplaySubject.create(16);
        observer = new ActivityHost(config);
    }

    /**
     * Screen-capture consent arrives through onActivityResult, so permission results are ignored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // No-op
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<androidx.core.util.Pair<MediaStream, io.reactivex.rxjava3.core.Completable>> createCaptureStream() {
        permissionRequester.requestScreenCapture(observer, config.getContainerId());
        return streamSubject.map(stream -> pairWithSignals(stream));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results carrying any other request code are ignored.
        if (config.getContainerId() != requestCode) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            // After onError the subject is terminated, so a later grant to the same capturer adds
            // no stream.
            streamSubject.onError(new MedraException("Participant declined screen sharing request", MedraException.ErrorCause.PERMISSIONS_DENIED));
        } else {
            streamSubject.onNext(createStream(data));
        }
    }

    private MediaStream createStream(final Intent permissionIntentData) {
        final VideoCapturer videoCapturer = createCapturer(permissionIntentData);
        final DisplayMetrics metrics = getDisplayMetrics();
        // Capture size is the full width and height in pixels of the activity's default display.
        return createLocalMediaStream(videoCapturer, "GLIAMSs0", metrics.widthPixels, metrics.heightPixels);
    }

    private VideoCapturer createCapturer(final Intent permissionIntentData) {
        final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Log2.info("Glia:Medra:Screen", "User revoked permission to capture the screen.");
                // Completing this ends every Completable handed out by pairWithSignals.
                messageSubject.onComplete();
            }
        };
        return new ScreenCapturerAndroid(permissionIntentData, projectionCallback);
    }

    private DisplayMetrics getDisplayMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        config.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private androidx.core.util.Pair pairWithSignals(final MediaStream stream) {
        return new androidx.core.util.Pair<>(stream, new io.reactivex.rxjava3.internal.operators.completable.CompletableFromObservable<>(messageSubject));
    }

}
