/*
 * Provides the remote screen-sharing stream. Each fetchValue call builds a new WebRtcConnection
 * from the ICE server list, a channel bound to the given remote offset, and the shared context,
 * peer-connection factory, EGL context and lifecycle stream, then connects as callee. Renderers
 * emitted by that connection are wrapped in Optional. endSession and stop dispose the connection
 * made by the latest fetchValue call, and do nothing before the first one.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import java.util.Optional;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

public class ScreenSharingManager implements ValueProvider {

    /**
     * Only its iceServerList is read, when a connection is built.
     */
    private IceConfig.IceServers screenSharingFactory;
    private ConnectionChannel peerConnectionProvider;
    private WebRtcConnection screenSharingSession;
    private Context context;
    private PeerConnectionFactory peerConnectionFactory;
    private EglBase eglBase;
    private io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle;

    public ScreenSharingManager(IceConfig.IceServers screenSharingFactory,
                                ConnectionChannel peerConnectionProvider,
                                Context context,
                                PeerConnectionFactory factory,
                                EglBase eglBase,
                                io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycle) {
        this.screenSharingFactory = screenSharingFactory;
        this.peerConnectionProvider = peerConnectionProvider;
        this.context = context;
        this.peerConnectionFactory = factory;
        this.eglBase = eglBase;
        this.lifecycle = lifecycle;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Optional<MediaStreamRenderer>> fetchValue(double remoteSessionOffset, OutcomeFlag outcomeFlag) {
        screenSharingSession = new WebRtcConnection(screenSharingFactory.iceServerList,
                        peerConnectionProvider.withRemoteOffset(remoteSessionOffset),
                        context,
                        peerConnectionFactory,
                        eglBase,
                        lifecycle);
        return screenSharingSession.connectAsCallee(outcomeFlag).map(Optional::of);
    }

    public void endSession() {
        if(screenSharingSession != null) {
            screenSharingSession.dispose();
        }
    }

    public void stop() {
        endSession();
    }
}
