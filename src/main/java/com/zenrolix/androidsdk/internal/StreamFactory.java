/*
 * Builds the video handlers used by outgoing streams. createStream returns a ScreenShareCapturer,
 * and createLifecycleStream returns a CameraMediaProvider that also receives app state changes.
 * Both get the shared PermissionHelper.instance along with the caller's factory, context, texture
 * helper and capture source.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;

class StreamFactory {

    public StreamFactory() {
    }

    public MediaStreamHandler createStream(PeerConnectionFactory factory, Context context, SurfaceTextureHelper textureHelper,
                                             CaptureSource source) {
        return new ScreenShareCapturer(factory, context, textureHelper, source, PermissionHelper.instance);
    }

    public MediaStreamHandler createLifecycleStream(PeerConnectionFactory factory, Context context,
                                                    SurfaceTextureHelper textureHelper, CaptureSource source,
                                                    io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appStateChanges) {
        return new CameraMediaProvider(factory, context, textureHelper, source,
                PermissionHelper.instance,
                appStateChanges);
    }
}
