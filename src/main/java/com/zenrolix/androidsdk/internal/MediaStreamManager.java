package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;

/**
 * Makes a WebRTC connection's local stream by its media kind (the shared screen, or the camera,
 * which follows the app's lifecycle) and wraps the remote streams for rendering. Activity and
 * permission results go to the source of the latest local stream.
 */
class MediaStreamManager {
    private final PeerConnectionFactory factory;
    private final Context context;
    private final SurfaceTextureHelper textureHelper;
    private final EglBase.Context eglContext;
    private final io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appStates;
    private final StreamFactory streamFactory = new StreamFactory();
    private MediaStreamHandler source;

    MediaStreamManager(PeerConnectionFactory factory,
                       Context context,
                       SurfaceTextureHelper textureHelper,
                       EglBase.Context eglContext,
                       io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appStates) {
        this.factory = factory;
        this.context = context;
        this.textureHelper = textureHelper;
        this.eglContext = eglContext;
        this.appStates = appStates;
    }

    /**
     * Emits the outgoing stream once its source has one (the screen after the capture permission
     * is granted); it reports pause and resume over the given channel.
     */
    io.reactivex.rxjava3.core.Observable<OutgoingStream> createStream(MediaKind kind, ConnectionChannel channel) {
        CaptureSource capture = kind.getSource();
        MediaStreamHandler handler = capture.isType(CaptureSource.CaptureType.CAMERA)
                ? streamFactory.createLifecycleStream(factory, context, textureHelper, capture, appStates)
                : streamFactory.createStream(factory, context, textureHelper, capture);
        source = handler;
        return handler.getMediaStreams()
                .map(pair -> new OutgoingStream(pair.first, pair.second, handler, eglContext, channel));
    }

    MediaStreamRenderer wrap(MediaStream stream) {
        return new MediaStreamRenderer(stream, eglContext);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (source != null) {
            source.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (source != null) {
            source.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
