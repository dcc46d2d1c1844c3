package com.zenrolix.androidsdk.internal.omnibrowse;

import ah.c_2;
import ah.i_2;
import ah.l_2;

import android.annotation.SuppressLint;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.IncomingEngagementRequest;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.AppComponents;
import com.zenrolix.androidsdk.internal.Dispatcher;
import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.IncomingEngagementRequestImpl;
import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.VisitorCodeApi;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.engagement.EngagementEndFunction;
import com.zenrolix.androidsdk.internal.engagement.EngagementMappingFunction;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;
import com.zenrolix.androidsdk.omnibrowse.Omnibrowse;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.androidsdk.omnibrowse.VisitorCode;

import app.dispatch.o;

import ih.b_2;

import java.util.Objects;
import java.util.function.Consumer;

import lh.n_2;
import lh.v_2;
import lh.w_2;

import on.d_2;

import rh.a_2;

/**
 * Exposes omnibrowse engagement requests and engagements as named events. Only items whose
 * platform is "omnibrowse" are passed on.
 */
public class OmnibrowseManager implements Omnibrowse {

    private static final String TAG = "Glia:OmniBrowse";

    private EndpointProvider environment;
    private AppComponents apiDeps;

    private i_2<IncomingEngagementRequest> engagementRequestObservable;
    private i_2<OmnibrowseEngagement> engagementObservable;
    private final Dispatcher eventProxy;

    /**
     * A sentinel emitted when an engagement ends. It is compared by identity and filtered out
     * before subscribers see it.
     */
    private static final Object IGNORE = new Object();

    public OmnibrowseManager(EndpointProvider environment, AppComponents apiDeps) {
        this.environment = environment;
        this.apiDeps = apiDeps;

        EngagementApi engagementApi = apiDeps.getEngagementManager();

        this.engagementRequestObservable = createIncomingRequestObservable(engagementApi);
        this.engagementObservable = createEngagementObservable();
        this.eventProxy = createEventProxy();
    }

    private Dispatcher createEventProxy() {
        Dispatcher eventProxy = new Dispatcher();

        eventProxy.addProxy(Omnibrowse.Events.ENGAGEMENT_REQUEST.getName(), this.engagementRequestObservable);
        eventProxy.addProxy(Omnibrowse.Events.ENGAGEMENT.getName(), this.engagementObservable);

        return eventProxy;
    }

    private OmnibrowseEngagement buidlOmnibrowseEngagement(Engagement2 engagement) {
        return new OmnibrowseEngagement(engagement, this.environment, this.apiDeps);
    }

    // Filters

    private static boolean isOmnibrowseEngagement(Engagement2 engagement) {
        // Throws NullPointerException if the platform is null.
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

    private static i_2<Object> createEngagementEndObservable(OmnibrowseEngagement engagement) {
        // Emits IGNORE once the engagement ends, so downstream sees a terminal marker instead of
        // an extra engagement.
        return new b_2(new EngagementEndFunction(engagement, 3))
                .f(IGNORE)
                .g();
    }

    private static l_2 createEngagementWithEnd(OmnibrowseEngagement engagement) {
        Objects.requireNonNull(engagement, "item is null");
        // Emits the engagement itself, followed later by the end marker.
        return i_2
                .q(new v_2<>(engagement), createEngagementEndObservable(engagement));
    }

    private i_2<OmnibrowseEngagement> createEngagementObservable() {
        a_2 engagement = this.apiDeps.getEngagementManager()
                .observeEngagements()
                .j(OmnibrowseManager::isOmnibrowseEngagement)
                .p(item -> buidlOmnibrowseEngagement(item))
                .x(OmnibrowseManager::createEngagementWithEnd)
                .r(1);
        engagement.B();

        // Drops the end marker and casts the rest, so subscribers only receive live
        // OmnibrowseEngagement values.
        return engagement.j(OmnibrowseManager::isNotIgnored)
                .c(OmnibrowseEngagement.class);
    }

    private i_2<IncomingEngagementRequest> createIncomingRequestObservable(EngagementApi engagementApi) {
        // Only "proactive" engagement requests are read, then narrowed to omnibrowse and mapped
        // through type 1 into IncomingEngagementRequest.
        i_2<EngagementRequestPayload> engagementStream = engagementApi.getEngagements("proactive");
        n_2 filtered = new n_2<>(engagementStream, OmnibrowseManager::isOmnibrowseRequest);
        return new w_2<>(filtered, new EngagementMappingFunction(engagementApi, 1));

    }

    private d_2<VisitorCode> handleVisitorCodeResponse(RequestCallback<VisitorCode> callback) {
        return ResponseHandler.create(VisitorCode.class)
                .onError(callback)
                .onSuccess(callback)
                .createRetrofitCallback();
    }

    private void fetchVisitorCode(SessionToken sessionToken, RequestCallback<VisitorCode> callback) {
        // Builds "Bearer <access token>" for the Authorization header.
        String authHeader = android.support.v4.media.b_2.c("Bearer ").append(sessionToken.getAccessToken()).toString();
        String siteId = this.environment.getConfig().getSiteId();

        GsonProvider.apiWithTertiaryUrl(environment)
                .b(VisitorCodeApi.class)
                .fetchVisitorCode(authHeader, siteId, sessionToken.getId())
                .j(handleVisitorCodeResponse(callback));
    }

    private static void onVisitorCodeError(RequestCallback callback, Throwable e) {
        Log2.error(TAG, e.getMessage(), e);
        // On failure the callback receives a null result together with the wrapped exception.
        callback.onResult(null, GliaException.from(e));
    }

    // Public functions

    @Override
    @SuppressLint("CheckResult")
    public void getVisitorCode(RequestCallback<VisitorCode> callback) {
        // The session token is fetched first, and any error in that step reports through
        // onVisitorCodeError without calling the API.
        this.apiDeps.getChannelManager().getSessionToken()
                .e(sessionToken -> fetchVisitorCode(sessionToken, callback),
                        e -> onVisitorCodeError(callback, e))
        ;
    }

    private static void addEndListener(OmnibrowseEngagement engagement, c_2 observer) {
        engagement.on(Engagement.Events.END, new o(observer, 1));
    }

    @Override
    public <T> void off(OmnibrowseEvent<T> event, Consumer<T> observer) {
        this.eventProxy.unsubscribe(event.getName(), observer);
    }

    @Override
    public <T> void on(OmnibrowseEvent<T> event, Consumer<T> observer) {
        this.eventProxy.subscribe(event.getName(), event.getType(), observer);
    }

    @Override
    public <T> void off(OmnibrowseEvent<T> event) {
        this.eventProxy.unsubscribeEvent(event.getName());
    }

    // Static entry points for the stream and request callbacks

    public static void listenForEngagementEnd(OmnibrowseEngagement engagement, c_2 observer) {
        addEndListener(engagement, observer);
    }

    public static IncomingEngagementRequest toIncomingEngagementRequest(EngagementApi engagementApi,
            EngagementRequestPayload requestPayload) {
        return createIncomingRequest(engagementApi, requestPayload);
    }

    public static boolean checkNotIgnored(Object value) {
        return isNotIgnored(value);
    }

    public static void requestVisitorCode(OmnibrowseManager manager, RequestCallback callback, SessionToken sessionToken) {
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

    public static l_2 mergeWithEnd(OmnibrowseEngagement engagement) {
        return createEngagementWithEnd(engagement);
    }

    public static boolean checkEngagementPlatform(Engagement2 engagement) {
        return isOmnibrowseEngagement(engagement);
    }
}
