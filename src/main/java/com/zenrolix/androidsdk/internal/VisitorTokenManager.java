package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;
import com.zenrolix.androidsdk.visitor.VisitorInfo;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Keeps one shared visitor-token stream per instance, caches the visitor in private preferences
 * and renews it on expiry, network change, foregrounding or session clear.
 */
public class VisitorTokenManager {
    private static final String TAG = "Glia:q4";

    private final VisitorApi restClient;
    private final SiteTokenProvider siteTokenRepository;
    private final ah.n_2 scheduler;
    private final SharedPreferences preferences;
    private final EventSource eventSource;
    private final PushNotificationsImpl engagementProvider;
    private final wh.f_2<Long> renewalSubject = new wh.c_2<>();

    private ah.i_2<SessionToken> cachedVisitor;
    private bh.b_2 renewalDisposable;

    public VisitorTokenManager(EndpointProvider endpointProvider,
                               EventSource eventSource,
                               SiteTokenProvider siteTokenProvider,
                               PushNotificationsImpl engagementProvider) {
        this(endpointProvider,
                eventSource,
                new VisitorApi(endpointProvider),
                siteTokenProvider,
                vh.a_2.a,
                engagementProvider);
    }

    public VisitorTokenManager(EndpointProvider endpointProvider,
                               EventSource eventSource,
                               VisitorApi visitorManager,
                               SiteTokenProvider siteTokenProvider,
                               ah.n_2 scheduler,
                               PushNotificationsImpl engagementProvider) {
        this.eventSource = eventSource;
        restClient = visitorManager;
        this.siteTokenRepository = siteTokenProvider;
        this.scheduler = scheduler;
        this.preferences = endpointProvider.getConfig().getContext()
                .getSharedPreferences("com.zenrolix.androidsdk.preferences", Context.MODE_PRIVATE);
        this.engagementProvider = engagementProvider;
    }

    private Date createExpirationDate() {
        // Stored expiry is 24 hours after the save time: 24 * 60 * 60 * 1000 = 86,400,000 ms.
        return new Date(new Date().getTime() + 24 * 60 * 60 * 1000);
    }

    /**
     * Synchronized so concurrent first callers share a single stream instead of each starting its
     * own renewal pipeline.
     */
    public synchronized ah.i_2<SessionToken> getVisitorObservable() {
        if (cachedVisitor == null) {
            cachedVisitor = createVisitorObservable();
        }
        return cachedVisitor;
    }

    /**
     * The four renewal sources are merged with at most 4 concurrent inner streams, and every
     * trigger leads to a fetch gated on connectivity.
     */
    private ah.i_2<SessionToken> createVisitorObservable() {
        // Renewal triggers: token expiration, network changes, app foregrounding and session clear requests
        ah.i_2 renewals = renewalSubject.x(new RenewalStepFunction(this)).x(new VisitorFetchFunction(this, 0));
        ExpirationRenewalLogger logExpiration = ExpirationRenewalLogger.INSTANCE;
        dh.e_2<Object> ignoreValue = fh.a_2.d;
        dh.a_2 noAction = fh.a_2.c;
        ah.i_2 expirationRenewals = renewals.h(logExpiration, ignoreValue, noAction, noAction);
        ah.i_2 appStates = eventSource.observeAppState();
        ForegroundFilter isForeground = ForegroundFilter.INSTANCE;
        ah.i_2 foregroundRenewals = new lh.n_2<>(appStates, isForeground)
                .x(new CallbackBridge(this, 9))
                .h(StatusMapper.LOG_FOREGROUND_RENEWAL, ignoreValue, noAction, noAction);
        ah.i_2 triggers = ah.i_2.m(new ah.l_2[]{
                        expirationRenewals,
                        eventSource.observeNetworkState()
                                .h(FunctionalSwitch.LOG_NETWORK_RENEWAL, ignoreValue, noAction, noAction)
                                .t(1L),
                        foregroundRenewals,
                        eventSource.observeSessionClear()
                                .x(new RenewalFunction(this, 0))
                                .h(SessionClearLogger.INSTANCE, ignoreValue, noAction, noAction)})
                .l(fh.a_2.a, false, 4)
                .x(new ConnectedVisitorFunction(this, 7));
        ErrorCallbackBridge retryHandler = new ErrorCallbackBridge(this, 8);
        // The result replays the last token to late subscribers, and connecting it here starts
        // renewals before anyone subscribes.
        rh.a_2 shareableObservable = new lh.h_2<>(triggers, retryHandler).g(StreamLambdas.PIPELINE_STEP).r(1);

        // The connection handle is kept so the shared pipeline stays alive for the life of this
        // manager.
        renewalDisposable = shareableObservable.B();

        return shareableObservable;
    }

    /**
     * Authentication errors end the stream with an error, because retrying with the same
     * credentials would fail the same way; other errors retry after a backoff based on the retry
     * count.
     */
    private ah.l_2 retryOnVisitorTokenError(l0.c_2 errorWithRetryCount) {
        Integer count = (Integer) errorWithRetryCount.a;
        Throwable throwable = (Throwable) errorWithRetryCount.b;
        if (isAuthError(throwable)) {
            Logger.warn(TAG, "Failed to fetch visitor token, reason: authentication error. Aborting.");
            return ah.i_2.i(GliaException.from(throwable));
        }

        Logger.warn(TAG, "Failed to fetch visitor token, reason: " + throwable.getMessage() + ". Retrying.");
        return ah.i_2.n(ExponentialBackoff.DEFAULT_BACKOFF.nextDelay(count.intValue()), TimeUnit.MILLISECONDS, scheduler);
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isAuthError(Throwable throwable) {
        if (throwable instanceof GliaException) {
            GliaException gliaException = (GliaException) throwable;
            if (gliaException.cause.equals(GliaException.Cause.AUTHENTICATION_ERROR))
                return true;
        }

        return false;
    }

    private static void logNetworkRenewal(NetworkMonitor.NetworkState state) {
        Logger.info(TAG, "Renewal attempt after network state change triggered");
    }

    private static void logForegroundRenewal(NetworkMonitor.NetworkState state) {
        Logger.info(TAG, "Renewal attempt after app was brought to foreground triggered");
    }

    private static void logSessionClearRenewal(NetworkMonitor.NetworkState state) {
        Logger.info(TAG, "Renewal attempt due to session clear request triggered");
    }

    private static void logExpirationRenewal(NetworkMonitor.NetworkState state) {
        Logger.info(TAG, "Renewal attempt after expiration time triggered");
    }

    private static boolean isForeground(AppLifecycle.AppState state) {
        return state.equals(AppLifecycle.AppState.IN_FOREGROUND);
    }

    /**
     * Fetches only when the state is CONNECTED; any other state yields an empty stream, so no
     * request is made while offline.
     */
    private ah.i_2<SessionToken> fetchVisitorOnConnected(NetworkMonitor.NetworkState networkState) {
        if (networkState.equals(NetworkMonitor.NetworkState.CONNECTED)) {
            ah.i_2<SessionToken> sessionVisitor = getSessionVisitor();
            RenewalFunction scheduleNextRenewal = new RenewalFunction(this, 2);
            return new lh.c0_2<>(sessionVisitor, scheduleNextRenewal);
        }
        return (ah.i_2<SessionToken>) (ah.i_2) lh.l_2.a;
    }

    /**
     * Reuses stored credentials when all three values are present, and otherwise creates a new
     * visitor after fetching a site token.
     */
    private void renewRefreshTokenOrCreateVisitor(Optional fcmTokenOptional, ah.j_2 emitter) {
        EmitterRequestCallback verification = new EmitterRequestCallback(emitter);
        String fcmToken = (String) fcmTokenOptional.orElse(null);

        if (hasStoredCredentials()) {
            Logger.info(TAG, "Visitor token exists, retuning existing visitor");
            fetchCachedVisitor(verification, fcmToken);
        } else {
            Logger.info(TAG, "Visitor token does not exist, creating new visitor");
            fetchVisitorAndSiteToken(verification, new DelegatingCallback(this, verification, fcmToken, 0));
        }
    }

    /**
     * Takes the first token only and fails with NETWORK_TIMEOUT if none arrives within 10,000 ms.
     */
    public ah.o<SessionToken> fetchVisitorWithTimeout() {
        ah.i_2<SessionToken> firstVisitor = getVisitorObservable().z(1L);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        GliaException timeoutError = new GliaException("Failed to fetch visitor within timeout",
                GliaException.Cause.NETWORK_TIMEOUT);
        fh.a_2.k_2 errorSupplier = new fh.a_2.k_2<>(timeoutError);
        ah.i_2<SessionToken> visitorWithTimeout = firstVisitor.A(10000L, unit, new lh.m_2<>(errorSupplier), vh.a_2.a);
        return new lh.g0_2<>(visitorWithTimeout, null);
    }

    private ah.l_2 createVisitorTrigger(Optional fcmTokenOptional) {
        SuccessCallbackBridge subscription = new SuccessCallbackBridge(this, fcmTokenOptional, 3);
        return new lh.d_2<>(subscription);
    }

    private void fetchVisitorFromServer(RequestCallback<SessionToken> callback,
                                        String fcmToken,
                                        String siteToken) {
        // Called only after the stored-credentials check, so a visitor id is expected to be
        // present here.
        String visitorId = getStoredVisitorId().orElseGet(null);

        restClient.renewVisitorToken(visitorId, fcmToken, siteToken, new RenewedVisitorCallback(
                this,
                visitorId,
                fcmToken,
                callback,
                2));
    }

    private void createVisitor(RequestCallback<SessionToken> callback, String fcmToken, String siteToken) {
        restClient.createVisitor(fcmToken, siteToken, new VisitorRequestCallback(this, fcmToken, callback, 0));
    }

    private void onSiteTokenForRenewal(RequestCallback callback,
                                       String fcmToken,
                                       String siteToken,
                                       GliaException error) {
        fetchVisitorFromServer(callback, fcmToken, siteToken);
    }

    private void onSiteTokenForNewVisitor(RequestCallback callback,
                                          String fcmToken,
                                          String siteToken,
                                          GliaException error) {
        createVisitor(callback, fcmToken, siteToken);
    }

    private void onSiteTokenForUnknownExpiry(RequestCallback callback,
                                             String fcmToken,
                                             String siteToken,
                                             GliaException error) {
        createVisitor(callback, fcmToken, siteToken);
    }

    private void fetchVisitorDetailsForConsumer(Consumer callback,
                                                VisitorInfoUpdate patch,
                                                SessionToken session) {
        restClient.updateVisitorInfo(session.getAccessToken(), session.getId(), callback, patch);
    }

    private void fetchVisitorDetails(RequestCallback callback,
                                     SessionToken sessionToken) {
        restClient.getVisitorInfo(sessionToken.getAccessToken(), sessionToken.getId(), callback);
    }

    /**
     * A missing expiry means a new visitor is created; expiry or a changed push token triggers a
     * renewal; otherwise the stored token is returned without a network call.
     */
    private void fetchCachedVisitor(RequestCallback<SessionToken> callback,
                                    String fcmToken) {
        Optional<Date> expiresAt = getStoredExpiration();
        if (expiresAt.isPresent() == false) {
            fetchVisitorAndSiteToken(callback, new VisitorRequestCallback(this, callback, fcmToken));
            return;
        }

        // A token whose expiry equals the current instant counts as expired.
        boolean isExpired = new Date().before(expiresAt.get()) == false;
        boolean isTokenChanged = isVisitorTokenChanged(fcmToken);

        if (isExpired || isTokenChanged) {
            fetchVisitorAndSiteToken(callback, new DelegatingCallback(this, callback, fcmToken, 1));
        } else {
            callback.onResult(new SessionToken(getStoredVisitorId().get(), getStoredAccessToken().get()), null);
        }
    }

    private boolean isVisitorTokenChanged(String fcmToken) {
        // A null push token differs from a stored non-null one and so forces a renewal, while two
        // nulls compare equal.
        return Objects.equals(fcmToken, getStoredFcmToken().orElse(null)) == false;
    }

    public void fetchVisitor(RequestCallback<VisitorInfo> callback) {
        fetchVisitorWithTimeout()
                .e(new SuccessCallbackBridge(this, callback, 2),
                        new ErrorCallbackBridge(callback, 9));
    }

    public void fetchVisitorForConsumer(Consumer<GliaException> consumer, VisitorInfoUpdate patch) {
        fetchVisitorWithTimeout()
                .e(new VisitorUpdateConsumer(this, consumer, patch, 3),
                        new CallbackBridge(consumer, 10));
    }

    public void fetchVisitorAndSiteToken(RequestCallback<SessionToken> callback,
                                         RequestCallback<String> siteTokenRequestCallback) {
        Logger.info(TAG, "Fetching an site token...");
        siteTokenRepository.getSiteToken(new SiteTokenRequestCallback(siteTokenRequestCallback, callback, 5));
    }

    /**
     * With no stored expiry the delay is 0, so renewal happens at once; past expiries are also
     * clamped to 0.
     */
    private void scheduleNextRenewal(SessionToken session) {
        Date expiration = getStoredExpiration().orElse(new Date());
        long renewalDelay = Math.max(expiration.getTime() - new Date().getTime(), 0);
        Logger.info(TAG, "Scheduling next renewal at " + expiration);
        renewalSubject.onNext(renewalDelay);
    }

    private ah.l_2 visitorRenewalDelay(Long delay) {
        return eventSource.observeNetworkState()
                .z(1L);
    }

    private ah.l_2 renewalTrigger(Object value) {
        return eventSource.observeNetworkState()
                .z(1L);
    }

    private ah.l_2 renewOnForeground(AppLifecycle.AppState state) {
        return eventSource.observeNetworkState()
                .z(1L);
    }

    private ah.l_2 scheduleRenewal(Long duration) {
        long delay = duration;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        ah.n_2 renewalScheduler = scheduler;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(renewalScheduler, "scheduler is null");
        // A negative duration is clamped to 0 so the timer fires immediately.
        return new lh.p0_2(Math.max(delay, 0L), unit, renewalScheduler);
    }

    private ah.i_2<Long> exponentialRetry(ah.i_2<Throwable> errors) {
        // Counts consecutive errors and retries with backoff unless authentication failed
        Integer initialCount = 0;
        l0.c_2 seed = new l0.c_2<>(initialCount, null);
        RenewalStepFunction accumulator = new RenewalStepFunction(this);
        fh.a_2.k_2 seedSupplier = new fh.a_2.k_2<>(seed);
        lh.f0_2 retryStates = new lh.f0_2<>(errors, seedSupplier, accumulator);
        FunctionalSwitch hasRetryError = FunctionalSwitch.HAS_RETRY_ERROR;
        return new lh.n_2<>(retryStates, hasRetryError).x(new RenewalFunction(this, 1));
    }

    private static void emitVisitorResult(ah.j_2 emitter, SessionToken session, GliaException error) {
        if (error != null) {
            ((lh.d_2.a_2) emitter).c(error);
        } else {
            lh.d_2.a_2 createEmitter = (lh.d_2.a_2) emitter;
            createEmitter.d(session);
            createEmitter.b();
        }
    }

    private static boolean hasRetryError(l0.c_2 pair) {
        return pair.b != null;
    }

    /**
     * Increments the count from the previous pair and replaces its value, e.g. (2, e1) with e2
     * gives (3, e2).
     */
    private <T> l0.c_2<Integer, T> incrementRetry(l0.c_2<Integer, T> errorWithRetryCount, T value) {
        Integer count = errorWithRetryCount.a.intValue() + 1;
        return new l0.c_2<>(count, value);
    }

    /**
     * All four keys are written in one apply() so readers see a consistent set; the expiry is the
     * local save time plus 24 hours, not a server value.
     */
    private void saveVisitor(SessionToken sessionToken, String fcmToken) {
        String accessToken = sessionToken.getAccessToken();
        String visitorId = sessionToken.getId();
        String expiresAt = DateUtils.formatDate(createExpirationDate());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("visitor_access_token", accessToken);
        editor.putString("visitor_id", visitorId);
        editor.putString("access_token_expires_at", expiresAt);
        editor.putString("visitor_fcm_token", fcmToken);
        editor.apply();
    }

    private static void notifyFailure(RequestCallback callback, Throwable throwable) {
        callback.onResult(null, GliaException.from(throwable));
    }

    private static void notifyConsumerError(Consumer callback, Throwable throwable) {
        callback.accept(GliaException.from(throwable));
    }

    public static void clearPreferences(Context context) {
        clearPreferences(context.getSharedPreferences("com.zenrolix.androidsdk.preferences", Context.MODE_PRIVATE));
    }

    public static void clearPreferences(SharedPreferences preferences) {
        preferences.edit().clear().apply();
    }

    /**
     * When there is no result, both callbacks receive the error. A null site token inside a result
     * is still passed on as a success.
     */
    private static void handleSiteTokenResult(RequestCallback callback,
                                              RequestCallback visitorCallback,
                                              SiteTokenResponse result,
                                              GliaException error) {
        if (result != null) {
            if (result.getSiteToken() != null) {
                Logger.info(TAG, "The site token is received");
            } else {
                Logger.info(TAG, "Site token is missed. Continue working without site token.");
            }

            callback.onResult(result.getSiteToken(), null);
        } else {
            Logger.warn(TAG, "Failed to get site token");

            callback.onResult(null, error);
            visitorCallback.onResult(null, error);
        }
    }

    private void handleRenewedVisitor(String visitorId, String fcmToken,
                                      RequestCallback callback,
                                      SessionToken result, GliaException error) {
        if (result != null) {
            Logger.info(TAG, "Renewed token for visitor with ID: '" + visitorId + "'");

            saveVisitor(result, fcmToken);
        } else {
            Logger.warn(TAG, "Failed to renew token for visitor with ID: '" + visitorId + "'");
        }

        callback.onResult(result, error);
    }

    /**
     * Results and errors are checked separately, so if both were non-null the callback would be
     * called twice.
     */
    private void handleCreatedVisitor(String fcmToken, RequestCallback callback,
                                      SessionToken result, GliaException error) {
        if (result != null) {
            saveVisitor(result, fcmToken);
            Logger.info(TAG, "New visitor created with ID " + result.getId());
            callback.onResult(result, error);
        }

        if (error != null) {
            Logger.warn(TAG, "Failed to create visitor, reason: " + error.getMessage());
            callback.onResult(null, error);
        }
    }

    private Optional<String> getStoredAccessToken() {
        return Optional.ofNullable(preferences.getString("visitor_access_token", null));
    }

    private Optional<String> getStoredVisitorId() {
        return Optional.ofNullable(preferences.getString("visitor_id", null));
    }

    private Optional<Date> getStoredExpiration() {
        return Optional.ofNullable(preferences.getString("access_token_expires_at", null)).map(JsonElementMapper.STRING_TO_RESULT);
    }

    private Optional<String> getStoredFcmToken() {
        return Optional.ofNullable(preferences.getString("visitor_fcm_token", null));
    }

    public ah.i_2<SessionToken> getSessionVisitor() {
        return engagementProvider.tokenFlow()
                .x(new VisitorFetchFunction(this, 1));
    }

    private boolean hasStoredCredentials() {
        return getStoredAccessToken().isPresent() && getStoredVisitorId().isPresent() && getStoredExpiration().isPresent();
    }

    public static void accessOnSiteTokenForRenewal(VisitorTokenManager manager, RequestCallback callback,
                                                   String fcmToken, String siteToken, GliaException error) {
        manager.onSiteTokenForRenewal(callback, fcmToken, siteToken, error);
    }

    public static ah.l_2 accessScheduleRenewal(VisitorTokenManager manager, Long duration) {
        return manager.scheduleRenewal(duration);
    }

    public static void accessScheduleNextRenewal(VisitorTokenManager manager, SessionToken session) {
        manager.scheduleNextRenewal(session);
    }

    public static void accessEmitVisitorResult(ah.j_2 emitter, SessionToken session, GliaException error) {
        emitVisitorResult(emitter, session, error);
    }

    public static ah.l_2 accessVisitorRenewalDelay(VisitorTokenManager manager, Long delay) {
        return manager.visitorRenewalDelay(delay);
    }

    public static boolean accessIsForeground(AppLifecycle.AppState state) {
        return isForeground(state);
    }

    public static boolean accessHasRetryError(l0.c_2 pair) {
        return hasRetryError(pair);
    }

    public static ah.l_2 accessCreateVisitorTrigger(VisitorTokenManager manager, Optional fcmTokenOptional) {
        return manager.createVisitorTrigger(fcmTokenOptional);
    }

    public static void accessFetchVisitorDetails(VisitorTokenManager manager, RequestCallback callback,
                                                 SessionToken sessionToken) {
        manager.fetchVisitorDetails(callback, sessionToken);
    }

    public static void accessNotifyFailure(RequestCallback callback, Throwable throwable) {
        notifyFailure(callback, throwable);
    }

    public static l0.c_2 accessIncrementRetry(VisitorTokenManager manager, l0.c_2 errorWithRetryCount, Object value) {
        return manager.incrementRetry(errorWithRetryCount, value);
    }

    public static void accessLogSessionClearRenewal(NetworkMonitor.NetworkState state) {
        logSessionClearRenewal(state);
    }

    public static void accessLogNetworkRenewal(NetworkMonitor.NetworkState state) {
        logNetworkRenewal(state);
    }

    public static void accessFetchVisitorDetailsForConsumer(VisitorTokenManager manager, Consumer consumer,
                                                            VisitorInfoUpdate patch, SessionToken session) {
        manager.fetchVisitorDetailsForConsumer(consumer, patch, session);
    }

    public static ah.l_2 accessRenewalTrigger(VisitorTokenManager manager, Object value) {
        return manager.renewalTrigger(value);
    }

    public static void accessOnSiteTokenForUnknownExpiry(VisitorTokenManager manager, RequestCallback callback,
                                                         String fcmToken, String siteToken, GliaException error) {
        manager.onSiteTokenForUnknownExpiry(callback, fcmToken, siteToken, error);
    }

    public static void accessNotifyConsumerError(Consumer consumer, Throwable throwable) {
        notifyConsumerError(consumer, throwable);
    }

    public static void accessHandleRenewedVisitor(VisitorTokenManager manager, String visitorId, String fcmToken,
                                                  RequestCallback callback, SessionToken result, GliaException error) {
        manager.handleRenewedVisitor(visitorId, fcmToken, callback, result, error);
    }

    public static ah.i_2 accessExponentialRetry(VisitorTokenManager manager, ah.i_2 errors) {
        return manager.exponentialRetry(errors);
    }

    public static void accessHandleSiteTokenResult(RequestCallback callback, RequestCallback visitorCallback,
                                                   SiteTokenResponse result, GliaException error) {
        handleSiteTokenResult(callback, visitorCallback, result, error);
    }

    public static void accessLogExpirationRenewal(NetworkMonitor.NetworkState state) {
        logExpirationRenewal(state);
    }

    public static void accessLogForegroundRenewal(NetworkMonitor.NetworkState state) {
        logForegroundRenewal(state);
    }

    public static void accessHandleCreatedVisitor(VisitorTokenManager manager, String fcmToken,
                                                  RequestCallback callback, SessionToken result, GliaException error) {
        manager.handleCreatedVisitor(fcmToken, callback, result, error);
    }

    public static void accessOnSiteTokenForNewVisitor(VisitorTokenManager manager, RequestCallback callback,
                                                      String fcmToken, String siteToken, GliaException error) {
        manager.onSiteTokenForNewVisitor(callback, fcmToken, siteToken, error);
    }

    public static ah.i_2 accessFetchVisitorOnConnected(VisitorTokenManager manager, NetworkMonitor.NetworkState state) {
        return manager.fetchVisitorOnConnected(state);
    }

    public static ah.l_2 accessRenewOnForeground(VisitorTokenManager manager, AppLifecycle.AppState state) {
        return manager.renewOnForeground(state);
    }

    public static void accessRenewRefreshTokenOrCreateVisitor(VisitorTokenManager manager, Optional fcmTokenOptional,
                                                              ah.j_2 emitter) {
        manager.renewRefreshTokenOrCreateVisitor(fcmTokenOptional, emitter);
    }

    public static ah.l_2 accessRetryOnVisitorTokenError(VisitorTokenManager manager, l0.c_2 errorWithRetryCount) {
        return manager.retryOnVisitorTokenError(errorWithRetryCount);
    }
}
