/*
 * Provides visitor screen sharing on reactive streams. Requests, the visitor's sharing state and
 * annotation requests are published to callers as named events through the dispatcher. Each marker
 * in screenSharingEvents makes switchMap drop the current connection and open a new one through
 * MedraConnector. The connection's pending requests are wrapped as ScreenSharingRequestImpl
 * handlers. Handlers report a mode and media back, which feed the annotations controller and the
 * state stream. Activity results go to the current session and the annotations controller, and
 * completion of the engagement tears everything down.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;

import com.zenrolix.androidsdk.screensharing.LocalScreen;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class ScreenSharingImpl implements ScreenSharing {
    private static final String TAG = "Glia:ScreenSharing";

    /**
     * A single marker pushed into screenSharingEvents. Only its arrival matters; its value is
     * never read.
     */
    private static final Object lock = new Object();

    /**
     * Each item here opens a fresh connection in createScreenSharingRequests, and release
     * completes it.
     */
    private final io.reactivex.rxjava3.subjects.Subject<Object> screenSharingEvents = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private final ObservableEventAdapter dispatcher = new ObservableEventAdapter();
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private final AnnotationsController annotationsPresenter;
    /**
     * Receives the media reported by request handlers. createVisitorStateStream turns each item
     * into visitor sharing states.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<CommunicationMedia> screenSharingStates = io.reactivex.rxjava3.subjects.PublishSubject.create();

    /**
     * Holds the connection from the latest connect. It is set as each connection arrives and
     * nulled in stopSession, and is read by handleActivityResult and createSharingState.
     */
    private MedraConnection session;

    public ScreenSharingImpl(
            EngagementManager engagementManager,
            EndpointProvider endpointProvider,
            io.reactivex.rxjava3.core.Observable<kotlin.Triple<Integer, Integer, Intent>> activityResults,
            io.reactivex.rxjava3.core.Observable<String> engagementIds,
            io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appState) {
        // Builds the connector from the engagement's queue states, the endpoint provider and app
        // state, and takes the Context from the endpoint config.
        this(engagementManager, activityResults, engagementIds, endpointProvider.getConfig().getContext(), appState,
                new MedraConnector(engagementManager.observeQueueState(), endpointProvider, appState));
    }

    public ScreenSharingImpl(
            EngagementManager engagementManager,
            io.reactivex.rxjava3.core.Observable<kotlin.Triple<Integer, Integer, Intent>> activityResults,
            io.reactivex.rxjava3.core.Observable<String> engagementIds,
            Context context,
            io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appState,
            MedraConnector medraConnector) {

        // Built before the annotations controller, which takes this state stream as input.
        final io.reactivex.rxjava3.core.Observable<VisitorScreenSharingState> visitorScreenSharingStateOutput = createVisitorStateStream(screenSharingStates);
        annotationsPresenter = new AnnotationsController(context,
                engagementIds,
                appState,
                visitorScreenSharingStateOutput);

        // Registers each stream under its event's getName(), the same key that on() and off() pass
        // to the dispatcher.
        dispatcher.addProxy(ScreenSharing.Events.SCREEN_SHARING_REQUEST.getName(), createScreenSharingRequests(medraConnector));
        dispatcher.addProxy(ScreenSharing.Events.VISITOR_STATE.getName(), visitorScreenSharingStateOutput);
        dispatcher.addProxy(Events.ANNOTATIONS_REQUEST.getName(), annotationsPresenter.getAnnotationsRequests());

        // Subscribed in the constructor, so activity results reach the annotations controller even
        // before any connection exists.
        observeSessionResults(activityResults);

        observeEnd(engagementManager.engagementCompletable());
    }

    private io.reactivex.rxjava3.core.Observable<ScreenSharingRequestImpl> createScreenSharingRequests(MedraConnector medraConnector) {
        // The mode is given to the annotations controller before the media starts a new sharing
        // state.
        final BiConsumer<Mode, CommunicationMedia> notifyInternalState = (mode, visitorState) -> {
            annotationsPresenter.setMode(mode);
            screenSharingStates.onNext(visitorState);
        };
        // Every session event (and the initial one) opens a new connection
        final io.reactivex.rxjava3.core.Observable<PendingRequest> requests = screenSharingEvents
                .startWithItem(lock)
                .switchMap(nil -> medraConnector.connect("visitor-screensharing"))
                .doOnNext(this::setSession)
                .doOnNext(this::listenForSessionEnd)
                .switchMap(MedraConnection::getRequests);
        // share() runs one upstream chain for all subscribers. A connection is made only while at
        // least one subscriber is present.
        return requests.map(req -> createScreenSharingHandler(notifyInternalState, req)).share();
    }

    private ScreenSharingRequestImpl createScreenSharingHandler(BiConsumer<Mode, CommunicationMedia> notifyInternalState,
                                                                PendingRequest request) {
        // Each handler is given this object's CompositeDisposable, which release clears and
        // disposes.
        return new ScreenSharingRequestImpl(request, notifyInternalState, disposables);
    }

    private io.reactivex.rxjava3.core.Observable<VisitorScreenSharingState> createVisitorStateStream(io.reactivex.rxjava3.subjects.Subject<CommunicationMedia> screenSharingStates) {
        // switchMap drops the previous media's stream whenever new media arrives. replay(1) gives
        // late subscribers the latest state, which starts as NOT_SHARING with no screen.
        final io.reactivex.rxjava3.observables.ConnectableObservable<VisitorScreenSharingState> shared = screenSharingStates
                .switchMap(this::createSharingState)
                .startWithItem(new VisitorScreenSharingState(ScreenSharing.Status.NOT_SHARING, null))
                .replay(1);
        // connect() starts the stream at once, so states are tracked with no subscriber, and
        // keeping the connection in disposables lets release stop it.
        disposables.add(shared.connect());
        return shared;
    }

    private void listenForSessionEnd(MedraConnection session) {
        // Every connection state, whatever its value, goes to emitSessionEvent and so opens a new
        // connection.
        session.getConnectionStates().subscribe(this::emitSessionEvent,
                ScreenSharingImpl::logDisconnectError,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    private io.reactivex.rxjava3.core.ObservableSource<VisitorScreenSharingState> createSharingState(CommunicationMedia visitorChange) {
        // Wraps whatever session is current when the media item arrives.
        final VisitorScreenSharingState sharing =
                new VisitorScreenSharingState(ScreenSharing.Status.SHARING, new LocalScreen(session));

        // Emits SHARING at once, then NOT_SHARING for each item from
        // firstMedia.sendMessage("disconnected"). So media arriving gives SHARING, and a
        // disconnect item then gives NOT_SHARING.
        return io.reactivex.rxjava3.core.Observable.concat(io.reactivex.rxjava3.core.Observable.just(sharing), visitorChange.firstMedia.sendMessage("disconnected")
                .map(event -> new VisitorScreenSharingState(ScreenSharing.Status.NOT_SHARING, null)));
    }

    private void observeEnd(io.reactivex.rxjava3.core.Completable engagementEnd) {
        // Only a normal completion runs release. An error is logged and nothing is released.
        disposables.add(engagementEnd.subscribe(() -> release(), throwable -> logError(throwable)));
    }

    private void observeSessionResults(io.reactivex.rxjava3.core.Observable<kotlin.Triple<Integer, Integer, Intent>> activityResults) {
        disposables.add(
                activityResults.subscribe(it -> handleActivityResult(it),
                        t -> logError(t),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }

    @Override
    public <T> void off(ScreenSharingEvent<T> event, Consumer<T> callback) {
        dispatcher.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(ScreenSharingEvent<T> event, Consumer<T> callback) {
        dispatcher.subscribe(event.getName(), event.getType(), callback);
    }

    private void handleActivityResult(kotlin.Triple<Integer, Integer, Intent> objects) {
        // Skipped while no session exists. The annotations controller is told in every case.
        Optional.ofNullable(session)
                .ifPresent(s -> dispatchActivityResult(objects, s));
        annotationsPresenter.onActivityResult(objects.getFirst(), objects.getSecond(), objects.getThird());
    }

    private void release() {
        // Completing the subject means later connection states open no new connection. The current
        // session is stopped and all dispatcher subscribers are removed.
        screenSharingEvents.onComplete();
        stopSession();
        dispatcher.unsubscribeAll();
        annotationsPresenter.dispose();
        disposables.clear();
        // After dispose(), RxJava disposes anything later added to this composite at once.
        disposables.dispose();
    }

    private void stopSession() {
        // Null-checked because release can run before any connection was made.
        if (session != null) {
            session.stopCommunication();
            session = null;
        }
    }

    private static void dispatchActivityResult(kotlin.Triple<Integer, Integer, Intent> pair, MedraConnection medraConnection) {
        medraConnection.onActivityResult(pair.getFirst(), pair.getSecond(), pair.getThird());
    }

    private void setSession(MedraConnection session) {
        this.session = session;
    }

    private void emitSessionEvent(MedraConnection.ConnectionState sessionEvent) {
        // The state value is ignored; pushing the marker makes the request chain reconnect.
        screenSharingEvents.onNext(lock);
    }

    private static void logError(Throwable e) {
        Log2.e(TAG, e.getMessage(), e);
    }

    private static void logDisconnectError(Throwable throwable) {
        Log2.e(TAG, "Error monitoring disconnect event", throwable);
    }
}
