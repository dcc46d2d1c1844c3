package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.MediaUpgradeOffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the public Media API on top of RxJava-style streams. It derives operator and visitor
 * media states and upgrade offers, and publishes them on the event bus. stopMedia nulls every
 * field, so the instance cannot be reused after it.
 */
public class MediaController implements Media {

    private static final String TAG = "Glia:m2";

    private ObservableEventAdapter eventBus;
    private AtomicReference<MedraConnection> currentVideoConnection = new AtomicReference<>();
    private AtomicReference<CallController2> currentConference = new AtomicReference<>();

    private EndpointProvider activityProvider;

    /**
     * Owns every long-lived subscription made here, including the connected replaying streams.
     * Disposing it tears down all media pipelines at once.
     */
    private bh.a_2 disposables = new bh.a_2();
    private MediaStateSource stateSource;
    private AppComponents visitorSource;

    /**
     * Shared initial state for the media stream. It is replayed before any connection exists and
     * used as the fallback after a failed or inactive request.
     */
    private static final CommunicationMedia EMPTY_STATE = new CommunicationMedia();

    public MediaController(EngagementManager engagementManager, AppComponents components, EndpointProvider endpointProvider) {
        this(endpointProvider, engagementManager, new MedraConnector(engagementManager.observeSocket(), endpointProvider, components.getApiClient()), components, new MediaStateSource(endpointProvider), new ObservableEventAdapter());
    }

    /*
        public api part
     */

    @Override
    public <T> void on(MediaEvent<T> event, Consumer<T> callback) {
        // Callbacks are keyed by event name, so events with the same name share one subscriber
        // list.
        eventBus.subscribe(event.getName(), event.getType(), callback);
    }

    @Override
    public <T> void off(MediaEvent<T> event) {
        // Removes every callback registered for this event name, not only those added by one
        // caller.
        eventBus.unsubscribeAll(event.getName());
    }

    @Override
    public <T> void off(MediaEvent<T> event, Consumer<T> callback) {
        eventBus.unsubscribe(event.getName(), callback);
    }




    /*
        internal api part
     */

    public void stopMedia(String reason) {
        // Teardown order matters. Listeners are cleared first so the closing video and conference
        // emit to nobody. Subscriptions are disposed before the fields are nulled, so pending
        // callbacks do not hit null references.
        Logger.info(TAG, "Stopping media", Collections.singletonMap("reason", reason));

        if (eventBus != null) {
            eventBus.clear();
        }
        stopVideoConnection(reason);
        leaveConference(reason);

        disposables.d();
        disposables.dispose();
        stateSource = null;
        visitorSource = null;

        activityProvider = null;
        eventBus = null;
        currentVideoConnection = null;
        currentConference = null;
        disposables = null;
    }

    /*
        implementation part
     */



    public MediaController(EndpointProvider endpointProvider, EngagementManager engagementManager, MedraConnector connector, AppComponents components, MediaStateSource mediaStateSource, ObservableEventAdapter eventAdapter){
        ah.i_2<CommunicationMedia> states = stateObservable(engagementManager, connector);
        ah.i_2<Optional<CallController2>> conferences = conferenceObservable(engagementManager, connector, components);

        // Both states share the same replaying source streams. They differ only in which stream is
        // picked from CommunicationMedia and how the result is wrapped.
        ah.i_2 operatorStates = combineState(states, conferences, this::pairOperatorMedia, this::combineMedia);
        ah.i_2 visitorStates = combineState(states, conferences, this::pairVisitorMedia, this::combineMediaStream);

        this.stateSource = mediaStateSource;
        this.visitorSource = components;

        activityProvider = endpointProvider;
        eventBus = eventAdapter;
        eventAdapter.register(Media.Events.OPERATOR_STATE_UPDATE.getName(), operatorStates);
        eventBus.register(Media.Events.VISITOR_STATE_UPDATE.getName(), visitorStates);
        eventBus.register(Media.Events.MEDIA_UPGRADE_OFFER.getName(), upgradeOffers(components.getVisitorInfoManager(), engagementManager));

        // This is subscribed last because disposables and currentVideoConnection must already
        // exist when results arrive.
        subscribeToPermissionResults(components.getPermissionResults());
    }

    // Forwards permission results to the active video connection.
    private void subscribeToPermissionResults(PermissionResults permissionResults) {
        // Results arriving while no video connection exists are dropped, not queued.
        disposables.b(permissionResults.observeResults()
                .j(result -> hasVideoConnection((mi.n_2) result))
                .v(result -> forwardPermissionResult((mi.n_2) result), fh.a_2.e, fh.a_2.c));
    }

    private void forwardPermissionResult(mi.n_2 result) {
        // The pair holds the request code, the permission names and the grant results, in that
        // order.
        currentVideoConnection.get().onRequestPermissionsResult(((Integer) result.a).intValue(), (String[]) result.b, (int[]) result.c);
    }

    private ah.i_2<CommunicationMedia> stateObservable(EngagementManager engagementManager, MedraConnector connector) {
        // Every connection is stored first, so later steps and permission forwarding can reach the
        // active one.
        ah.i_2<MedraConnection> connections = connector.connect(null);
        dh.e_2<Object> emptyConsumer = fh.a_2.d;
        dh.a_2 emptyAction = fh.a_2.c;
        // For each connection request, it waits for the matching media state and then accepts it.
        // The stream starts from EMPTY_STATE and replays the latest value to late subscribers.
        rh.a_2 states = connections
                .h(this::setVideoConnection, emptyConsumer, emptyAction, emptyAction)
                .x(IndexedOperator.CONNECTION_REQUESTS)
                .x(request -> upgradeRequest(engagementManager, (PendingRequest) request))
                .y(request -> acceptRequest((PendingRequest) request))
                .h(state -> updateVideoState((CommunicationMedia) state), emptyConsumer, emptyAction, emptyAction)
                .u(EMPTY_STATE)
                .r(1);

        // The stream is connected now, so it runs whether or not anyone listens to the event.
        disposables.b(states.B());
        return states;
    }

    private ah.s_2 joinConference(MedraConnector connector, AppComponents components, Optional state) {
        // A state without a conference id yields an empty Optional, and the previous conference
        // has already been left.
        if ((Boolean) state.map(ArrayFunctionMapper.HAS_CONFERENCE).orElse(Boolean.FALSE)) {
            Logger.info(TAG, "Joining new conference",
                    Collections.singletonMap("conference_id", ((MediaState2.StreamState) state.get()).getConferenceId()));
            ah.o join = connector.joinConference(components.getVisitorInfoManager(), ((MediaState2.StreamState) state.get()).getConferenceId());
            IndexedOperator wrapConference = IndexedOperator.WRAP_CONFERENCE;
            Objects.requireNonNull(join);
            mh.e_2 wrapped = new mh.e_2<>(join, wrapConference);
            // A join failure becomes an empty conference, so one failed join does not end the
            // conference stream.
            return new mh.f_2<>(wrapped, error -> onJoinFailure((Throwable) error));
        }
        return ah.o.c(Optional.empty());
    }

    private ah.s_2 onJoinFailure(Throwable error) {
        logFailure("Failed to join conference", error);
        return ah.o.c(Optional.empty());
    }

    private void updateVideoState(CommunicationMedia state) {
        MedraConnection connection = currentVideoConnection.get();
        if (connection != null) {
            ah.i_2 videoStates = connection.observeVideoEnabled();
            // Each state adds a new subscription to video-enabled changes. These are held until
            // stopMedia disposes them.
            disposables.b(videoStates.v(
                    enabled -> applyVideoState(state, (Boolean) enabled),
                    error -> logVideoStateError((Throwable) error),
                    fh.a_2.c));
        }
    }

    private void onConferenceJoined(Optional conference) {
        observeConference((CallController2) conference.orElse(null));
    }

    private void leaveConference(String reason) {
        Optional.ofNullable(currentConference.get()).ifPresent(conference -> {
            Map<String, String> info = new HashMap<>();
            info.put("reason", reason);
            info.put("conference_id", conference.getId());
            Logger.info(TAG, "Leaving current conference", Collections.unmodifiableMap(info));
            conference.leave();
            currentConference.set(null);
        });
    }

    private void stopVideoConnection(String reason) {
        Optional.ofNullable(currentVideoConnection.get()).ifPresent(connection -> {
            Logger.info(TAG, "Stopping current video connection", Collections.singletonMap("reason", reason));
            connection.stop();
            currentVideoConnection.set(null);
        });
    }

    private boolean hasVideoConnection(mi.n_2 result) {
        return Optional.ofNullable(currentVideoConnection.get()).isPresent();
    }

    private void setVideoConnection(MedraConnection connection) {
        currentVideoConnection.set(connection);
    }

    private void setConference(Optional<CallController2> conference) {
        currentConference.set(conference.orElse(null));
    }

    private ah.l_2 upgradeRequest(EngagementManager engagementManager, PendingRequest request) {
        return engagementManager.observeMediaStateUpdates()
                .z(2L)
                .j(state -> shouldHandleRequest(request, (Optional) state))
                .z(1L)
                .p(state -> withRequest(request, (Optional) state));
    }

    private ah.l_2 recoverVideoConnection(Throwable error) {
        logFailure("Failed to establish video connection", error);
        return ah.i_2.o(EMPTY_STATE);
    }

    private ah.o<CommunicationMedia> acceptRequest(PendingRequest request) {
        PendingRequest.Resolution.Builder builder = PendingRequest.Resolution.builder();
        // There are three outcomes. An inactive request stops the video and yields an empty state.
        // An active request without media resolves at once. An active request with media waits for
        // an Activity to ask for permissions.
        if (request.isActive()) {
            if (request.hasMedia()) {
                ah.i_2 accepted = visitorSource.observeActivity()
                        .z(1L)
                        .y(activity -> startAcceptedCommunication(builder, request, (Activity) activity));
                // On failure, the error is logged and EMPTY_STATE is emitted, so the state stream
                // stays alive.
                return new lh.y<>(accepted, error -> recoverVideoConnection((Throwable) error)).k();
            } else {
                return request.resolve(builder.build());
            }
        } else {
            stopVideoConnection("new_media_state");
            return ah.o.c(EMPTY_STATE);
        }
    }

    private ah.s_2 startAcceptedCommunication(PendingRequest.Resolution.Builder builder, PendingRequest request, Activity activity) {
        // The configured request code is reused by forwardPermissionResult, which routes the
        // result back to this connection.
        builder.setPermissionRequest(PermissionRequester.request(activity, activityProvider.getConfiguration().getRequestCode()));
        return request.resolve(builder.build());
    }

    private void onConferenceChanged(Optional state) {
        // Every new media state leaves the current conference before any join. This holds even if
        // the conference id did not change.
        leaveConference("new_media_state");
    }

    private ah.i_2<Optional<CallController2>> conferenceObservable(EngagementManager engagementManager, MedraConnector connector, AppComponents components) {
        ah.i_2<Optional<MediaState2.StreamState>> mediaStates = engagementManager.observeMediaState();
        dh.e_2<Object> emptyConsumer = fh.a_2.d;
        dh.a_2 emptyAction = fh.a_2.c;
        rh.a_2 conferences = mediaStates
                .h(this::onConferenceChanged, emptyConsumer, emptyAction, emptyAction)
                .y(state -> joinConference(connector, components, state))
                .h(conference -> setConference((Optional<CallController2>) conference), emptyConsumer, emptyAction, emptyAction)
                .h(conference -> onConferenceJoined((Optional) conference), emptyConsumer, emptyAction, emptyAction)
                .u(Optional.empty())
                .r(1);

        disposables.b(conferences.B());
        return conferences;
    }

    private void observeConference(CallController2 conference) {
        if(conference != null) {
            disposables.b(visitorSource.observePubSubClient()
                .y(client -> conferenceSubscription(conference, (PubSubClient) client))
                .x(IndexedOperator.CHANGE_EVENTS)
                .p(json -> parseConferenceEvent((JSONObject) json))
                .j(event -> isInProgress((ConferenceEvent) event))
                .t(1L)
                .v(
                        event -> updateCall(conference, (ConferenceEvent) event),
                        error -> logConferenceError((Throwable) error),
                        fh.a_2.c
                ));
        }
    }

    private static ah.s_2 conferenceSubscription(CallController2 conference, PubSubClient client) {
        // For example, conference id "42" subscribes to the channel "conferences:42".
        return client.subscribe(new StringBuilder().append("conferences:").append(conference.getId()).toString());
    }

    private static ah.l_2 changeSubscription(PubSubClient.PubSubChannel channel) {
        return channel.observe("change", true);
    }

    public static ah.l_2 subscribeToChanges(PubSubClient.PubSubChannel channel) {
        return changeSubscription(channel);
    }

    private static boolean isInProgress(ConferenceEvent event) {
        return event.conference.status.equals("in-progress");
    }

    private void updateCall(CallController2 conference, ConferenceEvent event) {
        conference.setMuted(isMuted(event.conference));
    }

    private static ConferenceEvent parseConferenceEvent(JSONObject json) {
        return JsonUtil.fromJson(json, ConferenceEvent.class);
    }

    private boolean isMuted(ConferenceEvent.Conference conference){
        // This returns false unless the visitor info emits before the method returns. A later
        // emission does not change the returned value.
        AtomicBoolean isMuted = new AtomicBoolean(false);
        disposables.b(visitorSource.getVisitorInfoManager().getVisitorInfo()
                .e(info -> markMuted(conference, isMuted, (VisitorInfo) info),
                        error -> logMuteStateError((Throwable) error)));
        return isMuted.get();
    }

    private static void markMuted(ConferenceEvent.Conference conference, AtomicBoolean muted, VisitorInfo info) {
        conference.participants
                .stream()
                .filter(participant -> isSameCall(info, participant))
                .forEach(participant -> setMutedFlag(muted, participant));
    }

    private static boolean isSameCall(VisitorInfo info, ConferenceEvent.Participant participant) {
        return participant.visitorId.equals(info.getVisitorId());
    }

    private static void setMutedFlag(AtomicBoolean muted, ConferenceEvent.Participant participant) {
        muted.set(participant.muted);
    }


    private ah.i_2<UpgradeOfferPayload> upgradeOfferFlow(UpgradeOfferPayload payload, EngagementManager engagementManager) {
        ah.i_2<SocketConnection> sockets = engagementManager.observeSocket().z(1L);
        dh.e_2<Object> emptyConsumer = fh.a_2.d;
        dh.a_2 emptyAction = fh.a_2.c;
        // The ack is sent on the first available socket before the offer is passed on.
        return sockets
                .h(socket -> sendUpgradeAck(payload, socket), emptyConsumer, emptyAction, emptyAction)
                .p(socket -> withUpgrade(payload, socket));
    }

    private PendingMediaUpgradeOffer createUpgradeOffer(UpgradeOfferPayload payload) {
        return new PendingMediaUpgradeOffer(payload, stateSource, visitorSource, disposables, activityProvider.getConfiguration().getRequestCode());
    }

    static private boolean isEmptyPair(l0.c_2 pair) {
        return (pair.a == null) && (pair.b == null);
    }

    private boolean isSamePair(l0.c_2<CallController2, ? extends AbstractMediaStream> first, l0.c_2<CallController2, ? extends AbstractMediaStream> second) {
        // This compares by reference, so equal but distinct objects count as a change.
        return (first.a == second.a)
                && (first.b == second.b);
    }

    private ah.i_2<Optional<AbstractMediaStream>> mediaStream(AbstractMediaStream stream) {
        Optional<AbstractMediaStream> empty = Optional.empty();
        if(stream == null) return ah.i_2.o(empty);

        ah.i_2 current = ah.i_2.o(Optional.of(stream));
        ah.i_2<String> disconnects = stream.observeEvent("disconnected");
        Objects.requireNonNull(disconnects);
        // It emits the stream, then an empty Optional each time the stream reports "disconnected".
        return ah.i_2.q(current, new lh.w_2<>(disconnects, state -> withString(empty, state)));
    }

    private ah.i_2<Optional<CallController2>> conferenceUpdates(CallController2 conference) {
        Optional<CallController2> empty = Optional.empty();
        if(conference == null) return ah.i_2.o(empty);

        ah.i_2 current = ah.i_2.o(Optional.of(conference));
        ah.i_2<String> states = conference.getConnection().observeState();
        lh.n_2 disconnects = new lh.n_2<>(states, MediaController::isDisconnected);
        // It emits the conference, then an empty Optional whenever the connection state becomes
        // "disconnected".
        return ah.i_2.q(current, new lh.w_2<>(disconnects, state -> withOptional(empty, (String) state)));
    }

    private l0.c_2<CallController2, AbstractMediaStream> pairVisitorMedia(Optional<CallController2> conference, CommunicationMedia state) {
        CallController2 current = conference.orElse(null);
        VisitorMediaStream visitorMedia = state.visitorMedia;
        return new l0.c_2<>(current, visitorMedia);
    }

    private MediaHolder combineMediaStream(Optional<CallController2> conference, Optional<AbstractMediaStream> stream) {
        return new MediaHolder(conference.orElse(null), stream.orElse(null));
    }

    private l0.c_2<CallController2, AbstractMediaStream> pairOperatorMedia(Optional<CallController2> conference, CommunicationMedia state) {
        CallController2 current = conference.orElse(null);
        MediaPair operatorMedia = state.operatorMedia;
        return new l0.c_2<>(current, operatorMedia);
    }

    private OperatorMediaStateImpl combineMedia(Optional<CallController2> conference, Optional<AbstractMediaStream> stream) {
        return new OperatorMediaStateImpl(conference.orElse(null), stream.orElse(null));
    }

    // Pairs the current conference with a media stream, skips unchanged pairs and rebuilds the combined state from them.
    private <T extends StreamStateBase> ah.i_2<T> combineState(
            ah.i_2<CommunicationMedia> states,
            ah.i_2<Optional<CallController2>> conferences,
            dh.b_2<Optional<CallController2>, CommunicationMedia, l0.c_2<CallController2, AbstractMediaStream>> pairing,
            dh.b_2<Optional<CallController2>, Optional<AbstractMediaStream>, T> combiner
    ) {
        ah.i_2 pairs = ah.i_2.d(conferences, states, pairing);
        // Pairs with neither a conference nor a stream are dropped.
        lh.i0_2 checkedPairs = new lh.i0_2<>(pairs, pair -> isEmptyPair((l0.c_2) pair));
        // Consecutive identical pairs are skipped, and a new pair replaces the inner combination
        // of the previous one.
        ah.i_2 combined = new lh.g_2<>(checkedPairs, fh.a_2.a, (first, second) -> isSamePair((l0.c_2) first, (l0.c_2) second))
                .x(pair -> combineStreams(combiner, (l0.c_2) pair));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        ah.n_2 scheduler = vh.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The combined state is debounced by 50 ms so bursts collapse into their final value. It
        // then replays the last value.
        rh.a_2 result = new lh.e_2<>(combined, 50L, unit, scheduler).r(1);
        disposables.b(result.B());
        return result;
    }

    private ah.l_2 combineStreams(dh.b_2 combiner, l0.c_2 pair) {
        return ah.i_2.d(conferenceUpdates((CallController2) pair.a), mediaStream((AbstractMediaStream) pair.b), combiner);
    }

    private boolean shouldHandleRequest(PendingRequest request, Optional state) {
        return matchesMediaState(request, state);
    }

    private boolean matchesMediaState(PendingRequest request, Optional<MediaState2.StreamState> state) {
        return state
                .map(current -> matchesState(request, current))
                .orElseGet(() -> isInactive(request));
    }

    private static Boolean matchesState(PendingRequest request, MediaState2.StreamState state) {
        // A request matches only when both the has-media flag and the media type agree with the
        // state.
        return request.hasMedia() == state.hasMedia() && request.getMediaType() == state.getMediaType();
    }

    private static Boolean isInactive(PendingRequest request) {
        return !request.isActive();
    }

    private ah.i_2<MediaUpgradeOffer> upgradeOffers(VisitorInfoManager visitorInfoManager, EngagementManager engagementManager) {
        ah.i_2 offers = visitorInfoManager
                .observeUpgradeRequests(engagementManager.getEngagement())
                .x(payload -> onUpgradeOffer(engagementManager, (UpgradeOfferPayload) payload));
        return new lh.w_2<>(offers, payload -> createUpgradeOffer((UpgradeOfferPayload) payload))
                .c(MediaUpgradeOffer.class)
                .s();
    }

    private ah.l_2 onUpgradeOffer(EngagementManager engagementManager, UpgradeOfferPayload payload) {
        return upgradeOfferFlow(payload, engagementManager);
    }

    static private UpgradeOfferPayload withUpgrade(UpgradeOfferPayload payload, SocketConnection socket) {
        return payload;
    }

    static private Optional withOptional(Optional optional, String s) {
        return optional;
    }

    static private PendingRequest withRequest(PendingRequest request, Optional optional) {
        return request;
    }

    static private Optional withString(Optional optional, String s) {
        return optional;
    }

    private static void sendUpgradeAck(UpgradeOfferPayload payload, SocketConnection socket) throws JSONException {
        socket.send("comms:media_upgrade_request:ack", new JSONObject()
                .put("id", payload.getId()));
    }

    private static boolean isDisconnected(String state) {
        return state.equals("disconnected");
    }

    static private void applyVideoState(CommunicationMedia state, Boolean enabled) {
        if(state.visitorMedia != null) state.visitorMedia.setVideoEnabled(enabled);
        if(state.secondaryVisitorMedia != null) state.secondaryVisitorMedia.setVideoEnabled(enabled);
    }

    private void logConferenceError(Throwable e) {
        logFailure(TAG, e);
    }

    private void logVideoStateError(Throwable e) {
        logFailure(TAG, e);
    }

    private void logMuteStateError(Throwable e) {
        logFailure(TAG, e);
    }

    private void logFailure(String message, Throwable error) {
        if (error instanceof MedraException) {
            MedraException medraException = (MedraException) error;
            // Network timeouts are logged as warnings with just the message. Other errors are
            // logged with the full throwable.
            if (medraException.errorCause == MedraException.ErrorCause.NETWORK_TIMEOUT) {
                Logger.warn(TAG, message, Collections.singletonMap("reason", medraException.getMessage()));
            } else {
                Logger.error(TAG, message, error);
            }
        } else if (error instanceof GliaException) {
            GliaException gliaException = (GliaException) error;
            if (gliaException.cause == GliaException.Cause.NETWORK_TIMEOUT) {
                Logger.warn(TAG, message, Collections.singletonMap("reason", gliaException.getMessage()));
            } else {
                Logger.error(TAG, message, error);
            }
        } else {
            Logger.error(TAG, message, error);
        }
    }

}
