/*
 * Runs one media communication session over a connection channel. Incoming request messages become
 * pending requests that a caller accepts or declines. An accept waits for the confirmation, stops
 * the current media and zips the results of four managers into a CommunicationMedia selection.
 * Stop events from the channel either release the media or tear down the whole session, after
 * which the states subject emits one DISCONNECTED and completes. The four managers share one
 * EglBase and PeerConnectionFactory, which destroy releases last.
 */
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

public class MedraConnection implements ScreenSharingSession {
    /**
     * These event names serve both directions: request, confirm, stop-communication, stop-streams,
     * hold and resume are subscribed to, while accept, decline, stop-communication and
     * stop-streams are sent.
     */
    static final String MEDRA_REQUEST_COMMUNICATION = "medra-request-communication";
    static final String MEDRA_CONFIRM_COMMUNICATION = "medra-confirm-communication-request";
    static final String MEDRA_STOP_COMMUNICATION = "medra-stop-communication";
    static final String MEDRA_STOP_STREAMS = "medra-stop-streams";
    static final String MEDRA_ACCEPT_COMMUNICATION = "medra-accept-communication";
    static final String MEDRA_HOLD_COMMUNICATION = "medra-hold-communication";
    static final String MEDRA_RESUME_COMMUNICATION = "medra-resume-communication";
    static final String MEDRA_DECLINE_COMMUNICATION = "medra-decline-communication";
    static final String TAG = "Glia:Medra:Connection";

    /**
     * DISCONNECTED is the only state, and it is emitted at most once because both teardown paths
     * check the disposed flag before emitting.
     */
    public enum ConnectionState { DISCONNECTED }

    /**
     * Per-event JSON streams, built once in the constructor; the request stream is already mapped
     * to CommunicationRequestMessage.
     */
    private final io.reactivex.rxjava3.core.Observable<JSONObject> confirmStream;
    private final io.reactivex.rxjava3.core.Observable<CommunicationRequestMessage> requestStream;
    private final io.reactivex.rxjava3.core.Observable<JSONObject> stopCommunicationStream;
    private final io.reactivex.rxjava3.core.Observable<JSONObject> stopStreamsStream;
    private final io.reactivex.rxjava3.core.Observable<JSONObject> holdStream;
    private final io.reactivex.rxjava3.core.Observable<JSONObject> resumeStream;
    private final ConnectionChannel socket;
    private final VideoEngagementManager localAudio;
    private final ScreenSharingManager localVideo;
    private final ScreenSharingManager remoteVideo;
    private final VideoEngagementManager remoteAudio;
    private final PeerConnectionFactory peerFactory;
    private final EglBase eglBase;
    private final Handler handler;

    /**
     * states and requests are PublishSubjects, so a subscriber sees only what is emitted after it
     * subscribes; a request that arrives while no one is subscribed is dropped, and a late
     * subscriber to states gets only completion.
     */
    private final io.reactivex.rxjava3.subjects.Subject<ConnectionState> states;
    private final io.reactivex.rxjava3.subjects.Subject<PendingRequest> requests = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * disposables holds the session-long event subscriptions and also serves as the torn-down flag
     * that destroy and both stop paths check; mediaDisposables holds the subscriptions of one
     * selection and in this class is only cleared, never disposed.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable mediaDisposables;

    /**
     * The last accepted media selection; releaseMedia notifies its members but does not reset it,
     * so a later release notifies the same objects again.
     */
    private Optional<CommunicationMedia> mediaSelection = Optional.empty();

    /**
     * Inputs for the convenience constructors: every manager gets an offset view of sender and
     * receives iceServers, context and appLifecycle.
     */
    public static class ConnectionConfig {
        public int retryLimit;
        public IceConfig.IceServers iceServers;
        public ConnectionChannel sender;
        public Context context;
        public io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appLifecycle;
    }

    /**
     * Creates a new EglBase that this connection owns and releases in destroy.
     */
    public MedraConnection(ConnectionConfig config) {
        this(config, EglBase.create());
    }

    public MedraConnection( ConnectionConfig config, EglBase eglBase )
    {
        // Building the factory here initializes WebRTC for the whole process with the given
        // context, before any manager is created.
        this( config, eglBase, createPeerConnectionFactory( config.context, eglBase.getEglBaseContext() ) );
    }

    public MedraConnection( ConnectionConfig config,
                            EglBase eglBase,
                            PeerConnectionFactory peerFactory )
    {
        // Each manager gets its own view of the sender through a local or remote offset of 10 or
        // 11, and all four share peerFactory and eglBase. The handler is bound to the main looper,
        // so sendStopStreamsSafely posts its work there when called from another thread.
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
              new io.reactivex.rxjava3.disposables.CompositeDisposable(),
              new Handler(Looper.getMainLooper()) );
    }

    public MedraConnection( ConnectionConfig config,
                            VideoEngagementManager localAudio,
                            ScreenSharingManager localVideo,
                            VideoEngagementManager remoteAudio,
                            ScreenSharingManager remoteVideo,
                            PeerConnectionFactory peerFactory,
                            EglBase eglBase,
                            io.reactivex.rxjava3.disposables.CompositeDisposable mediaDisposables,
                            Handler handler )
    {
        // config.sender is the raw channel; the confirmation stream and every message this class
        // sends use it.
        socket = config.sender;
        this.localAudio = localAudio;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.remoteAudio = remoteAudio;
        this.peerFactory = peerFactory;
        this.eglBase = eglBase;

        confirmStream = JsonSubscriptions.subscribeJson( socket, MEDRA_CONFIRM_COMMUNICATION );

        requestStream = JsonSubscriptions.subscribeJson( config.sender, MEDRA_REQUEST_COMMUNICATION )
                                    .map( MedraConnection::parseCommunicationRequest );

        stopCommunicationStream = JsonSubscriptions.subscribeJson( config.sender, MEDRA_STOP_COMMUNICATION );

        stopStreamsStream = JsonSubscriptions.subscribeJson( config.sender, MEDRA_STOP_STREAMS );

        holdStream = JsonSubscriptions.subscribeJson( config.sender, MEDRA_HOLD_COMMUNICATION );

        resumeStream = JsonSubscriptions.subscribeJson( config.sender, MEDRA_RESUME_COMMUNICATION );

        states = io.reactivex.rxjava3.subjects.PublishSubject.create();

        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

        this.mediaDisposables = mediaDisposables;

        this.handler = handler;

        // Subscriptions are attached last, after every field their handlers use has been assigned,
        // since an event can be delivered as soon as a subscription exists.
        subscribeToRequests();

        subscribeToEvents();

        holdOrResumeEvents();
    }

    private static CommunicationRequestMessage parseCommunicationRequest( JSONObject object )
    {
        return JsonUtil.fromJson( object, CommunicationRequestMessage.class );
    }

    private void subscribeToRequests()
    {
        // A parse failure in the mapped request stream arrives as an error and is only logged;
        // RxJava then ends the subscription, so no later requests are delivered.
        disposables.add( requestStream.subscribe( this::onCommunicationRequest, MedraConnection::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION ) );
    }

    private void subscribeToEvents()
    {
        // A remote stop-communication tears down the whole session, while stop-streams only
        // releases the current media and keeps the session open.
        disposables.add( stopCommunicationStream.subscribe( this::onStopCommunication,
                                                  MedraConnection::logError,
                                                  io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION ) );

        disposables.add( stopStreamsStream.subscribe( this::onStopStreams,
                                            MedraConnection::logError,
                                            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION ) );
    }

    private void onStopCommunication( JSONObject object )
    {
        // Holds the same monitor as destroy and stopCommunication, so a remote stop and a local
        // stop cannot both emit; whichever runs second finds disposables disposed and returns.
        synchronized ( this ) {
            if ( disposables.isDisposed() ) {
                return;
            }

            // destroy also synchronizes on this; Java monitors are reentrant, so calling it while
            // holding the lock does not deadlock.
            destroy();

            // Subscribers receive the single DISCONNECTED first and then the end of the stream.
            states.onNext( ConnectionState.DISCONNECTED );
            states.onComplete();
        }
    }

    private void onStopStreams( JSONObject object )
    {
        // Unlike sendStopStreams, this does not send a stop-streams message back over the channel.
        releaseMedia();
    }

    public io.reactivex.rxjava3.core.Observable<ConnectionState> getConnectionStates() {
        // With DISCONNECTED as the only enum value, the filter passes every emission.
        return getStates().filter( MedraConnection::isDisconnected );
    }

    private static boolean isDisconnected( ConnectionState state )
    {
        return state == ConnectionState.DISCONNECTED;
    }

    public io.reactivex.rxjava3.core.Observable<Boolean> holdOrResumeEvents() {
        // Hold events map to true and resume events to false, and the two are merged; each call
        // builds a new Observable, and nothing flows until that Observable is subscribed.
        return io.reactivex.rxjava3.core.Observable.merge( holdStream.map( MedraConnection::onHold ),
                         resumeStream.map( MedraConnection::onResume ) );
    }

    private static Boolean onHold( JSONObject object )
    {
        return Boolean.TRUE;
    }

    private static Boolean onResume( JSONObject object )
    {
        return Boolean.FALSE;
    }

    public io.reactivex.rxjava3.core.Observable<ConnectionState> getStates()
    {
        return states;
    }

    private synchronized void destroy()
    {
        // This guard makes teardown run only once, because disposables.dispose below sets the
        // flag.
        if ( disposables.isDisposed() ) {
            return;
        }

        // Stop-streams is sent before the managers close; when called off the handler's thread it
        // is only posted, so the send and the media release happen later on that thread.
        sendStopStreamsSafely();

        localAudio.close();
        remoteAudio.close();

        localVideo.stop();
        remoteVideo.stop();

        // clear disposes every event subscription, and dispose then marks the container as torn
        // down, which the guards check.
        disposables.clear();
        disposables.dispose();

        // The shared EGL context and factory are released only after all four managers are closed
        // or stopped, since each manager was built on them.
        eglBase.release();
        peerFactory.dispose();
    }

    private static PeerConnectionFactory createPeerConnectionFactory( Context context,
                                                                      EglBase.Context eglBaseContext )
    {
        // initialize sets WebRTC's process-wide options and must run before builder(), which
        // creates the factory from those options.
        PeerConnectionFactory.InitializationOptions initialization =
            PeerConnectionFactory.InitializationOptions.builder( context )
                                                       .setFieldTrials( "WebRTC-IntelVP8/Enabled/" )
                                                       .createInitializationOptions();

        PeerConnectionFactory.initialize( initialization );

        // The default encoder and decoder factories work on the shared EGL context, using hardware
        // codecs there and falling back to software ones.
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
        // Clearing first disposes the disconnect watcher before the streams are notified; the
        // container itself stays usable for the next selection.
        mediaDisposables.clear();

        // With no selection yet, both calls do nothing; otherwise each outgoing stream and
        // renderer gets notifyDisconnected, and the list getters skip null slots.
        mediaSelection.map( CommunicationMedia::getMedia ).ifPresent( MedraConnection::closeAll );

        mediaSelection.map( CommunicationMedia::getSources ).ifPresent( MedraConnection::disposeAll );
    }

    private static void closeAll( List<OutgoingStream> media )
    {
        media.forEach( OutgoingStream::notifyDisconnected );
    }

    private static void disposeAll( List<MediaStreamRenderer> sources )
    {
        sources.forEach( AbstractMediaStream::notifyDisconnected );
    }

    /**
     * Stops the audio managers and ends the video managers' sessions without closing any of them,
     * so startStreams can use the same managers for the next selection.
     */
    private void holdMedia() {
        remoteAudio.stop();
        localAudio.stop();
        remoteVideo.endSession();
        localVideo.endSession();
    }

    private void sendStopStreams()
    {
        // Tells the other side to stop streams, then releases local media; the payload is an empty
        // JSON object.
        socket.send( MEDRA_STOP_STREAMS, new JSONObject() );

        releaseMedia();
    }

    public synchronized void stopCommunication()
    {
        // This is the local stop; when the session is already torn down it returns without
        // sending, so a second call, or a call after a remote stop, sends nothing.
        if ( disposables.isDisposed() ) {
            return;
        }

        // Announces the stop before destroy, which then also sends stop-streams and releases the
        // shared resources.
        socket.send( MEDRA_STOP_COMMUNICATION, new JSONObject() );

        destroy();

        states.onNext( ConnectionState.DISCONNECTED );
        states.onComplete();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only localAudio receives activity results, while permission results also go to
        // remoteAudio.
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
                // Posting returns at once, so when this method returns the stop may not have been
                // sent yet and the media may not be released.
                handler.post(this::sendStopStreams);
            }
        } else {
            sendStopStreams();
        }
    }

    private static void logError( Throwable error )
    {
        // The error is only logged; the stream that failed is not restarted.
        Log2.error( TAG, error.getMessage(), error );
    }

    private void onCommunicationRequest( CommunicationRequestMessage request )
    {
        Log2.info( TAG, "Received communication request" );

        // Both callbacks capture this id, so accept and decline answer this particular request
        // even if other requests arrive later.
        Double connectionId = request.getId();

        Runnable decline = () -> declineRequest( connectionId );

        // Nothing further happens until a subscriber to getRequests calls accept or decline on
        // this PendingRequest.
        requests.onNext( new PendingRequest( request,
                                             options -> acceptRequest( connectionId, request, options ),
                                             decline ) );
    }

    private io.reactivex.rxjava3.core.Single acceptRequest( Double connectionId,
                                CommunicationRequestMessage request,
                                PendingRequest.Resolution options )
    {
        Log2.info( TAG, "Communication request accepted" );

        // The emitter-based source subscribes to confirmations and sends the accept only when it
        // is subscribed, so nothing is sent until the returned Single is subscribed; take(1) keeps
        // the first confirmation and disposes that subscription.
        io.reactivex.rxjava3.core.Observable<CommunicationMedia> media =
            io.reactivex.rxjava3.core.Observable.<JSONObject>create( emitter -> sendAccept( connectionId, options, emitter ) )
                .take( 1L )
                .flatMap( json -> startCommunication( request, options, json ) );

        // The selection is stored and its first outgoing stream watched before the Single emits,
        // so releaseMedia can reach the new media at once.
        io.reactivex.rxjava3.core.Observable<CommunicationMedia> selected = media.doOnNext( this::setMediaSelection )
                                                   .doOnNext( this::watchDisconnect )
                                                   .take( 1L );

        // If the zip completes without a selection, singleOrError signals NoSuchElementException
        // instead of a success.
        return selected.singleOrError();
    }

    private void sendAccept( Double connectionId,
                             PendingRequest.Resolution options,
                             io.reactivex.rxjava3.core.ObservableEmitter<JSONObject> emitter )
    {
        // Subscribing to confirmations before the accept is sent means a confirmation that arrives
        // right after the send still reaches the emitter.
        io.reactivex.rxjava3.disposables.Disposable subscription = confirmStream.subscribe( emitter::onNext, emitter::onError, emitter::onComplete );

        // The confirmation subscription is disposed together with the emitter
        emitter.setDisposable(subscription);

        socket.send( MEDRA_ACCEPT_COMMUNICATION, JsonUtil.toJson( new MediaEngagementRequest( connectionId, options ) ) );
    }

    private io.reactivex.rxjava3.core.ObservableSource<CommunicationMedia> startCommunication( CommunicationRequestMessage request,
                                                           PendingRequest.Resolution options,
                                                           JSONObject confirmation )
    {
        // The confirmation payload is not inspected; its arrival alone starts the streams.
        return startStreams( request, options );
    }

    private void declineRequest( Double connectionId )
    {
        Log2.info( TAG, "Communication request declined" );

        // A decline carries the connection id with null options.
        socket.send( MEDRA_DECLINE_COMMUNICATION, JsonUtil.toJson( new MediaEngagementRequest( connectionId, null ) ) );
    }

    private void setMediaSelection( CommunicationMedia media )
    {
        mediaSelection = Optional.of( media );
    }

    private void watchDisconnect( CommunicationMedia media )
    {
        // Only the first outgoing stream is watched, and a "disconnected" event on it stops the
        // streams of the whole selection.
        AbstractMediaStream stream = media.firstMedia;

        if ( stream != null ) {
            // The watcher goes into mediaDisposables, so the next releaseMedia disposes it,
            // including the release that this handler itself triggers.
            mediaDisposables.add( stream.sendMessage( "disconnected" )
                                      .subscribe( this::onStreamDisconnected, MedraConnection::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION ) );
        }
    }

    private void onStreamDisconnected( String event )
    {
        // Sends stop-streams to the other side and releases all media of the current selection.
        sendStopStreams();
    }

    private io.reactivex.rxjava3.core.Observable<CommunicationMedia> startStreams( CommunicationRequestMessage request,
                                                     PendingRequest.Resolution options )
    {
        // Any earlier selection is stopped and released, and every manager put on hold, before new
        // media is requested; stop-streams is sent even when no media was active yet.
        sendStopStreams();
        holdMedia();

        // A null options object means no source options and no media published in either
        // direction.
        CaptureSource localSource = options != null ? options.getVisitor() : null;
        SessionListener2 remoteSource = options != null ? options.getOperator() : null;

        MediaKind localOptions = new MediaKind( localSource );
        MediaKind remoteOptions = new MediaKind( remoteSource );

        // The visitor's video (its screen or camera) is published only when the request asks for it
        // and the options hold a visitor source; audio likewise with an operator source.
        boolean publishLocal = request.getRequest().isVideo() && options != null && options.hasVisitor();
        boolean publishRemote = request.getRequest().isAudio() && options != null && options.hasOperator();

        // Slots left out use EMPTY, which still emits so the zip below completes.
        OptionalProvider localPublisher = publishLocal ? localAudio : OptionalProvider.EMPTY;
        // The receiving slots depend on the offer: a video offer uses localVideo, and an audio
        // offer uses remoteVideo.
        ValueProvider localSubscriber = request.getOffer().hasVideo() ? localVideo : ValueProvider.EMPTY;
        ValueProvider remoteSubscriber = request.getOffer().hasAudio() ? remoteVideo : ValueProvider.EMPTY;
        OptionalProvider remotePublisher = publishRemote ? remoteAudio : OptionalProvider.EMPTY;

        // Example: a video-only request with a visitor source and a video offer fetches from
        // localAudio and localVideo, while the other two slots come from EMPTY.
        io.reactivex.rxjava3.core.Observable<Optional<OutgoingStream>> firstMedia =
            localPublisher.fetch( request.getId(), localOptions );
        io.reactivex.rxjava3.core.Observable<Optional<OutgoingStream>> secondMedia =
            remotePublisher.fetch( request.getId(), remoteOptions );
        io.reactivex.rxjava3.core.Observable<Optional<MediaStreamRenderer>> firstSource =
            localSubscriber.fetchValue( request.getId(), OutcomeFlag.resolved() );
        io.reactivex.rxjava3.core.Observable<Optional<MediaStreamRenderer>> secondSource =
            remoteSubscriber.fetchValue( request.getId(), OutcomeFlag.rejected() );

        // Zip the four stream results into a single media selection
        Objects.requireNonNull( firstMedia, "source1 is null" );
        Objects.requireNonNull( secondMedia, "source2 is null" );
        Objects.requireNonNull( firstSource, "source3 is null" );
        Objects.requireNonNull( secondSource, "source4 is null" );

        // zip pairs up the n-th emission of each source, so a selection is emitted only once all
        // four have produced a value, and acceptRequest keeps just the first one.
        return io.reactivex.rxjava3.core.Observable.zip( firstMedia, secondMedia, firstSource, secondSource, MedraConnection::toCommunicationMedia );
    }

    private static CommunicationMedia toCommunicationMedia( Optional<OutgoingStream> firstMedia,
                                                            Optional<OutgoingStream> secondMedia,
                                                            Optional<MediaStreamRenderer> firstSource,
                                                            Optional<MediaStreamRenderer> secondSource )
    {
        CommunicationMedia media = new CommunicationMedia();

        // Empty Optionals become null fields, which getMedia and getSources leave out.
        media.firstMedia = firstMedia.orElse( null );
        media.secondMedia = secondMedia.orElse( null );
        media.firstSource = firstSource.orElse( null );
        media.secondSource = secondSource.orElse( null );

        return media;
    }

    public io.reactivex.rxjava3.core.Observable<PendingRequest> getRequests()
    {
        // The return type is Observable, so callers see only the subscribe side of the subject.
        return requests;
    }
}
