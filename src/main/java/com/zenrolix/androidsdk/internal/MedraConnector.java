/*
 * Builds MedraConnection instances for a visitor from a stream of event channels. The constructor
 * reads the context and API url from the endpoint provider and prepares one STUN server and any
 * number of TURN servers. connect starts a fresh MedraConnection2 handshake for each channel
 * emitted, drops the previous channel's handshake, and stops the prior connection when a new one
 * arrives. connectWithSession takes another path: it waits for the visitor's session token and
 * fetches a CallController2 with it.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.zenrolix.androidsdk.BuildConfig;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MedraConnector {

    private final String endpoint;
    /**
     * Filled once by the constructor, then assigned by reference to every IceConfig that
     * createConnection builds.
     */
    private List<IceConfig.IceServers.IceServer> iceServers = new ArrayList<>();
    private io.reactivex.rxjava3.core.Observable<EventChannel2> configSource;
    private Context context;
    private io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleEvents;

    public MedraConnector(final io.reactivex.rxjava3.core.Observable<EventChannel2> configSource, final EndpointProvider sdkConfig,
                          final io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleEvents) {
        this.configSource = configSource;
        this.context = sdkConfig.getConfig().getContext();
        this.endpoint = sdkConfig.getApiUrl();
        this.lifecycleEvents = lifecycleEvents;
        initIceServers(sdkConfig);
    }

    private void initIceServers(final EndpointProvider sdkConfig) {
        try {
            // The STUN server comes first and has no credentials; each TURN server gets fixed
            // credentials.
            // They come from the SDK's BuildConfig, which the build fills in.
            iceServers.add(new IceConfig.IceServers.IceServer(new URI(sdkConfig.getStunUrl())));
            for (final String turnServer : sdkConfig.getIceServers()) {
                iceServers.add(new IceConfig.IceServers.IceServer(new URI(turnServer), BuildConfig.TURN_USER, BuildConfig.TURN_PASSWORD));
            }
        } catch (final URISyntaxException e) {
            Log2.error("Glia:MedraConnector", "Failed to init ICE servers", e);
            // A malformed STUN or TURN URL makes the constructor itself throw.
            throw new RuntimeException("Failed to init ICE servers");
        }
    }

    public io.reactivex.rxjava3.core.Observable<MedraConnection> connect(final String visitorId) {
        // switchMap disposes the previous channel's connection stream when a new channel arrives,
        // so only the newest channel yields instances.
        io.reactivex.rxjava3.core.Observable<MedraConnection> connectedMedraInstances = configSource
                .switchMap(channel -> this.createConnection(visitorId, channel));
        // A newly connected instance stops the previous one
        return connectedMedraInstances.distinctUntilChanged(
                (previous, next) -> closeOld((MedraConnection) previous, (MedraConnection) next));
    }

    public io.reactivex.rxjava3.core.Single<CallController2> connectWithSession(VisitorInfoManager visitorInfoManager, String visitorId) {
        return visitorInfoManager.getVisitor().flatMap(sessionToken -> requestSession(visitorId, sessionToken));
    }

    private io.reactivex.rxjava3.core.ObservableSource<MedraConnection> createConnection(final String visitorId, final EventChannel2 channel) {
        final MedraConnection2 client = newClient(endpoint, context, lifecycleEvents);
        final IceConfig ice = new IceConfig();
        final IceConfig.IceServers iceServers = new IceConfig.IceServers();
        iceServers.iceServerList = this.iceServers;
        // The visitor id becomes the IceConfig url, which makes MedraConnection2 wrap the channel
        // in a PrefixedEventEmitter.
        ice.url = visitorId;
        ice.servers = iceServers;

        return client.connect(channel, ice);
    }

    private io.reactivex.rxjava3.core.SingleSource<CallController2> requestSession(final String visitorId, final SessionToken sessionToken) {
        // A new client per request, separate from the clients that connect creates.
        final MedraConnection2 client = newClient(endpoint, context, lifecycleEvents);
        return client.fetchToken(visitorId, sessionToken.getAccessToken());
    }

    private static boolean closeOld(final MedraConnection session, final MedraConnection ignored) {
        session.stopCommunication();
        return false;
    }

    public MedraConnection2 newClient(final String endpoint, final Context context, final io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleEvents) {
        return new MedraConnection2(endpoint, context, lifecycleEvents);
    }
}
