/*
 * Builds a WebRTC connection on each fetch and keeps the latest one so that stop, close, and
 * activity and permission results can be forwarded to it. fetch combines the ICE server list, the
 * channel offset by the screen proportion, the context, peer connection factory, EGL context and
 * lifecycle. It then connects as caller and wraps every emitted stream in an Optional. Before the
 * first fetch, the forwarding methods do nothing.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;

import java.util.Optional;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

public class VideoEngagementManager implements OptionalProvider {
    /**
     * Reused for every connection: offset on each fetch via withLocalOffset and passed as is to
     * connectAsCaller.
     */
    private ConnectionChannel mediaSettings;
    private PeerConnectionFactory peerConnectionFactory;
    private io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle;
    /**
     * Null until the first fetch; each fetch replaces it, so later calls only reach the newest
     * connection.
     */
    private WebRtcConnection engagementRunner;
    /**
     * Only its iceServerList is read.
     */
    private IceConfig.IceServers permissionsCallbacks;
    private EglBase eglBase;
    private Context context;

    /**
     * Creates a new video manager instance
     *
     * @param permissionsCallbacks   WebRTC ICE servers.
     * @param mediaSettings          information about camera to use.
     * @param context                the application context.
     * @param peerConnectionFactory  WebRTC peer connection factory.
     * @param eglBase                WebRTC OpenGL context
     * @param lifecycle              app lifecycle states
     */
    public VideoEngagementManager(
            IceConfig.IceServers permissionsCallbacks,
            ConnectionChannel mediaSettings,
            Context context,
            PeerConnectionFactory peerConnectionFactory,
            EglBase eglBase,
            io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle) {
        this.permissionsCallbacks = permissionsCallbacks;
        this.mediaSettings = mediaSettings;
        this.context = context;
        this.peerConnectionFactory = peerConnectionFactory;
        this.eglBase = eglBase;
        this.lifecycle = lifecycle;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Optional<OutgoingStream>> fetch(
            double screenProportion,
            MediaKind connectionParams
    ) {
        engagementRunner = new WebRtcConnection(
                permissionsCallbacks.iceServerList,
                mediaSettings.withLocalOffset(screenProportion),
                context,
                peerConnectionFactory,
                eglBase,
                lifecycle
        );
        // Optional.of never gives an empty value here, so subscribers see only present streams.
        return engagementRunner.connectAsCaller(connectionParams, mediaSettings)
                .map(Optional::of);
    }

    public void stop() {
        if (engagementRunner != null) {
            engagementRunner.dispose();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (engagementRunner != null) {
            engagementRunner.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (engagementRunner != null) {
            engagementRunner.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void close() {
        // Closing only stops the current connection; the factory, EGL context and other fields
        // stay referenced.
        stop();
    }
}
