package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONObject;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

/**
 * Runs one media communication over the socket: receives requests, accepts or declines them,
 * starts and stops streams, and tears everything down.
 */
public class MedraConnection {
    static final String MEDRA_REQUEST_COMMUNICATION = "medra-request-communication";
    static final String MEDRA_CONFIRM_COMMUNICATION = "medra-confirm-communication-request";
    static final String MEDRA_STOP_COMMUNICATION = "medra-stop-communication";
    static final String MEDRA_STOP_STREAMS = "medra-stop-streams";
    static final String MEDRA_ACCEPT_COMMUNICATION = "medra-accept-communication";
    static final String MEDRA_HOLD_COMMUNICATION = "medra-hold-communication";
    static final String MEDRA_RESUME_COMMUNICATION = "medra-resume-communication";
    static final String MEDRA_DECLINE_COMMUNICATION = "medra-decline-communication";
    static final String TAG = "Glia:Medra:Connection";

    public enum ConnectionState { DISCONNECTED }

    private final ah.i_2<JSONObject> confirmStream;
    private final ah.i_2<CommunicationRequestMessage> requestStream;
    private final ah.i_2<JSONObject> stopCommunicationStream;
    private final ah.i_2<JSONObject> stopStreamsStream;
    private final ah.i_2<JSONObject> holdStream;
    private final ah.i_2<JSONObject> resumeStream;
    private final ConnectionChannel socket;
    private final VideoEngagementManager localAudio;
    private final ScreenSharingManager localVideo;
    private final ScreenSharingManager remoteVideo;
    private final VideoEngagementManager remoteAudio;
    private final PeerConnectionFactory peerFactory;
    private final EglBase eglBase;
    private final Handler handler;

    private final wh.f_2<ConnectionState> states;
    /**
     * Incoming requests are pushed here for callers to accept or decline through PendingRequest.
     */
    private final wh.f_2<PendingRequest> requests = new wh.c_2<>();
    private final bh.a_2 disposables;
    /**
     * Holds subscriptions tied to the current media only; it is cleared when streams are released,
     * while disposables lives until destroy.
     */
    private final bh.a_2 mediaDisposables;

    private Optional<CommunicationMedia> mediaSelection = Optional.empty();

    public static class ConnectionConfig {
        public int retryLimit;
        public IceConfig.IceServers iceServers;
        public ConnectionChannel sender;
        public Context context;
        public ah.i_2<AppLifecycle.AppState> appLifecycle;
    }

    public MedraConnection(ConnectionConfig config) {
        this(config, EglBase.create());
    }

    public MedraConnection( ConnectionConfig config, EglBase eglBase )
    {
        // The peer connection factory shares the EGL context so encoders and decoders can use the
        // same GL resources as the renderers.
        this( config, eglBase, createPeerConnectionFactory( config.context, eglBase.getEglBaseContext() ) );
    }

    public MedraConnection( ConnectionConfig config,
                            EglBase eglBase,
                            PeerConnectionFactory peerFactory )
    {
        // Each manager gets its own channel offset, 11.0 for the first pair and 10.0 for the
        // second, so their socket messages stay apart.
        this( config,
              new VideoEngagementManager( config.iceServers,
                                          config.sender.withLocalOffset( 11.0 ),
                                          config.context,
                                          peerFactory,
                                          eglBase,
                                          config.appLifecycle ),
              new ScreenSharingManager( config.iceServers,
                                        config.sender.withRemoteOffset( 11.0 ),
                                        config.context,
                                        peerFactory,
                                        eglBase,
                                        config.appLifecycle ),
              new VideoEngagementManager( config.iceServers,
                                          config.sender.withLocalOffset( 10.0 ),
                                          config.context,
                                          peerFactory,
                                          eglBase,
                                          config.appLifecycle ),
              new ScreenSharingManager( config.iceServers,
                                        config.sender.withRemoteOffset( 10.0 ),
                                        config.context,
                                        peerFactory,
                                        eglBase,
                                        config.appLifecycle ),
              peerFactory,
              eglBase,
              new bh.a_2(),
              new Handler(Looper.getMainLooper()) );
    }

    public MedraConnection( ConnectionConfig config,
                            VideoEngagementManager localAudio,
                            ScreenSharingManager localVideo,
                            VideoEngagementManager remoteAudio,
                            ScreenSharingManager remoteVideo,
                            PeerConnectionFactory peerFactory,
                            EglBase eglBase,
                            bh.a_2 mediaDisposables,
                            Handler handler )
    {
        socket = config.sender;
        this.localAudio = localAudio;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.remoteAudio = remoteAudio;
        this.peerFactory = peerFactory;
        this.eglBase = eglBase;

        confirmStream = SocketEvents.subscribeJson( socket, MEDRA_CONFIRM_COMMUNICATION );

        requestStream = SocketEvents.subscribeJson( config.sender, MEDRA_REQUEST_COMMUNICATION )
                                    .p( MedraConnection::parseCommunicationRequest );

        stopCommunicationStream = SocketEvents.subscribeJson( config.sender, MEDRA_STOP_COMMUNICATION );

        stopStreamsStream = SocketEvents.subscribeJson( config.sender, MEDRA_STOP_STREAMS );

        holdStream = SocketEvents.subscribeJson( config.sender, MEDRA_HOLD_COMMUNICATION );

        resumeStream = SocketEvents.subscribeJson( config.sender, MEDRA_RESUME_COMMUNICATION );

        states = new wh.c_2<>();

        disposables = new bh.a_2();

        this.mediaDisposables = mediaDisposables;

        this.handler = handler;

        // Subscriptions start in the constructor, so events can arrive as soon as the object
        // exists.
        subscribeToRequests();

        subscribeToEvents();

        holdOrResumeEvents();
    }

    private static CommunicationRequestMessage parseCommunicationRequest( JSONObject object )
    {
        return JsonMapper.fromJson( object, CommunicationRequestMessage.class );
    }

    private void subscribeToRequests()
    {
        disposables.b( requestStream.v( this::onCommunicationRequest, MedraConnection::logError, fh.a_2.c ) );
    }

    private void subscribeToEvents()
    {
        disposables.b( stopCommunicationStream.v( this::onStopCommunication,
                                                  MedraConnection::logError,
                                                  fh.a_2.c ) );

        disposables.b( stopStreamsStream.v( this::onStopStreams,
                                            MedraConnection::logError,
                                            fh.a_2.c ) );
    }

    private void onStopCommunication( JSONObject object )
    {
        destroy();
    }

    private void onStopStreams( JSONObject object )
    {
        releaseMedia();
    }

    public ah.i_2<ConnectionState> getConnectionStates() {
        // Only the DISCONNECTED state passes this filter.
        return getStates().j( MedraConnection::isDisconnected );
    }

    private static boolean isDisconnected( ConnectionState state )
    {
        return state == ConnectionState.DISCONNECTED;
    }

    /**
     * Maps hold events to true and resume events to false into one stream.
     */
    public ah.i_2<Boolean> holdOrResumeEvents() {
        return ah.i_2.q( holdStream.p( MedraConnection::onHold ),
                         resumeStream.p( MedraConnection::onResume ) );
    }

    private static Boolean onHold( JSONObject object )
    {
        return Boolean.TRUE;
    }

    private static Boolean onResume( JSONObject object )
    {
        return Boolean.FALSE;
    }

    public ah.i_2<ConnectionState> getStates()
    {
        return states;
    }

    /**
     * Guarded by the disposed flag, so a second stop or stop-communication event does nothing.
     */
    private synchronized void destroy()
    {
        if ( disposables.b ) {
            return;
        }

        // Streams are stopped and released before the managers close and the factory is disposed,
        // so no media still uses them.
        sendStopStreamsSafely();

        localAudio.close();
        remoteAudio.close();

        localVideo.stop();
        remoteVideo.stop();

        disposables.d();
        disposables.dispose();

        // The EGL context and factory are released last because every manager was built on them.
        eglBase.release();
        peerFactory.dispose();
    }

    private static PeerConnectionFactory createPeerConnectionFactory( Context context,
                                                                      EglBase.Context eglBaseContext )
    {
        // Initialization runs before the builder because the factory cannot be created until
        // WebRTC is initialized.
        PeerConnectionFactory.InitializationOptions initialization =
            PeerConnectionFactory.InitializationOptions.builder( context )
                                                       .setFieldTrials( "WebRTC-IntelVP8/Enabled/" )
                                                       .createInitializationOptions();

        PeerConnectionFactory.initialize( initialization );

        return PeerConnectionFactory.builder()
                                    .setOptions( new PeerConnectionFactory.Options() )
                                    .setVideoEncoderFactory(
                                        new DefaultVideoEncoderFactory( eglBaseContext,
                                                                        true,
                                                                        true ) )
                                    .setVideoDecoderFactory(
                                        new DefaultVideoDecoderFactory( eglBaseContext ) )
                                    .createPeerConnectionFactory();
    }

    private void releaseMedia()
    {
        // Media subscriptions are cleared first so a disconnect event cannot fire while the
        // streams are being closed.
        mediaDisposables.d();

        mediaSelection.map( CommunicationMedia::getMedia ).ifPresent( MedraConnection::closeAll );

        mediaSelection.map( CommunicationMedia::getSources ).ifPresent( MedraConnection::disposeAll );
    }

    private static void closeAll( List<OutgoingStream> media )
    {
        media.forEach( OutgoingStream::close );
    }

    private static void disposeAll( List<MediaStreamRenderer> sources )
    {
        sources.forEach( StreamConnection::close );
    }

    /**
     * Stops the audio managers and ends the video sessions, clearing them before new streams
     * start.
     */
    private void holdMedia() {
        remoteAudio.stop();
        localAudio.stop();
        remoteVideo.endSession();
        localVideo.endSession();
    }

    private void sendStopStreams()
    {
        socket.send( MEDRA_STOP_STREAMS, new JSONObject() );

        releaseMedia();
    }

    /**
     * Tells the other side to stop, tears down, then emits DISCONNECTED once and completes the
     * states stream.
     */
    public synchronized void stopCommunication()
    {
        if ( disposables.b ) {
            return;
        }

        socket.send( MEDRA_STOP_COMMUNICATION, new JSONObject() );

        destroy();

        states.onNext( ConnectionState.DISCONNECTED );
        states.onComplete();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        localAudio.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        localAudio.onRequestPermissionsResult(requestCode, permissions, grantResults);
        remoteAudio.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void sendStopStreamsSafely() {
        // Runs directly on the handler's thread or without a looper, otherwise posts to the handler
        Looper looper = handler.getLooper();
        if (looper != null) {
            if (looper.isCurrentThread()) {
                sendStopStreams();
            } else {
                handler.post(this::sendStopStreams);
            }
        } else {
            sendStopStreams();
        }
    }

    private static void logError( Throwable error )
    {
        SdkLogger.error( TAG, error.getMessage(), error );
    }

    private void onCommunicationRequest( CommunicationRequestMessage request )
    {
        SdkLogger.info( TAG, "Received communication request" );

        Double connectionId = request.getConnectionId();

        // The connection id is captured here so accept and decline refer to the same request
        // later.
        Runnable decline = () -> declineRequest( connectionId );

        requests.onNext( new PendingRequest( request,
                                             options -> acceptRequest( connectionId, request, options ),
                                             decline ) );
    }

    private ah.o acceptRequest( Double connectionId,
                                CommunicationRequestMessage request,
                                PendingRequest.AcceptOptions options )
    {
        SdkLogger.info( TAG, "Communication request accepted" );

        // The accept is sent on subscription and only the first confirmation is used; streams
        // start from it.
        ah.i_2<CommunicationMedia> media =
            new lh.d_2<JSONObject>( emitter -> sendAccept( connectionId, options, emitter ) )
                .z( 1L )
                .l( json -> startCommunication( request, options, json ), false, Integer.MAX_VALUE );

        dh.e_2<Object> emptyConsumer = fh.a_2.d;
        dh.a_2 emptyAction = fh.a_2.c;

        // The chosen media is stored for later release, and a disconnect on it is watched; only
        // the first result is passed on.
        ah.i_2<CommunicationMedia> selected = media.h( this::setMediaSelection, emptyConsumer, emptyAction, emptyAction )
                                                   .h( this::watchDisconnect, emptyConsumer, emptyAction, emptyAction )
                                                   .z( 1L );

        return new lh.g0_2<>( selected, null );
    }

    private void sendAccept( Double connectionId,
                             PendingRequest.AcceptOptions options,
                             ah.j_2<JSONObject> emitter )
    {
        // The emitter relays confirmations, errors and completion from the confirm stream.
        bh.b_2 subscription = confirmStream.v( emitter::onNext, emitter::onError, emitter::onComplete );

        // The confirmation subscription is disposed together with the emitter
        eh.b_2.set( (lh.d_2.a_2) emitter, subscription );

        // The accept is sent after the confirm subscription exists, so a quick confirmation cannot
        // be missed.
        socket.send( MEDRA_ACCEPT_COMMUNICATION, new AcceptCommunicationPayload( connectionId, options ) );
    }

    private ah.l_2<CommunicationMedia> startCommunication( CommunicationRequestMessage request,
                                                           PendingRequest.AcceptOptions options,
                                                           JSONObject confirmation )
    {
        return startStreams( request, options );
    }

    private void declineRequest( Double connectionId )
    {
        SdkLogger.info( TAG, "Communication request declined" );

        socket.send( MEDRA_DECLINE_COMMUNICATION, new DeclineCommunicationPayload( connectionId ) );
    }

    private void setMediaSelection( CommunicationMedia media )
    {
        mediaSelection = Optional.of( media );
    }

    private void watchDisconnect( CommunicationMedia media )
    {
        // Only the first outgoing stream is watched; its disconnect stops all streams.
        StreamConnection stream = media.firstMedia;

        if ( stream != null ) {
            mediaDisposables.b( stream.observeEvent( "disconnected" )
                                      .v( this::onStreamDisconnected, MedraConnection::logError, fh.a_2.c ) );
        }
    }

    private void onStreamDisconnected( String event )
    {
        sendStopStreams();
    }

    private ah.i_2<CommunicationMedia> startStreams( CommunicationRequestMessage request,
                                                     PendingRequest.AcceptOptions options )
    {
        // Any earlier media is stopped and held before publishing, so two sets of streams never
        // run at once.
        sendStopStreams();
        holdMedia();

        // A null options object means no source options and no audio published in either
        // direction.
        LocalSourceOptions localSource = options != null ? options.getLocalSource() : null;
        RemoteSourceOptions remoteSource = options != null ? options.getRemoteSource() : null;

        StreamOptions localOptions = new StreamOptions( localSource );
        StreamOptions remoteOptions = new StreamOptions( remoteSource );

        // Audio is published only when both the request asks for it and the options allow it.
        boolean publishLocal = request.getAudio().local() && options != null && options.isLocalAllowed();
        boolean publishRemote = request.getAudio().remote() && options != null && options.isRemoteAllowed();

        // Slots left out use NONE, which still emits so the zip below completes.
        StreamPublisher localPublisher = publishLocal ? localAudio : StreamPublisher.NONE;
        StreamSubscriber localSubscriber = request.getVideo().local() ? localVideo : StreamSubscriber.NONE;
        StreamSubscriber remoteSubscriber = request.getVideo().remote() ? remoteVideo : StreamSubscriber.NONE;
        StreamPublisher remotePublisher = publishRemote ? remoteAudio : StreamPublisher.NONE;

        ah.i_2<Optional<OutgoingStream>> firstMedia =
            localPublisher.publish( request.getConnectionId(), localOptions );
        ah.i_2<Optional<OutgoingStream>> secondMedia =
            remotePublisher.publish( request.getConnectionId(), remoteOptions );
        ah.i_2<Optional<MediaStreamRenderer>> firstSource =
            localSubscriber.subscribe( request.getConnectionId(), ReceiveOptions.local() );
        ah.i_2<Optional<MediaStreamRenderer>> secondSource =
            remoteSubscriber.subscribe( request.getConnectionId(), ReceiveOptions.remote() );

        // Zip the four stream results into a single media selection
        Objects.requireNonNull( firstMedia, "source1 is null" );
        Objects.requireNonNull( secondMedia, "source2 is null" );
        Objects.requireNonNull( firstSource, "source3 is null" );
        Objects.requireNonNull( secondSource, "source4 is null" );

        fh.a_2.c_2 zipper = new fh.a_2.c_2<>( MedraConnection::toCommunicationMedia );
        int bufferSize = ah.f_2.a;
        ah.l_2[] sources = { firstMedia, secondMedia, firstSource, secondSource };

        fh.b_2.a( bufferSize, "bufferSize" );

        // Emits a CommunicationMedia once all four sources have each produced a value.
        return new lh.r0_2<>( sources, null, zipper, bufferSize, false );
    }

    private static CommunicationMedia toCommunicationMedia( Optional<OutgoingStream> firstMedia,
                                                            Optional<OutgoingStream> secondMedia,
                                                            Optional<MediaStreamRenderer> firstSource,
                                                            Optional<MediaStreamRenderer> secondSource )
    {
        CommunicationMedia media = new CommunicationMedia();

        // Empty results become null slots, which CommunicationMedia's lists then skip.
        media.firstMedia = firstMedia.orElse( null );
        media.secondMedia = secondMedia.orElse( null );
        media.firstSource = firstSource.orElse( null );
        media.secondSource = secondSource.orElse( null );

        return media;
    }

    public ah.i_2<PendingRequest> getRequests()
    {
        return requests;
    }
}
