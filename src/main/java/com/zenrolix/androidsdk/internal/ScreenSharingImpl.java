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
     * Shared static token used both as the initial session event and as the value emitted on every
     * connection state change.
     */
    private static final Object lock = new Object();

    private final wh.f_2<Object> screenSharingEvents = new wh.c_2<>();
    private final ObservableEventAdapter dispatcher = new ObservableEventAdapter();
    private final bh.a_2 disposables = new bh.a_2();
    private final AnnotationsController annotationsPresenter;
    private final wh.c_2<CommunicationMedia> screenSharingStates = new wh.c_2<>();

    private MedraConnection session;

    public ScreenSharingImpl(
            EngagementManager engagementManager,
            EndpointProvider endpointProvider,
            ah.i_2<mi.n_2<Integer, Integer, Intent>> activityResults,
            ah.i_2<String> engagementIds,
            ah.i_2<AppLifecycle.AppState> appState) {
        this(engagementManager, activityResults, engagementIds, endpointProvider.getConfig().getContext(), appState,
                new MedraConnector(engagementManager.getEventSource(), endpointProvider, appState));
    }

    public ScreenSharingImpl(
            EngagementManager engagementManager,
            ah.i_2<mi.n_2<Integer, Integer, Intent>> activityResults,
            ah.i_2<String> engagementIds,
            Context context,
            ah.i_2<AppLifecycle.AppState> appState,
            MedraConnector medraConnector) {

        // Built before the annotations controller because the controller consumes this stream.
        final ah.i_2<VisitorScreenSharingState> visitorScreenSharingStateOutput = createVisitorStateStream(screenSharingStates);
        annotationsPresenter = new AnnotationsController(context,
                engagementIds,
                appState,
                visitorScreenSharingStateOutput);

        dispatcher.subscribe(ScreenSharing.Events.SCREEN_SHARING_REQUEST.getName(), createScreenSharingRequests(medraConnector));
        dispatcher.subscribe(ScreenSharing.Events.VISITOR_STATE.getName(), visitorScreenSharingStateOutput);
        dispatcher.subscribe(Events.ANNOTATIONS_REQUEST.getName(), annotationsPresenter.getAnnotationsRequests());

        observeSessionResults(activityResults);

        observeEnd(engagementManager.engagementCompletable());
    }

    private ah.i_2<ScreenSharingRequestImpl> createScreenSharingRequests(MedraConnector medraConnector) {
        final BiConsumer<Mode, CommunicationMedia> notifyInternalState = (mode, visitorState) -> {
            annotationsPresenter.setMode(mode);
            screenSharingStates.onNext(visitorState);
        };
        final dh.e_2<Object> emptyConsumer = fh.a_2.d;
        final dh.a_2 emptyAction = fh.a_2.c;
        // Every session event (and the initial one) opens a new connection
        final ah.i_2<ScreenSharingRequest> requests = screenSharingEvents
                .u(lock)
                .x(nil -> medraConnector.connect("visitor-screensharing"))
                .h(this::setSession, emptyConsumer, emptyAction, emptyAction)
                .h(this::listenForSessionEnd, emptyConsumer, emptyAction, emptyAction)
                .x(MedraConnection::getScreenSharingRequests);
        // Each incoming request is wrapped in a handler that pushes mode and visitor state back
        // into this class.
        return new lh.w_2<>(requests, req -> createScreenSharingHandler(notifyInternalState, req)).s();
    }

    private ScreenSharingRequestImpl createScreenSharingHandler(BiConsumer<Mode, CommunicationMedia> notifyInternalState,
                                                                ScreenSharingRequest request) {
        return new ScreenSharingRequestImpl(request, notifyInternalState, disposables);
    }

    private ah.i_2<VisitorScreenSharingState> createVisitorStateStream(wh.f_2<CommunicationMedia> screenSharingStates) {
        // Starts as NOT_SHARING and replays the latest state to late subscribers; connected at
        // once and disconnected with the other disposables.
        final rh.a_2<VisitorScreenSharingState> shared = screenSharingStates
                .x(this::createSharingState)
                .u(new VisitorScreenSharingState(ScreenSharing.Status.NOT_SHARING, null))
                .r(1);
        disposables.b(shared.B());
        return shared;
    }

    private void listenForSessionEnd(MedraConnection session) {
        // Any connection state change, not only a disconnect, emits a session event and so opens a
        // new connection.
        session.getConnectionStates().v(this::emitSessionEvent,
                ScreenSharingImpl::logDisconnectError,
                fh.a_2.c);
    }

    /**
     * Emits SHARING first, then NOT_SHARING when the first media reports "disconnected".
     * LocalScreen captures the session current at this moment.
     */
    private ah.l_2<VisitorScreenSharingState> createSharingState(CommunicationMedia visitorChange) {
        final VisitorScreenSharingState sharing =
                new VisitorScreenSharingState(ScreenSharing.Status.SHARING, new LocalScreen(session));

        return ah.i_2.q(new lh.v_2<>(sharing), visitorChange.firstMedia.observeEvent("disconnected")
                .p(event -> new VisitorScreenSharingState(ScreenSharing.Status.NOT_SHARING, null)));
    }

    private void observeEnd(ah.b_2 engagementEnd) {
        disposables.b(engagementEnd.c(() -> release(), throwable -> logError(throwable)));
    }

    private void observeSessionResults(ah.i_2<mi.n_2<Integer, Integer, Intent>> activityResults) {
        disposables.b(
                activityResults.v(it -> handleActivityResult(it),
                        t -> logError(t),
                        fh.a_2.c));
    }

    @Override
    public <T> void off(ScreenSharingEvent<T> event, Consumer<T> callback) {
        dispatcher.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(ScreenSharingEvent<T> event, Consumer<T> callback) {
        dispatcher.subscribe(event.getName(), event.getType(), callback);
    }

    private void handleActivityResult(mi.n_2<Integer, Integer, Intent> objects) {
        // Session is null before the first connection and after release; the result then goes only
        // to annotations.
        Optional.ofNullable(session)
                .ifPresent(s -> dispatchActivityResult(objects, s));
        annotationsPresenter.onActivityResult(objects.a, objects.b, objects.c);
    }

    /**
     * Completing the event subject first stops new connections before the session is disconnected.
     */
    private void release() {
        screenSharingEvents.onComplete();
        stopSession();
        dispatcher.unsubscribeAll();
        annotationsPresenter.dispose();
        // Clears the held disposables, then disposes the container so later additions are disposed
        // immediately.
        disposables.d();
        disposables.dispose();
    }

    private void stopSession() {
        if (session != null) {
            session.disconnect();
            session = null;
        }
    }

    private static void dispatchActivityResult(mi.n_2<Integer, Integer, Intent> pair, MedraConnection medraConnection) {
        medraConnection.onActivityResult(pair.a, pair.b, pair.c);
    }

    private void setSession(MedraConnection session) {
        this.session = session;
    }

    private void emitSessionEvent(MedraConnection.ConnectionState sessionEvent) {
        screenSharingEvents.onNext(lock);
    }

    private static void logError(Throwable e) {
        Log2.e(TAG, e.getMessage(), e);
    }

    private static void logDisconnectError(Throwable throwable) {
        Log2.e(TAG, "Error monitoring disconnect event", throwable);
    }
}
