/*
 * Implements the public Media API by handing on and off calls to an event adapter that proxies
 * three streams: operator media state, visitor media state and upgrade offers. The constructor
 * builds two hot, replaying pipelines. One follows video connections, gates each pending request
 * on the operator's state and accepts it into a CommunicationMedia. The other hangs up and joins
 * conferences as the operator media state changes. combineState merges both into the per-side
 * state streams. The current connection and conference sit in atomic references shared with
 * permission forwarding and stopMedia, and every subscription goes into one CompositeDisposable.
 */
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

public class MediaController implements Media {

    private static final String TAG = "Glia:m2";

    private ObservableEventAdapter eventBus;
    /**
     * Latest connection from the connector, set by the state pipeline and read when forwarding
     * permission results, applying hold state and stopping; stopMedia nulls it for good.
     */
    private AtomicReference<MedraConnection> currentVideoConnection = new AtomicReference<>();
    /**
     * Conference joined for the current operator media state, or null; the conference pipeline
     * replaces or clears it, and leaveConference hangs it up.
     */
    private AtomicReference<CallController2> currentConference = new AtomicReference<>();

    private EndpointProvider activityProvider;

    /**
     * Owns every connect() and subscribe made here, so stopMedia ends all of them in one call.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private OfferResponder stateSource;
    private AppComponents visitorSource;

    /**
     * One shared empty state: the initial value of the state pipeline and the result for terminal
     * requests and failed connections.
     */
    private static final CommunicationMedia EMPTY_STATE = new CommunicationMedia();

    public MediaController(EngagementManager engagementManager, AppComponents components, EndpointProvider endpointProvider) {
        // Builds the connector from the queue-state stream, the endpoint provider and the app
        // lifecycle observable, adds a fresh OfferResponder and event adapter, then delegates to
        // the full constructor.
        this(endpointProvider, engagementManager, new MedraConnector(engagementManager.observeQueueState(), endpointProvider, components.getAppLifecycleObservable()), components, new OfferResponder(endpointProvider), new ObservableEventAdapter());
    }

    /*
        public api part
     */

    @Override
    public <T> void on(MediaEvent<T> event, Consumer<T> callback) {
        // Callbacks are keyed by event name; values reach them only for names the constructor
        // registered as proxies.
        eventBus.subscribe(event.getName(), event.getType(), callback);
    }

    @Override
    public <T> void off(MediaEvent<T> event) {
        eventBus.unsubscribeEvent(event.getName());
    }

    @Override
    public <T> void off(MediaEvent<T> event, Consumer<T> callback) {
        eventBus.unsubscribe(event.getName(), callback);
    }




    /*
        internal api part
     */

    public void stopMedia(String reason) {
        // Listeners are removed first. The connection is then stopped and the conference hung up
        // while their references are still set, and only after that are subscriptions disposed.
        // Every field is nulled afterwards, so the object must not be used again once this runs.
        Log2.info(TAG, "Stopping media", Collections.singletonMap("reason", reason));

        if (eventBus != null) {
            eventBus.unsubscribeAll();
        }
        stopVideoConnection(reason);
        leaveConference(reason);

        disposables.clear();
        // clear disposes the held subscriptions; dispose then makes the container dispose anything
        // added later instead of keeping it.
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



    public MediaController(EndpointProvider endpointProvider, EngagementManager engagementManager, MedraConnector connector, AppComponents components, OfferResponder mediaStateSource, ObservableEventAdapter eventAdapter){
        // Both pipelines are already connected when returned and replay their latest value, so
        // each combineState call below subscribes to the same running upstream rather than
        // starting a new one.
        io.reactivex.rxjava3.core.Observable<CommunicationMedia> states = stateObservable(engagementManager, connector);
        io.reactivex.rxjava3.core.Observable<Optional<CallController2>> conferences = conferenceObservable(engagementManager, connector, components);

        // The operator side pairs each conference with the state's firstSource and builds
        // OperatorMediaStateImpl; the visitor side uses firstMedia and VisitorMediaStateImpl.
        io.reactivex.rxjava3.core.Observable operatorStates = combineState(states, conferences, this::pairOperatorMedia, this::combineMedia);
        io.reactivex.rxjava3.core.Observable visitorStates = combineState(states, conferences, this::pairVisitorMedia, this::combineMediaStream);

        this.stateSource = mediaStateSource;
        this.visitorSource = components;

        activityProvider = endpointProvider;
        eventBus = eventAdapter;
        eventAdapter.addProxy(Media.Events.OPERATOR_STATE_UPDATE.getName(), operatorStates);
        eventBus.addProxy(Media.Events.VISITOR_STATE_UPDATE.getName(), visitorStates);
        // Upgrade offers are shared, so concurrent listeners use one visitor-update subscription
        // and one ack per payload.
        eventBus.addProxy(Media.Events.MEDIA_UPGRADE_OFFER.getName(), upgradeOffers(components.getVisitorInfoManager(), engagementManager));

        subscribeToPermissionResults(components.getPermissionRequester());
    }

    // Forwards permission results to the active video connection.
    private void subscribeToPermissionResults(PermissionRequester permissionResults) {
        // Results that arrive while no connection is set are dropped; errors from this stream go
        // to RxJava's missing-error handler rather than to logFailure.
        disposables.add(permissionResults.getPermissionResults()
                .filter(result -> hasVideoConnection((kotlin.Triple) result))
                .subscribe(result -> forwardPermissionResult((kotlin.Triple) result), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }

    private void forwardPermissionResult(kotlin.Triple result) {
        // The triple carries the request code, the permission names and the grant results in that
        // order; get() relies on the filter above having just seen a connection.
        currentVideoConnection.get().onRequestPermissionsResult(((Integer) result.getFirst()).intValue(), (String[]) result.getSecond(), (int[]) result.getThird());
    }

    private io.reactivex.rxjava3.core.Observable<CommunicationMedia> stateObservable(EngagementManager engagementManager, MedraConnector connector) {
        io.reactivex.rxjava3.core.Observable<MedraConnection> connections = connector.connect(null);
        // Each new connection is stored, then switchMap moves to that connection's requests and
        // drops the previous connection's. A request passes only once the operator state matches
        // it, and switchMapSingle abandons an acceptance still in progress when a newer request
        // arrives. startWithItem gives subscribers EMPTY_STATE before any request, and replay(1)
        // hands late subscribers the latest state.
        io.reactivex.rxjava3.observables.ConnectableObservable states = connections
                .doOnNext(this::setVideoConnection)
                .switchMap(MedraConnection::getRequests)
                .switchMap(request -> upgradeRequest(engagementManager, (PendingRequest) request))
                .switchMapSingle(request -> acceptRequest((PendingRequest) request))
                .doOnNext(state -> updateVideoState((CommunicationMedia) state))
                .startWithItem(EMPTY_STATE)
                .replay(1);

        // Connected immediately so the pipeline runs with no subscriber; its disposable is what
        // stopMedia ends.
        disposables.add(states.connect());
        return states;
    }

    private io.reactivex.rxjava3.core.SingleSource joinConference(MedraConnector connector, AppComponents components, Optional state) {
        // A join happens only when a state is present and carries a conference id; an empty state
        // or a null id yields an empty Optional, which clears the conference slot.
        if ((Boolean) state.map(current -> ((MediaState2.StreamState) current).getConferenceId() != null).orElse(Boolean.FALSE)) {
            Log2.info(TAG, "Joining new conference",
                    Collections.singletonMap("conference_id", ((MediaState2.StreamState) state.get()).getConferenceId()));
            io.reactivex.rxjava3.core.Single join = connector.connectWithSession(components.getVisitorInfoManager(), ((MediaState2.StreamState) state.get()).getConferenceId());
            io.reactivex.rxjava3.functions.Function<CallController2, Optional<CallController2>> wrapConference = Optional::of;
            Objects.requireNonNull(join);
            io.reactivex.rxjava3.core.Single wrapped = join.map(wrapConference);
            // A failed join is logged and becomes an empty Optional, so the error does not end the
            // conference pipeline.
            return wrapped.onErrorResumeNext(error -> onJoinFailure((Throwable) error));
        }
        return io.reactivex.rxjava3.core.Single.just(Optional.empty());
    }

    private io.reactivex.rxjava3.core.SingleSource onJoinFailure(Throwable error) {
        logFailure("Failed to join conference", error);
        return io.reactivex.rxjava3.core.Single.just(Optional.empty());
    }

    /**
     * Subscribes to the current connection's hold/resume events for this state and passes each
     * flag to its streams; every emitted state adds another subscription, and all of them stay
     * held until stopMedia.
     */
    private void updateVideoState(CommunicationMedia state) {
        MedraConnection connection = currentVideoConnection.get();
        if (connection != null) {
            io.reactivex.rxjava3.core.Observable videoStates = connection.holdOrResumeEvents();
            disposables.add(videoStates.subscribe(
                    enabled -> applyVideoState(state, (Boolean) enabled),
                    error -> logVideoStateError((Throwable) error),
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
        }
    }

    private void onConferenceJoined(Optional conference) {
        // An empty Optional becomes null, which observeConference ignores.
        observeConference((CallController2) conference.orElse(null));
    }

    private void leaveConference(String reason) {
        // Does nothing when no conference is set; otherwise it logs the reason and call id, hangs
        // up and clears the reference.
        Optional.ofNullable(currentConference.get()).ifPresent(conference -> {
            Map<String, String> info = new HashMap<>();
            info.put("reason", reason);
            info.put("conference_id", conference.getCallId());
            Log2.info(TAG, "Leaving current conference", Collections.unmodifiableMap(info));
            conference.hangUp();
            currentConference.set(null);
        });
    }

    private void stopVideoConnection(String reason) {
        // Does nothing without a connection; after stopCommunication the reference is cleared, so
        // later permission results are dropped by the filter.
        Optional.ofNullable(currentVideoConnection.get()).ifPresent(connection -> {
            Log2.info(TAG, "Stopping current video connection", Collections.singletonMap("reason", reason));
            connection.stopCommunication();
            currentVideoConnection.set(null);
        });
    }

    private boolean hasVideoConnection(kotlin.Triple result) {
        // The result argument is unused; only the presence of a connection decides.
        return Optional.ofNullable(currentVideoConnection.get()).isPresent();
    }

    private void setVideoConnection(MedraConnection connection) {
        currentVideoConnection.set(connection);
    }

    private void setConference(Optional<CallController2> conference) {
        currentConference.set(conference.orElse(null));
    }

    private io.reactivex.rxjava3.core.ObservableSource upgradeRequest(EngagementManager engagementManager, PendingRequest request) {
        // Looks at no more than the first two operator states and emits the request once, on the
        // first of them that matches. If neither matches, the request is dropped and nothing is
        // accepted. For example, a stale first state followed by a matching second one still lets
        // the request through.
        return engagementManager.observeCurrentOperator()
                .take(2L)
                .filter(state -> shouldHandleRequest(request, (Optional) state))
                .take(1L)
                .map(state -> withRequest(request, (Optional) state));
    }

    private io.reactivex.rxjava3.core.ObservableSource recoverVideoConnection(Throwable error) {
        logFailure("Failed to establish video connection", error);
        return io.reactivex.rxjava3.core.Observable.just(EMPTY_STATE);
    }

    private io.reactivex.rxjava3.core.Single<CommunicationMedia> acceptRequest(PendingRequest request) {
        PendingRequest.Resolution.Builder builder = PendingRequest.Resolution.builder();
        // There are three outcomes. A terminal request stops the connection and yields
        // EMPTY_STATE. An operator-terminal one is accepted with an empty resolution and no
        // camera. Any other request waits for the first activity, attaches a camera capture source
        // and accepts; errors on that path are logged and turned into EMPTY_STATE.
        if (!request.isTerminal()) {
            if (!request.isOperatorTerminal()) {
                io.reactivex.rxjava3.core.Observable accepted = visitorSource.getActivityObservable()
                        .take(1L)
                        .switchMapSingle(activity -> startAcceptedCommunication(builder, request, (Activity) activity));
                return accepted.onErrorResumeNext(error -> recoverVideoConnection((Throwable) error)).firstOrError();
            } else {
                return request.accept(builder.build());
            }
        } else {
            stopVideoConnection("new_media_state");
            return io.reactivex.rxjava3.core.Single.just(EMPTY_STATE);
        }
    }

    private io.reactivex.rxjava3.core.SingleSource startAcceptedCommunication(PendingRequest.Resolution.Builder builder, PendingRequest request, Activity activity) {
        builder.setVisitor(CameraCaptureSource.create(activity, activityProvider.getConfig().getRequestCode()));
        return request.accept(builder.build());
    }

    private void onConferenceChanged(Optional state) {
        // Runs for every operator media state before the join, so even a repeat of the same
        // conference id hangs up and joins again.
        leaveConference("new_media_state");
    }

    private io.reactivex.rxjava3.core.Observable<Optional<CallController2>> conferenceObservable(EngagementManager engagementManager, MedraConnector connector, AppComponents components) {
        io.reactivex.rxjava3.core.Observable<Optional<MediaState2.StreamState>> mediaStates = engagementManager.observeOperatorOptional();
        // Order matters: leave the old conference, join the new one, store the result, then
        // observe it. switchMapSingle drops a join still pending when a newer state arrives. The
        // empty start value and replay(1) let combineLatest in combineState emit before any
        // conference exists.
        io.reactivex.rxjava3.observables.ConnectableObservable conferences = mediaStates
                .doOnNext(this::onConferenceChanged)
                .switchMapSingle(state -> joinConference(connector, components, state))
                .doOnNext(conference -> setConference((Optional<CallController2>) conference))
                .doOnNext(conference -> onConferenceJoined((Optional) conference))
                .startWithItem(Optional.empty())
                .replay(1);

        disposables.add(conferences.connect());
        return conferences;
    }

    private void observeConference(CallController2 conference) {
        // For each session client, joins the conference's pub/sub channel, requests change events
        // and sets the mute flag from the first in-progress event; take(1) then ends the
        // subscription. A new client replaces the previous channel through switchMapSingle and
        // switchMap.
        if(conference != null) {
            disposables.add(visitorSource.getSessionState()
                .switchMapSingle(client -> conferenceSubscription(conference, (PubSubClient) client))
                .switchMap(channel -> subscribeToChanges((PubSubClient.PubSubChannel) channel))
                .map(json -> parseConferenceEvent((JSONObject) json))
                .filter(event -> isInProgress((ConferenceEvent) event))
                .take(1L)
                .subscribe(
                        event -> updateCall(conference, (ConferenceEvent) event),
                        error -> logConferenceError((Throwable) error),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                ));
        }
    }

    private static io.reactivex.rxjava3.core.SingleSource conferenceSubscription(CallController2 conference, PubSubClient client) {
        // For call id abc the channel name is conferences:abc.
        return client.joinChannel(new StringBuilder().append("conferences:").append(conference.getCallId()).toString());
    }

    private static io.reactivex.rxjava3.core.ObservableSource changeSubscription(PubSubClient.PubSubChannel channel) {
        return channel.sendRequest("change", true);
    }

    /**
     * Also reached from the index 8 branch of IndexedOperator.
     */
    public static io.reactivex.rxjava3.core.ObservableSource subscribeToChanges(PubSubClient.PubSubChannel channel) {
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
        // The flag is read right after subscribing, so it reflects only what getVisitor delivers
        // during the subscribe call and is otherwise false; each call adds one more subscription
        // to disposables.
        AtomicBoolean isMuted = new AtomicBoolean(false);
        disposables.add(visitorSource.getVisitorInfoManager().getVisitor()
                .subscribe(info -> markMuted(conference, isMuted, (SessionToken) info),
                        error -> logMuteStateError((Throwable) error)));
        return isMuted.get();
    }

    private static void markMuted(ConferenceEvent.Conference conference, AtomicBoolean muted, SessionToken info) {
        // If several participants share the visitor's id, the last one decides; if none match, the
        // flag stays unchanged.
        conference.participants
                .stream()
                .filter(participant -> isSameCall(info, participant))
                .forEach(participant -> setMutedFlag(muted, participant));
    }

    private static boolean isSameCall(SessionToken info, ConferenceEvent.Participant participant) {
        // Compares the participant's visitor id with the session token id using equals.
        return participant.visitorId.equals(info.getId());
    }

    private static void setMutedFlag(AtomicBoolean muted, ConferenceEvent.Participant participant) {
        muted.set(participant.muted);
    }


    private io.reactivex.rxjava3.core.Observable<UpgradeOfferPayload> upgradeOfferFlow(UpgradeOfferPayload payload, EngagementManager engagementManager) {
        // Only the first queue state is used: the ack goes out on that channel, then the payload
        // passes through unchanged. Until a queue state arrives, the offer is held back.
        io.reactivex.rxjava3.core.Observable<EventChannel2> sockets = engagementManager.observeQueueState().take(1L);
        return sockets
                .doOnNext(socket -> sendUpgradeAck(payload, socket))
                .map(socket -> withUpgrade(payload, socket));
    }

    private PendingMediaUpgradeOffer createUpgradeOffer(UpgradeOfferPayload payload) {
        return new PendingMediaUpgradeOffer(payload, stateSource, visitorSource, disposables, activityProvider.getConfig().getRequestCode());
    }

    static private boolean isEmptyPair(androidx.core.util.Pair pair) {
        // Used with skipWhile, so only leading pairs with neither conference nor stream are
        // dropped; once a non-empty pair has passed, later empty ones go through.
        return (pair.first == null) && (pair.second == null);
    }

    private boolean isSamePair(androidx.core.util.Pair<CallController2, ? extends AbstractMediaStream> first, androidx.core.util.Pair<CallController2, ? extends AbstractMediaStream> second) {
        // Compares by reference, so an equal but newly created conference or stream counts as a
        // change and restarts the switchMap.
        return (first.first == second.first)
                && (first.second == second.second);
    }

    private io.reactivex.rxjava3.core.Observable<Optional<AbstractMediaStream>> mediaStream(AbstractMediaStream stream) {
        // Emits the stream, then an empty Optional each time the observable from
        // sendMessage("disconnected") emits; concat can move to that second part at once because
        // just completes immediately.
        Optional<AbstractMediaStream> empty = Optional.empty();
        if(stream == null) return io.reactivex.rxjava3.core.Observable.just(empty);

        io.reactivex.rxjava3.core.Observable current = io.reactivex.rxjava3.core.Observable.just(Optional.of(stream));
        io.reactivex.rxjava3.core.Observable<String> disconnects = stream.sendMessage("disconnected");
        Objects.requireNonNull(disconnects);
        return io.reactivex.rxjava3.core.Observable.concat(current, disconnects.map(state -> withString(empty, state)));
    }

    private io.reactivex.rxjava3.core.Observable<Optional<CallController2>> conferenceUpdates(CallController2 conference) {
        // Same shape for conferences: the conference first, then an empty Optional whenever its
        // status becomes disconnected; other statuses are ignored.
        Optional<CallController2> empty = Optional.empty();
        if(conference == null) return io.reactivex.rxjava3.core.Observable.just(empty);

        io.reactivex.rxjava3.core.Observable current = io.reactivex.rxjava3.core.Observable.just(Optional.of(conference));
        io.reactivex.rxjava3.core.Observable<String> states = conference.getStatusObservable();
        io.reactivex.rxjava3.core.Observable disconnects = states.filter(MediaController::isDisconnected);
        return io.reactivex.rxjava3.core.Observable.concat(current, disconnects.map(state -> withOptional(empty, (String) state)));
    }

    private androidx.core.util.Pair<CallController2, AbstractMediaStream> pairVisitorMedia(Optional<CallController2> conference, CommunicationMedia state) {
        CallController2 current = conference.orElse(null);
        // Only firstMedia is paired, so a state that changes only secondMedia produces no new
        // visitor state.
        OutgoingStream visitorMedia = state.firstMedia;
        return new androidx.core.util.Pair<>(current, visitorMedia);
    }

    private VisitorMediaStateImpl combineMediaStream(Optional<CallController2> conference, Optional<AbstractMediaStream> stream) {
        return new VisitorMediaStateImpl(conference.orElse(null), stream.orElse(null));
    }

    private androidx.core.util.Pair<CallController2, AbstractMediaStream> pairOperatorMedia(Optional<CallController2> conference, CommunicationMedia state) {
        CallController2 current = conference.orElse(null);
        // Only firstSource feeds the operator side.
        MediaStreamRenderer operatorMedia = state.firstSource;
        return new androidx.core.util.Pair<>(current, operatorMedia);
    }

    private OperatorMediaStateImpl combineMedia(Optional<CallController2> conference, Optional<AbstractMediaStream> stream) {
        return new OperatorMediaStateImpl(conference.orElse(null), stream.orElse(null));
    }

    // Pairs the current conference with a media stream, skips unchanged pairs and rebuilds the combined state from them.
    private <T extends MediaStateBase> io.reactivex.rxjava3.core.Observable<T> combineState(
            io.reactivex.rxjava3.core.Observable<CommunicationMedia> states,
            io.reactivex.rxjava3.core.Observable<Optional<CallController2>> conferences,
            io.reactivex.rxjava3.functions.BiFunction<Optional<CallController2>, CommunicationMedia, androidx.core.util.Pair<CallController2, AbstractMediaStream>> pairing,
            io.reactivex.rxjava3.functions.BiFunction<Optional<CallController2>, Optional<AbstractMediaStream>, T> combiner
    ) {
        // combineLatest waits for both inputs, and both start with empty values, so the first pair
        // is (null, null) and is skipped. Each new distinct pair switches to live updates of that
        // conference and stream, so a disconnect of either turns its slot to null. debounce keeps
        // only the last state of a burst: two changes 20 ms apart yield one emission 50 ms after
        // the second, on the computation scheduler.
        io.reactivex.rxjava3.core.Observable pairs = io.reactivex.rxjava3.core.Observable.combineLatest(conferences, states, pairing);
        io.reactivex.rxjava3.core.Observable checkedPairs = pairs.skipWhile(pair -> isEmptyPair((androidx.core.util.Pair) pair));
        io.reactivex.rxjava3.core.Observable combined = checkedPairs.distinctUntilChanged((first, second) -> isSamePair((androidx.core.util.Pair) first, (androidx.core.util.Pair) second))
                .switchMap(pair -> combineStreams(combiner, (androidx.core.util.Pair) pair));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // replay(1) and connect let listeners that register later still receive the current state.
        io.reactivex.rxjava3.observables.ConnectableObservable result = combined.debounce(50L, unit, scheduler).replay(1);
        disposables.add(result.connect());
        return result;
    }

    private io.reactivex.rxjava3.core.ObservableSource combineStreams(io.reactivex.rxjava3.functions.BiFunction combiner, androidx.core.util.Pair pair) {
        // The combiner receives the conference and the stream as Optionals, and each is empty
        // after its disconnect.
        return io.reactivex.rxjava3.core.Observable.combineLatest(conferenceUpdates((CallController2) pair.first), mediaStream((AbstractMediaStream) pair.second), combiner);
    }

    private boolean shouldHandleRequest(PendingRequest request, Optional state) {
        return matchesMediaState(request, state);
    }

    private boolean matchesMediaState(PendingRequest request, Optional<MediaState2.StreamState> state) {
        // With no operator state, only a terminal request is handled; otherwise the request must
        // match the state's flags.
        return state
                .map(current -> matchesState(request, current))
                .orElseGet(() -> isInactive(request));
    }

    /**
     * For example, a request terminal on neither side matches an enabled two-way state, while one
     * that is only operator-terminal matches a disabled two-way state.
     */
    private static Boolean matchesState(PendingRequest request, MediaState2.StreamState state) {
        // A request matches only when both what it asks of the visitor (against the state's enabled
        // flag) and what it offers (against two-way) agree with the state.
        return !request.isOperatorTerminal() == state.isEnabled() && !request.isVisitorTerminal() == state.isTwoWay();
    }

    private static Boolean isInactive(PendingRequest request) {
        return request.isTerminal();
    }

    private io.reactivex.rxjava3.core.Observable<MediaUpgradeOffer> upgradeOffers(VisitorInfoManager visitorInfoManager, EngagementManager engagementManager) {
        // A new visitor update switches away from the previous one, so an offer whose ack is still
        // waiting for a queue state is dropped.
        io.reactivex.rxjava3.core.Observable offers = visitorInfoManager
                .observeVisitorUpdates(engagementManager.getEngagementId())
                .switchMap(payload -> onUpgradeOffer(engagementManager, (UpgradeOfferPayload) payload));
        return offers.map(payload -> createUpgradeOffer((UpgradeOfferPayload) payload))
                .cast(MediaUpgradeOffer.class)
                .share();
    }

    private io.reactivex.rxjava3.core.ObservableSource onUpgradeOffer(EngagementManager engagementManager, UpgradeOfferPayload payload) {
        return upgradeOfferFlow(payload, engagementManager);
    }

    /**
     * These with helpers ignore their second argument and return the first, turning an emitted
     * value into a fixed one.
     */
    static private UpgradeOfferPayload withUpgrade(UpgradeOfferPayload payload, EventChannel2 socket) {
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

    /**
     * A JSONException from building the ack propagates as an error of the offer stream.
     */
    private static void sendUpgradeAck(UpgradeOfferPayload payload, EventChannel2 socket) throws JSONException {
        socket.send("comms:media_upgrade_request:ack", new JSONObject()
                .put("id", payload.getId()));
    }

    private static boolean isDisconnected(String state) {
        return state.equals("disconnected");
    }

    static private void applyVideoState(CommunicationMedia state, Boolean enabled) {
        // Only firstMedia and secondMedia get the hold flag; firstSource is not touched, and null
        // slots are skipped.
        if(state.firstMedia != null) state.firstMedia.notifyOnHold(enabled);
        if(state.secondMedia != null) state.secondMedia.notifyOnHold(enabled);
    }

    private void logConferenceError(Throwable e) {
        // These three pass TAG as the message, so the log shows only the tag and the error.
        logFailure(TAG, e);
    }

    private void logVideoStateError(Throwable e) {
        logFailure(TAG, e);
    }

    private void logMuteStateError(Throwable e) {
        logFailure(TAG, e);
    }

    private void logFailure(String message, Throwable error) {
        // Network timeouts from either exception type are logged as warnings with only their
        // message; every other error is logged with its full throwable.
        if (error instanceof MedraException) {
            MedraException medraException = (MedraException) error;
            if (medraException.cause == MedraException.ErrorCause.NETWORK_TIMEOUT) {
                Log2.warn(TAG, message, Collections.singletonMap("reason", medraException.getMessage()));
            } else {
                Log2.error(TAG, message, error);
            }
        } else if (error instanceof GliaException) {
            GliaException gliaException = (GliaException) error;
            if (gliaException.cause == GliaException.Cause.NETWORK_TIMEOUT) {
                Log2.warn(TAG, message, Collections.singletonMap("reason", gliaException.getMessage()));
            } else {
                Log2.error(TAG, message, error);
            }
        } else {
            Log2.error(TAG, message, error);
        }
    }

}
