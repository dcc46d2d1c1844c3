/*
 * Holds the SDK's shared services and the app-level event streams that other components read. The
 * full constructor builds the REST clients, token managers, PubSub connection and engagement API
 * in dependency order, after delegating the base streams to the five-argument constructor. The
 * Application-only constructor sets up only the lifecycle, network monitor, activity tracker and
 * trigger subject, so every SDK getter on such an instance returns null. The getters hand out the
 * objects built here, and several pairs of getters return the same object. fire() pushes a marker
 * into the trigger subject, and getTriggerStream() puts that marker first so a subscriber gets one
 * emission straight away.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.rest.AuthApi;
import com.zenrolix.androidsdk.internal.rest.QueueApi;
import com.zenrolix.androidsdk.internal.rest.SurveyApi;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;

public class AppComponents {
    private final AppLifecycle lifecycle;
    private final NetworkMonitor networkMonitor;
    /**
     * A hot subject: only subscribers present when fire() runs receive the marker, and nothing is
     * replayed to later subscribers.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<Object> triggers;
    private final ActivityTracker activityTracker;
    private final Application application;
    /**
     * The single marker instance used for every emission, both by fire() and as the first item of
     * getTriggerStream().
     */
    public static final Object TRIGGER = new Object();

    // The SDK wiring that Glia.init(GliaConfig) builds; null in the Application-only variant.
    private EndpointProvider endpointProvider;
    /**
     * Supplies the Application, lifecycle and network monitor to the constructor, and is also
     * passed to the token and PubSub managers; getLifecycle() returns it.
     */
    private NotificationBuilder applicationHolder;
    private PushNotificationsImpl pushNotifications;
    private PermissionRequester permissionRequester;
    private SiteTokenProvider siteTokenProvider;
    private SiteInfoRepository siteInfoRepository;
    private VisitorTokenManager visitorTokenManager;
    /**
     * Stream returned by PubSubConnectionManager.connect(); VisitorInfoManager and EngagementApi
     * share it, and getSessionState() exposes it.
     */
    private io.reactivex.rxjava3.core.Observable<PubSubClient> pubSubClients;
    private VisitorInfoManager visitorInfoManager;
    private QueueApi queueApi;
    private VisitorApi visitorApi;
    private SurveyApi surveyApi;
    private EngagementApi engagementApi;

    /**
     * The SDK's shared services for one Glia.init(GliaConfig): REST clients, the visitor token, the
     * PubSub socket, lifecycle and connectivity streams and the permission results.
     */
    public AppComponents(EndpointProvider endpointProvider, NotificationBuilder applicationHolder, PushNotificationsImpl pushNotifications) {
        // Java requires this(...) to be the first statement, so the base streams are taken from
        // the holder first and the SDK fields are assigned after it.
        this(applicationHolder.getApplication(), applicationHolder.getAppLifecycle(), applicationHolder.getNetworkMonitor(),
                new ActivityTracker(applicationHolder.getApplication()), io.reactivex.rxjava3.subjects.PublishSubject.create());
        this.endpointProvider = endpointProvider;
        this.applicationHolder = applicationHolder;
        this.pushNotifications = pushNotifications;
        this.permissionRequester = new PermissionRequester();
        // One AuthApi instance is shared by the site token provider and the site info repository.
        AuthApi authApi = new AuthApi(endpointProvider);
        // Order matters: each service takes ones built just above it. If a line moved earlier, it
        // would receive a still-null field.
        this.siteTokenProvider = new SiteTokenProvider(endpointProvider, authApi);
        this.siteInfoRepository = new SiteInfoRepository(siteTokenProvider, authApi, endpointProvider);
        this.visitorTokenManager = new VisitorTokenManager(endpointProvider, applicationHolder, siteTokenProvider, pushNotifications);
        // connect() is called during construction, so the stream exists before VisitorInfoManager
        // and EngagementApi receive it.
        this.pubSubClients = new PubSubConnectionManager(endpointProvider, visitorTokenManager, applicationHolder).connect();
        this.visitorInfoManager = new VisitorInfoManager(visitorTokenManager, pubSubClients);
        this.queueApi = new QueueApi(endpointProvider);
        this.visitorApi = new VisitorApi(endpointProvider);
        this.surveyApi = new SurveyApi(visitorInfoManager, endpointProvider);
        // One visitor_state channel for every reader (the socket keeps only the last channel joined to a topic).
        this.engagementApi = new EngagementApi(visitorInfoManager.getVisitorInfoStream().share(), pubSubClients, visitorInfoManager, endpointProvider);
    }

    /**
     * Builds only the app-level streams from a bare Application; the endpoint provider, REST
     * clients, managers, permission requester and push notifications stay null.
     */
    public AppComponents(Application application) {
        this(application, new AppLifecycle(), new NetworkMonitor(application),
                new ActivityTracker(application), io.reactivex.rxjava3.subjects.PublishSubject.<Object>create());
    }

    /**
     * Takes every stream source directly, so a caller can supply its own lifecycle, monitor,
     * tracker and subject; the other two constructors delegate here.
     */
    public AppComponents(Application application, AppLifecycle lifecycle,
                         NetworkMonitor monitor,
                         ActivityTracker activityTracker,
                         io.reactivex.rxjava3.subjects.PublishSubject<Object> triggers) {
        this.application = application;
        this.lifecycle = lifecycle;
        this.networkMonitor = monitor;
        this.activityTracker = activityTracker;
        this.triggers = triggers;
    }

    public Context getContext() {
        return application;
    }

    public io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> getAppStates() {
        return lifecycle.getStates();
    }

    /**
     * Exposes the raw subject as an Observable, so subscribers see only the fires that happen
     * after they subscribe.
     */
    public io.reactivex.rxjava3.core.Observable<Object> getTriggers() {
        return triggers;
    }

    /**
     * Example: subscribe, then call fire() twice, and the subscriber receives TRIGGER three times,
     * the first immediately on subscription.
     */
    public io.reactivex.rxjava3.core.Observable<Object> getTriggerStream() {
        return getTriggers().startWithItem(TRIGGER);
    }

    public io.reactivex.rxjava3.core.Observable<Activity> getActivities() {
        return activityTracker.activityStream();
    }

    public io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> getConnectionStates() {
        return networkMonitor.getConnectionState();
    }

    /**
     * Emits on the caller's thread to every current subscriber of the subject.
     */
    public void fire() {
        triggers.onNext(TRIGGER);
    }

    public EndpointProvider getEndpointProvider() {
        return endpointProvider;
    }

    public VisitorInfoManager getChannelManager() {
        return visitorInfoManager;
    }

    public VisitorInfoManager getVisitorInfoManager() {
        return visitorInfoManager;
    }

    public PermissionRequester getSessionStore() {
        return permissionRequester;
    }

    public PermissionRequester getPermissionRequester() {
        return permissionRequester;
    }

    /**
     * Delegates to the permission requester; each item is the Triple of Integer, String array and
     * int array that it publishes.
     */
    public io.reactivex.rxjava3.core.Observable<kotlin.Triple<Integer, String[], int[]>> getPermissionResults() {
        return permissionRequester.getPermissionResults();
    }

    public io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> getLifecycleStateObservable() {
        return getConnectionStates();
    }

    public io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> getAppLifecycleObservable() {
        return getAppStates();
    }

    public io.reactivex.rxjava3.core.Observable<Activity> getActivityObservable() {
        return getActivities();
    }

    public NotificationBuilder getLifecycle() {
        return applicationHolder;
    }

    public SiteInfoRepository getAuthManager() {
        return siteInfoRepository;
    }

    public SiteTokenProvider getSiteTokenProvider() {
        return siteTokenProvider;
    }

    public QueueApi getQueueRest() {
        return queueApi;
    }

    public VisitorApi getVisitorRest() {
        return visitorApi;
    }

    public SurveyApi getEngagementRest() {
        return surveyApi;
    }

    public EngagementApi getEngagementManager() {
        return engagementApi;
    }

    public io.reactivex.rxjava3.core.Observable<PubSubClient> getSessionState() {
        return pubSubClients;
    }

    public PushNotificationsImpl getPushNotifications() {
        return pushNotifications;
    }
}
