/*
 * Exposes omnibrowse engagement events and visitor code lookup on top of the engagement API. The
 * constructor builds two streams once. One carries proactive engagement requests, filtered to the
 * omnibrowse platform and wrapped as IncomingEngagementRequest. The other is a replayed stream of
 * current omnibrowse engagements that also marks when each one ends. Both are registered by event
 * name in an event adapter, through which on and off attach and detach consumers. Visitor codes
 * are fetched by first getting a visitor session token and then calling a REST endpoint, and the
 * outcome is reported to a RequestCallback.
 */
package com.zenrolix.androidsdk.internal.omnibrowse;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.annotation.SuppressLint;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.IncomingEngagementRequest;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.AppComponents;
import com.zenrolix.androidsdk.internal.ObservableEventAdapter;
import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.IncomingEngagementRequestImpl;
import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.VisitorCodeApi;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;
import com.zenrolix.androidsdk.omnibrowse.Omnibrowse;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.androidsdk.omnibrowse.VisitorCode;


import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

import java.util.Objects;
import java.util.function.Consumer;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

import retrofit2.Callback;

import io.reactivex.rxjava3.observables.ConnectableObservable;

public class OmnibrowseManager implements Omnibrowse {

    private static final String TAG = "Glia:OmniBrowse";

    private EndpointProvider environment;
    private AppComponents apiDeps;

    private Observable<IncomingEngagementRequest> engagementRequestObservable;
    private Observable<OmnibrowseEngagement> engagementObservable;
    private final ObservableEventAdapter eventProxy;

    /**
     * Marker emitted when an omnibrowse engagement ends; it is compared by identity and filtered
     * out before subscribers, so it never reaches them.
     */
    private static final Object IGNORE = new Object();

    public OmnibrowseManager(EndpointProvider environment, AppComponents apiDeps) {
        this.environment = environment;
        this.apiDeps = apiDeps;

        EngagementApi engagementApi = apiDeps.getEngagementManager();

        this.engagementRequestObservable = createIncomingRequestObservable(engagementApi);
        this.engagementObservable = createEngagementObservable();
        // Must run after both stream fields are assigned, because the adapter registers those
        // fields.
        this.eventProxy = createEventProxy();
    }

    private ObservableEventAdapter createEventProxy() {
        ObservableEventAdapter eventProxy = new ObservableEventAdapter();

        eventProxy.addProxy(Omnibrowse.Events.ENGAGEMENT_REQUEST.getName(), this.engagementRequestObservable);
        eventProxy.addProxy(Omnibrowse.Events.ENGAGEMENT.getName(), this.engagementObservable);

        return eventProxy;
    }

    private OmnibrowseEngagement buidlOmnibrowseEngagement(Engagement2 engagement) {
        return new OmnibrowseEngagement(engagement, this.environment, this.apiDeps);
    }

    // Filters

    private static boolean isOmnibrowseEngagement(Engagement2 engagement) {
        // Matches only the exact lowercase platform string "omnibrowse"; equals is called on the
        // platform, so it must be non-null.
        return engagement.getPlatform().equals("omnibrowse");
    }

    // Predicates

    private static boolean isNotIgnored(Object value) {
        return value != IGNORE;
    }

    private static boolean isOmnibrowseRequest(EngagementRequestPayload requestPayload) {
        return requestPayload.getPlatform().equals("omnibrowse");
    }

    // Operators

    private static IncomingEngagementRequest createIncomingRequest(EngagementApi engagementApi,
            EngagementRequestPayload requestPayload) {
        return new IncomingEngagementRequestImpl(requestPayload, engagementApi);
    }

    private static Observable<Object> createEngagementEndObservable(OmnibrowseEngagement engagement) {
        // Completes when the engagement fires its END event, then turns that completion into a
        // single IGNORE item so it can be concatenated as an Observable.
        return new CompletableCreate(emitter -> addEndListener(engagement, emitter))
                .toSingleDefault(IGNORE)
                .toObservable();
    }

    private static ObservableSource createEngagementWithEnd(OmnibrowseEngagement engagement) {
        Objects.requireNonNull(engagement, "item is null");
        // Emits the engagement, then IGNORE once it ends; for example, engagement E that later
        // ends yields E and then IGNORE, and then completes.
        return Observable
                .concat(new ObservableJust<>(engagement), createEngagementEndObservable(engagement));
    }

    private Observable<OmnibrowseEngagement> createEngagementObservable() {
        // switchMap drops the previous engagement's end watcher when a new omnibrowse engagement
        // arrives; replay(1) keeps the latest item, engagement or IGNORE, for late subscribers.
        ConnectableObservable engagement = this.apiDeps.getEngagementManager()
                .getQueueTicketsState()
                .filter(OmnibrowseManager::isOmnibrowseEngagement)
                .map(item -> buidlOmnibrowseEngagement(item))
                .switchMap(OmnibrowseManager::createEngagementWithEnd)
                .replay(1);
        // Connecting here starts the upstream at construction, so the latest state is cached
        // before anyone subscribes.
        engagement.connect();

        // A subscriber arriving after an engagement ended gets the replayed IGNORE, which is
        // filtered out, so it sees nothing until a new engagement appears.
        return engagement.filter(OmnibrowseManager::isNotIgnored)
                .cast(OmnibrowseEngagement.class);
    }

    private Observable<IncomingEngagementRequest> createIncomingRequestObservable(EngagementApi engagementApi) {
        // Only proactive engagement requests are read; each omnibrowse payload becomes a new
        // IncomingEngagementRequestImpl bound to the same EngagementApi.
        Observable<EngagementRequestPayload> engagementStream = engagementApi.getEngagements("proactive");
        ObservableFilter filtered = new ObservableFilter<>(engagementStream, OmnibrowseManager::isOmnibrowseRequest);
        return new ObservableMap<EngagementRequestPayload, IncomingEngagementRequest>(filtered, payload -> createIncomingRequest(engagementApi, payload));

    }

    private Callback<VisitorCode> handleVisitorCodeResponse(RequestCallback<VisitorCode> callback) {
        // One callback receives both the error and the success result, so it must handle either.
        return ResponseHandler.create(VisitorCode.class)
                .onError(callback)
                .onSuccess(callback)
                .createRetrofitCallback();
    }

    private void fetchVisitorCode(SessionToken sessionToken, RequestCallback<VisitorCode> callback) {
        // Builds a bearer authorization header from the access token; the site id comes from
        // config and the session id from the same token.
        String authHeader = new StringBuilder("Bearer ").append(sessionToken.getAccessToken()).toString();
        String siteId = this.environment.getConfig().getSiteId();

        // Uses the tertiary base URL; enqueue is asynchronous, so the callback runs later, when
        // the response or failure arrives.
        GsonProvider.apiWithTertiaryUrl(environment)
                .create(VisitorCodeApi.class)
                .fetchVisitorCode(authHeader, siteId, sessionToken.getId())
                .enqueue(handleVisitorCodeResponse(callback));
    }

    private static void onVisitorCodeError(RequestCallback callback, Throwable e) {
        Log2.error(TAG, e.getMessage(), e);
        // Reports a null result with the error wrapped as a GliaException, after logging it.
        callback.onResult(null, GliaException.from(e));
    }

    // Public functions

    @Override
    @SuppressLint("CheckResult")
    public void getVisitorCode(RequestCallback<VisitorCode> callback) {
        // Each call subscribes anew to the visitor token; a token triggers one REST fetch, and a
        // failure logs and reports through the same callback.
        this.apiDeps.getChannelManager().getVisitor()
                .subscribe(sessionToken -> fetchVisitorCode(sessionToken, callback),
                        e -> onVisitorCodeError(callback, e))
        ;
    }

    private static void addEndListener(OmnibrowseEngagement engagement, CompletableEmitter observer) {
        // Completing the emitter ends the engagement's end watcher, which then emits IGNORE into
        // the engagement stream.
        engagement.on(Engagement.Events.END, observer::onComplete);
    }

    @Override
    public <T> void off(OmnibrowseEvent<T> event, Consumer<T> observer) {
        // Removes only this consumer for the event name; the overload below removes every consumer
        // of that event.
        this.eventProxy.unsubscribe(event.getName(), observer);
    }

    @Override
    public <T> void on(OmnibrowseEvent<T> event, Consumer<T> observer) {
        // Events are looked up by name, so ENGAGEMENT_REQUEST and ENGAGEMENT reach the streams
        // registered in createEventProxy.
        this.eventProxy.subscribe(event.getName(), event.getType(), observer);
    }

    @Override
    public <T> void off(OmnibrowseEvent<T> event) {
        this.eventProxy.unsubscribeEvent(event.getName());
    }

    // Static entry points for the stream and request callbacks

    public static void listenForEngagementEnd(OmnibrowseEngagement engagement, CompletableEmitter observer) {
        addEndListener(engagement, observer);
    }

    /**
     * These static forwards let code without an instance reference, such as
     * EngagementMappingFunction, reach the private helpers; none adds behaviour of its own.
     */
    public static IncomingEngagementRequest toIncomingEngagementRequest(EngagementApi engagementApi,
            EngagementRequestPayload requestPayload) {
        return createIncomingRequest(engagementApi, requestPayload);
    }

    public static boolean checkNotIgnored(Object value) {
        return isNotIgnored(value);
    }

    public static void requestVisitorCode(OmnibrowseManager manager, RequestCallback callback, SessionToken sessionToken) {
        // Calls the fetch directly with the given token, skipping the token lookup that
        // getVisitorCode performs.
        manager.fetchVisitorCode(sessionToken, callback);
    }

    public static OmnibrowseEngagement buildOmnibrowseEngagement(OmnibrowseManager manager, Engagement2 engagement) {
        return manager.buidlOmnibrowseEngagement(engagement);
    }

    public static boolean checkRequestPlatform(EngagementRequestPayload requestPayload) {
        return isOmnibrowseRequest(requestPayload);
    }

    public static void failVisitorCode(RequestCallback callback, Throwable e) {
        onVisitorCodeError(callback, e);
    }

    public static ObservableSource mergeWithEnd(OmnibrowseEngagement engagement) {
        return createEngagementWithEnd(engagement);
    }

    public static boolean checkEngagementPlatform(Engagement2 engagement) {
        return isOmnibrowseEngagement(engagement);
    }
}
