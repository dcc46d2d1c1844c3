/*
 * Supplies a local front-camera media stream as an observable, gated on the camera runtime
 * permission and on the app's foreground state. If permission is already held, createCaptureStream
 * subscribes to the lifecycle at once. Otherwise it requests permission, and
 * onRequestPermissionsResult subscribes when the grant arrives. A foreground event starts capture,
 * building the capturer and stream the first time, and any other state stops the capturer. Streams
 * and errors flow through a shared replay subject that createCaptureStream maps into
 * stream/completable pairs, so a subscriber that arrives after emission still receives them.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

class CameraMediaProvider extends MediaProviderBase {
    /**
     * 640x480 is used both for the first stream and for every restart of capture after the app
     * returns to the foreground.
     */
    private static final Point defaultResolution = new Point(640, 480);
    /**
     * Null until createCapturer finds a front camera. Its null-ness decides whether a foreground
     * event restarts capture or builds a new stream.
     */
    private VideoCapturer capturer;
    private final Context context2;
    private final CaptureSource provider;
    private PermissionHelper permissionChecker;
    private io.reactivex.rxjava3.subjects.Subject<MediaStream> streamSubject;
    private final ActivityHost permissionListener;
    private io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle;

    public CameraMediaProvider(PeerConnectionFactory factory, Context context, SurfaceTextureHelper helper,
            CaptureSource provider, PermissionHelper permissionChecker, io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle) {
        super(factory, context, helper);
        this.context2 = context;
        this.provider = provider;
        this.permissionChecker = permissionChecker;
        // ReplaySubject keeps every item, and 16 is only an initial capacity hint. Late
        // subscribers therefore still get the stream or the terminal error.
        this.streamSubject = io.reactivex.rxjava3.subjects.ReplaySubject.create(16);
        // Permission requests go through this host, which is built from the same capture source
        // whose container id serves as the request code.
        this.permissionListener = new ActivityHost(provider);
        this.lifecycle = lifecycle;
    }

    /**
     * Pairs the stream with an already-completed Completable, so consumers get no separate
     * completion to wait on.
     */
    private static androidx.core.util.Pair wrap(MediaStream stream) {
        io.reactivex.rxjava3.core.Completable second = io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
        return new androidx.core.util.Pair<>(stream, second);
    }

    /**
     * Without a front camera the subject terminates with an error and no stream is ever emitted.
     */
    private void startStream() {
        VideoCapturer videoCapturer = this.createCapturer();
        if (videoCapturer == null) {
            this.streamSubject.onError(new MedraException("Failed to create media stream", MedraException.ErrorCause.INTERNAL_ERROR));
        } else {
            Point size = defaultResolution;
            MediaStream stream = this.createLocalMediaStream(videoCapturer, "GLIAMSv0", size.x, size.y);
            this.streamSubject.onNext(stream);
        }
    }

    private VideoCapturer createCapturer() {
        Object videoCapturerEnum;
        // The Camera2 API is used when the device supports it; otherwise the older Camera1
        // enumerator is used.
        if (Camera2Enumerator.isSupported(this.context2)) {
            videoCapturerEnum = new Camera2Enumerator(this.context2);
        } else {
            videoCapturerEnum = new Camera1Enumerator();
        }

        this.capturer = this.findFrontCamera((CameraEnumerator)videoCapturerEnum);
        return this.capturer;
    }

    private void startPermissionFlow() {
        // Each call adds a new lifecycle subscription to the disposables. The capture work itself
        // happens in onLifecycleChanged when states arrive.
        this.disposables.add(this.lifecycle.subscribe(this::onLifecycleChanged, this::onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<androidx.core.util.Pair<MediaStream, io.reactivex.rxjava3.core.Completable>> createCaptureStream() {
        Activity activity = this.provider.getActivity();
        if (this.permissionChecker.hasPermission(activity, "android.permission.CAMERA")) {
            this.startPermissionFlow();
        } else {
            // A negative container id leaves no request code to match the permission callback, so
            // the stream fails at once instead of requesting.
            if (this.provider.getContainerId() < 0) {
                MedraException exception = new MedraException("MediaProvider doesn't have code required to request missing permission", MedraException.ErrorCause.INTERNAL_ERROR);
                io.reactivex.rxjava3.functions.Supplier<Throwable> error = io.reactivex.rxjava3.internal.functions.Functions.justSupplier(exception);
                return new io.reactivex.rxjava3.internal.operators.observable.ObservableError<>(error);
            }

            this.permissionChecker.requestPermission(this.permissionListener, "android.permission.CAMERA", this.provider.getContainerId());
        }

        // Returned in both permission branches. Items appear later, through the subject, once the
        // lifecycle reports foreground.
        io.reactivex.rxjava3.core.Observable stream = this.streamSubject.map(CameraMediaProvider::wrap);
        return stream;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored; only the code passed to
        // requestPermission is handled.
        if (this.provider.getContainerId() != requestCode) {
        } else {
            if (this.permissionChecker.isPermissionGranted("android.permission.CAMERA", permissions, grantResults)) {
                this.startPermissionFlow();
            } else {
                // A denial terminates the subject with a PERMISSIONS_DENIED cause, which callers
                // can tell apart from internal errors.
                this.streamSubject.onError(new MedraException("Participant declined camera permission request", MedraException.ErrorCause.PERMISSIONS_DENIED));
            }

        }
    }

    private void onLifecycleChanged(AppLifecycle.AppState state) {
        // Example: on the first foreground the capturer is null, so startStream builds it. On
        // later foregrounds the existing capturer restarts at 640x480. Any other state stops it,
        // so capture runs only in the foreground.
        if (state.equals(AppLifecycle.AppState.IN_FOREGROUND)) {
            VideoCapturer videoCapturer = this.capturer;
            if (videoCapturer != null) {
                Point size = defaultResolution;
                this.startCapture(videoCapturer, size.x, size.y);
            } else {
                this.startStream();
            }
        } else {
            VideoCapturer videoCapturer = this.capturer;
            if (videoCapturer != null) {
                this.stopCapturer(videoCapturer);
            }
        }

    }

    private void onError(Throwable error) {
        this.streamSubject.onError(error);
    }

    /**
     * Returns a capturer for the first front-facing device in enumeration order, or null when
     * there is none.
     */
    private VideoCapturer findFrontCamera(CameraEnumerator cameraEnumerator) {
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        int length = deviceNames.length;

        for(int i = 0; i < length; ++i) {
            String deviceName = deviceNames[i];
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                return cameraEnumerator.createCapturer(deviceName, null);
            }
        }

        return null;
    }

    /**
     * These static entry points forward to the private handlers so that code outside the class can
     * reach them.
     */
    public static void dispatchLifecycleChange(CameraMediaProvider mediaProvider, AppLifecycle.AppState state) {
        mediaProvider.onLifecycleChanged(state);
    }

    public static androidx.core.util.Pair wrapStream(MediaStream stream) {
        return wrap(stream);
    }

    public static void dispatchError(CameraMediaProvider mediaProvider, Throwable error) {
        mediaProvider.onError(error);
    }
}
