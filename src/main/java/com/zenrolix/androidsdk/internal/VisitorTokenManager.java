/*
 * Keeps the visitor's session token, an ID plus an access token, available as one shared stream.
 * It creates a new visitor or renews the stored one over REST and persists the credentials in
 * private SharedPreferences. The stream is built and connected on the first getVisitorObservable
 * call; it merges triggers for scheduled expiry, network changes, foregrounding and session
 * clears, turns each into a network state, and fetches only when that state is CONNECTED. A fetch
 * reads the current FCM token, then reuses stored credentials, renews them after a site-token
 * request, or fetches a site token and creates a visitor; each emitted token schedules the next
 * expiry renewal. Non-authentication failures are retried with exponential backoff.
 */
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

public class VisitorTokenManager {
    private static final String TAG = "Glia:q4";

    private final VisitorApi restClient;
    private final SiteTokenProvider siteTokenRepository;
    private final io.reactivex.rxjava3.core.Scheduler scheduler;
    private final SharedPreferences preferences;
    private final EventSource eventSource;
    private final PushNotificationsImpl engagementProvider;
    /**
     * Carries the delay in milliseconds until the next scheduled renewal; as a PublishSubject, it
     * drops values pushed before the pipeline built in createVisitorObservable has subscribed.
     */
    private final io.reactivex.rxjava3.subjects.Subject<Long> renewalSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    /**
     * Built once by getVisitorObservable and then shared by every caller.
     */
    private io.reactivex.rxjava3.core.Observable<SessionToken> cachedVisitor;
    /**
     * The connection returned by connect; disposing it would stop the shared pipeline.
     */
    private io.reactivex.rxjava3.disposables.Disposable renewalDisposable;

    /**
     * Uses a VisitorApi built from the endpoint provider, and the computation scheduler for
     * backoff and renewal timers.
     */
    public VisitorTokenManager(EndpointProvider endpointProvider,
                               EventSource eventSource,
                               SiteTokenProvider siteTokenProvider,
                               PushNotificationsImpl engagementProvider) {
        this(endpointProvider,
                eventSource,
                new VisitorApi(endpointProvider),
                siteTokenProvider,
                io.reactivex.rxjava3.schedulers.Schedulers.computation(),
                engagementProvider);
    }

    public VisitorTokenManager(EndpointProvider endpointProvider,
                               EventSource eventSource,
                               VisitorApi visitorManager,
                               SiteTokenProvider siteTokenProvider,
                               io.reactivex.rxjava3.core.Scheduler scheduler,
                               PushNotificationsImpl engagementProvider) {
        this.eventSource = eventSource;
        restClient = visitorManager;
        this.siteTokenRepository = siteTokenProvider;
        this.scheduler = scheduler;
        // Credentials live in a private preferences file; the same name appears in
        // clearPreferences(Context), so both must agree.
        this.preferences = endpointProvider.getConfig().getContext()
                .getSharedPreferences("com.zenrolix.androidsdk.preferences", Context.MODE_PRIVATE);
        this.engagementProvider = engagementProvider;
    }

    /**
     * Now plus 24 hours, that is 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private Date createExpirationDate() {
        return new Date(new Date().getTime() + 24 * 60 * 60 * 1000);
    }

    /**
     * Synchronized so that concurrent first calls build and connect only one pipeline; later calls
     * return the same replayed observable.
     */
    public synchronized io.reactivex.rxjava3.core.Observable<SessionToken> getVisitorObservable() {
        if (cachedVisitor == null) {
            cachedVisitor = createVisitorObservable();
        }
        return cachedVisitor;
    }

    private io.reactivex.rxjava3.core.Observable<SessionToken> createVisitorObservable() {
        // Renewal triggers: token expiration, network changes, app foregrounding and session clear requests
        io.reactivex.rxjava3.core.Observable renewals = renewalSubject.switchMap(this::scheduleRenewal).switchMap(d -> visitorRenewalDelay((Long) d));
        io.reactivex.rxjava3.functions.Consumer<NetworkMonitor.NetworkState> logExpiration = VisitorTokenManager::logExpirationRenewal;
        io.reactivex.rxjava3.functions.Consumer<Object> ignoreValue = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action noAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.rxjava3.core.Observable expirationRenewals = renewals.doOnNext(logExpiration);
        io.reactivex.rxjava3.core.Observable appStates = eventSource.observeAppState();
        io.reactivex.rxjava3.functions.Predicate<AppLifecycle.AppState> isForeground = VisitorTokenManager::isForeground;
        // Only IN_FOREGROUND states pass; each one is replaced by the first network state emitted
        // afterwards.
        io.reactivex.rxjava3.core.Observable foregroundRenewals = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(appStates, isForeground)
                .switchMap(state -> renewOnForeground((AppLifecycle.AppState) state))
                .doOnNext(state -> logForegroundRenewal((NetworkMonitor.NetworkState) state));
        // The four trigger streams are merged with at most 4 subscribed at once, which covers all
        // of them, and skip(1) drops the network stream's first emission. Each network state then
        // replaces any fetch in progress via switchMap, so only the latest trigger's fetch runs.
        io.reactivex.rxjava3.core.Observable triggers = io.reactivex.rxjava3.core.Observable.fromArray(new io.reactivex.rxjava3.core.ObservableSource[]{
                        expirationRenewals,
                        eventSource.observeNetworkState()
                                .doOnNext(state -> logNetworkRenewal((NetworkMonitor.NetworkState) state))
                                .skip(1L),
                        foregroundRenewals,
                        eventSource.observeSessionClear()
                                .switchMap(this::renewalTrigger)
                                .doOnNext(state -> logSessionClearRenewal((NetworkMonitor.NetworkState) state))})
                .flatMap(o -> (io.reactivex.rxjava3.core.ObservableSource) o, false, 4)
                .switchMap(state -> fetchVisitorOnConnected((NetworkMonitor.NetworkState) state));
        io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Observable<Throwable>, io.reactivex.rxjava3.core.ObservableSource<?>> retryHandler = this::exponentialRetry;
        // retryWhen resubscribes the whole trigger merge after a backoff. distinct suppresses any
        // SessionToken equal, by equals and hashCode, to one already emitted, and replay(1) lets
        // late subscribers receive the latest token.
        io.reactivex.rxjava3.observables.ConnectableObservable shareableObservable = new io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen<>(triggers, retryHandler).distinct(token -> token).replay(1);

        // Connecting here starts the triggers on the first getVisitorObservable call, before
        // anyone subscribes to the returned observable.
        renewalDisposable = shareableObservable.connect();

        return shareableObservable;
    }

    /**
     * Receives the (retry count, error) pair from exponentialRetry. An authentication error ends
     * the retry stream with an error, which terminates the shared pipeline. Any other error waits
     * the backoff delay for that count and then lets retryWhen resubscribe.
     */
    private io.reactivex.rxjava3.core.ObservableSource retryOnVisitorTokenError(androidx.core.util.Pair errorWithRetryCount) {
        Integer count = (Integer) errorWithRetryCount.first;
        Throwable throwable = (Throwable) errorWithRetryCount.second;
        if (isAuthError(throwable)) {
            Log2.warn(TAG, "Failed to fetch visitor token, reason: authentication error. Aborting.");
            return io.reactivex.rxjava3.core.Observable.error(GliaException.from(throwable));
        }

        Log2.warn(TAG, "Failed to fetch visitor token, reason: " + throwable.getMessage() + ". Retrying.");
        return io.reactivex.rxjava3.core.Observable.timer(ExponentialBackoff.DEFAULT_BACKOFF.nextDelay(count.intValue()), TimeUnit.MILLISECONDS, scheduler);
    }

    /**
     * True only for a GliaException whose cause is AUTHENTICATION_ERROR; every other throwable is
     * retried.
     */
    @SuppressWarnings("RedundantIfStatement")
    private boolean isAuthError(Throwable throwable) {
        if (throwable instanceof GliaException) {
            GliaException gliaException = (GliaException) throwable;
            if (gliaException.cause.equals(GliaException.Cause.AUTHENTICATION_ERROR))
                return true;
        }

        return false;
    }

    /**
     * These log helpers ignore their network-state argument and write a fixed line.
     */
    private static void logNetworkRenewal(NetworkMonitor.NetworkState state) {
        Log2.info(TAG, "Renewal attempt after network state change triggered");
    }

    private static void logForegroundRenewal(NetworkMonitor.NetworkState state) {
        Log2.info(TAG, "Renewal attempt after app was brought to foreground triggered");
    }

    private static void logSessionClearRenewal(NetworkMonitor.NetworkState state) {
        Log2.info(TAG, "Renewal attempt due to session clear request triggered");
    }

    private static void logExpirationRenewal(NetworkMonitor.NetworkState state) {
        Log2.info(TAG, "Renewal attempt after expiration time triggered");
    }

    private static boolean isForeground(AppLifecycle.AppState state) {
        return state.equals(AppLifecycle.AppState.IN_FOREGROUND);
    }

    /**
     * Only CONNECTED triggers a fetch; any other state yields an empty stream, which through the
     * caller's switchMap also cancels a fetch already under way.
     */
    private io.reactivex.rxjava3.core.Observable<SessionToken> fetchVisitorOnConnected(NetworkMonitor.NetworkState networkState) {
        if (networkState.equals(NetworkMonitor.NetworkState.CONNECTED)) {
            io.reactivex.rxjava3.core.Observable<SessionToken> sessionVisitor = getSessionVisitor();
            // Using repeatWhen with never() means the stream is not resubscribed after it
            // completes, and its completion is held back, so the inner stream stays open.
            io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Observable<Object>, io.reactivex.rxjava3.core.ObservableSource<?>> scheduleNextRenewal = completions -> io.reactivex.rxjava3.core.Observable.never();
            return new io.reactivex.rxjava3.internal.operators.observable.ObservableRepeatWhen<>(sessionVisitor, scheduleNextRenewal);
        }
        return (io.reactivex.rxjava3.core.Observable<SessionToken>) (io.reactivex.rxjava3.core.Observable) io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE;
    }

    /**
     * Runs inside Observable.create once per FCM token emission; the verification callback turns
     * the final result into onNext plus onComplete, or into onError.
     */
    private void renewRefreshTokenOrCreateVisitor(Optional fcmTokenOptional, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        RequestCallback<SessionToken> verification = (session, error) -> emitVisitorResult(emitter, session, error);
        // An empty Optional becomes a null FCM token, which is passed on and stored as is.
        String fcmToken = (String) fcmTokenOptional.orElse(null);

        // Stored credentials need an access token, a visitor ID and an expiry to all be present.
        // Otherwise a site token is fetched, and DelegatingCallback type 0 continues with
        // createVisitor.
        if (hasStoredCredentials()) {
            Log2.info(TAG, "Visitor token exists, retuning existing visitor");
            fetchCachedVisitor(verification, fcmToken);
        } else {
            Log2.info(TAG, "Visitor token does not exist, creating new visitor");
            fetchVisitorAndSiteToken(verification, new DelegatingCallback(this, verification, fcmToken, 0));
        }
    }

    /**
     * Takes the first token from the shared stream, or the replayed latest one. It fails with a
     * NETWORK_TIMEOUT GliaException if none arrives within 10,000 ms; errors from the stream pass
     * through singleOrError.
     */
    public io.reactivex.rxjava3.core.Single<SessionToken> fetchVisitorWithTimeout() {
        io.reactivex.rxjava3.core.Observable<SessionToken> firstVisitor = getVisitorObservable().take(1L);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        GliaException timeoutError = new GliaException("Failed to fetch visitor within timeout",
                GliaException.Cause.NETWORK_TIMEOUT);
        io.reactivex.rxjava3.core.Observable<SessionToken> visitorWithTimeout = firstVisitor.timeout(10000L, unit, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.core.Observable.error(timeoutError));
        return visitorWithTimeout.singleOrError();
    }

    /**
     * Deferred: the lookup runs each time the returned observable is subscribed, which happens
     * each time switchMap in getSessionVisitor picks up a new FCM token.
     */
    private io.reactivex.rxjava3.core.ObservableSource createVisitorTrigger(Optional fcmTokenOptional) {
        return io.reactivex.rxjava3.core.Observable.create(emitter -> renewRefreshTokenOrCreateVisitor(fcmTokenOptional, emitter));
    }

    /**
     * Renews the stored visitor ID with the given FCM and site tokens; handleRenewedVisitor saves
     * and relays the outcome.
     */
    private void fetchVisitorFromServer(RequestCallback<SessionToken> callback,
                                        String fcmToken,
                                        String siteToken) {
        String visitorId = getStoredVisitorId().orElseGet(null);

        restClient.uploadAttachmentToSite(visitorId, fcmToken, siteToken,
                (result, error) -> handleRenewedVisitor(visitorId, fcmToken, callback, result, error));
    }

    /**
     * Registers a new visitor with the FCM and site tokens; handleCreatedVisitor saves and relays
     * the outcome.
     */
    private void createVisitor(RequestCallback<SessionToken> callback, String fcmToken, String siteToken) {
        restClient.uploadAttachment(fcmToken, siteToken, (result, error) -> handleCreatedVisitor(fcmToken, callback, result, error));
    }

    /**
     * The site-token continuations, reached through DelegatingCallback or the lambda in
     * fetchCachedVisitor. Each proceeds with siteToken as given, which is null when no key was
     * returned.
     */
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

    /**
     * Reached when no expiry is stored, and handled like a missing visitor by creating a new one.
     */
    private void onSiteTokenForUnknownExpiry(RequestCallback callback,
                                             String fcmToken,
                                             String siteToken,
                                             GliaException error) {
        createVisitor(callback, fcmToken, siteToken);
    }

    /**
     * Sends the patch through restClient.sendChatMessage with the session's access token and ID,
     * passing the consumer along.
     */
    private void fetchVisitorDetailsForConsumer(Consumer callback,
                                                VisitorInfoUpdate patch,
                                                SessionToken session) {
        restClient.sendChatMessage(session.getAccessToken(), session.getId(), callback, patch);
    }

    /**
     * Requests visitor info with the session's access token and ID, handing the callback straight
     * to the REST client.
     */
    private void fetchVisitorDetails(RequestCallback callback,
                                     SessionToken sessionToken) {
        restClient.getVisitorInfo(sessionToken.getAccessToken(), sessionToken.getId(), callback);
    }

    /**
     * Chooses between reusing, renewing or recreating the stored credentials.
     */
    private void fetchCachedVisitor(RequestCallback<SessionToken> callback,
                                    String fcmToken) {
        Optional<Date> expiresAt = getStoredExpiration();
        if (expiresAt.isPresent() == false) {
            fetchVisitorAndSiteToken(callback, (siteToken, error) -> onSiteTokenForUnknownExpiry(callback, fcmToken, siteToken, error));
            return;
        }

        // Expired when the current time is at or past the stored time; an expiry equal to the
        // current millisecond counts as expired, because before() is false for equal times.
        boolean isExpired = new Date().before(expiresAt.get()) == false;
        // A different FCM token than the one stored with the credentials also forces renewal; two
        // nulls count as unchanged.
        boolean isTokenChanged = isVisitorTokenChanged(fcmToken);

        if (isExpired || isTokenChanged) {
            fetchVisitorAndSiteToken(callback, new DelegatingCallback(this, callback, fcmToken, 1));
        } else {
            // When fresh and unchanged, the stored ID and access token are returned without a
            // network call, and no new expiry is written.
            callback.onResult(new SessionToken(getStoredVisitorId().get(), getStoredAccessToken().get()), null);
        }
    }

    private boolean isVisitorTokenChanged(String fcmToken) {
        return Objects.equals(fcmToken, getStoredFcmToken().orElse(null)) == false;
    }

    /**
     * Waits up to 10 seconds for a session, then fetches visitor info; a timeout or stream error
     * reaches the callback as a GliaException with a null result.
     */
    public void fetchVisitor(RequestCallback<VisitorInfo> callback) {
        fetchVisitorWithTimeout()
                .subscribe(session -> fetchVisitorDetails(callback, session),
                        throwable -> notifyFailure(callback, throwable));
    }

    /**
     * Same wait, then sends the patch; failures reach the consumer as a GliaException.
     */
    public void fetchVisitorForConsumer(Consumer<GliaException> consumer, VisitorInfoUpdate patch) {
        fetchVisitorWithTimeout()
                .subscribe(session -> fetchVisitorDetailsForConsumer(consumer, patch, session),
                        throwable -> notifyConsumerError(consumer, throwable));
    }

    /**
     * siteTokenRequestCallback continues the flow with the key; callback, the session-level
     * callback, is only invoked here when the site-token request fails.
     */
    public void fetchVisitorAndSiteToken(RequestCallback<SessionToken> callback,
                                         RequestCallback<String> siteTokenRequestCallback) {
        Log2.info(TAG, "Fetching an site token...");
        siteTokenRepository.getSiteToken((result, error) -> handleSiteTokenResult(siteTokenRequestCallback, callback, result, error));
    }

    /**
     * Feeds the expiration trigger with delay = max(expiry − now, 0) in ms. Right after
     * saveVisitor that is about 86,400,000, and with 2 hours left it is 7,200,000. With no stored
     * expiry it falls back to now, giving 0, so renewal fires at once.
     */
    private void scheduleNextRenewal(SessionToken session) {
        Date expiration = getStoredExpiration().orElse(new Date());
        long renewalDelay = Math.max(expiration.getTime() - new Date().getTime(), 0);
        Log2.info(TAG, "Scheduling next renewal at " + expiration);
        renewalSubject.onNext(renewalDelay);
    }

    /**
     * Ignores its argument, since the waiting already happened in scheduleRenewal; it only takes
     * the first network state emitted.
     */
    private io.reactivex.rxjava3.core.ObservableSource visitorRenewalDelay(Long delay) {
        return eventSource.observeNetworkState()
                .take(1L);
    }

    /**
     * Like visitorRenewalDelay, this and renewOnForeground ignore their argument and map a trigger
     * to the first network state emitted.
     */
    private io.reactivex.rxjava3.core.ObservableSource renewalTrigger(Object value) {
        return eventSource.observeNetworkState()
                .take(1L);
    }

    private io.reactivex.rxjava3.core.ObservableSource renewOnForeground(AppLifecycle.AppState state) {
        return eventSource.observeNetworkState()
                .take(1L);
    }

    /**
     * Emits once after the given number of milliseconds on the injected scheduler; negative values
     * are clamped to 0.
     */
    private io.reactivex.rxjava3.core.ObservableSource scheduleRenewal(Long duration) {
        long delay = duration;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.rxjava3.core.Scheduler renewalScheduler = scheduler;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(renewalScheduler, "scheduler is null");
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableTimer(Math.max(delay, 0L), unit, renewalScheduler);
    }

    private io.reactivex.rxjava3.core.Observable<Long> exponentialRetry(io.reactivex.rxjava3.core.Observable<Throwable> errors) {
        // Counts consecutive errors and retries with backoff unless authentication failed
        Integer initialCount = 0;
        // The seed carries a null error, so hasRetryError filters it out and only real errors
        // produce retries.
        androidx.core.util.Pair seed = new androidx.core.util.Pair<>(initialCount, null);
        io.reactivex.rxjava3.functions.BiFunction<androidx.core.util.Pair, Throwable, androidx.core.util.Pair> accumulator = this::incrementRetry;
        io.reactivex.rxjava3.functions.Supplier<androidx.core.util.Pair> seedSupplier = () -> seed;
        // Each error increments the count, so the first gives (1, e1) and the second (2, e2). The
        // handler runs once for the pipeline's single subscription and the count is never reset,
        // so backoff keeps growing across successes.
        io.reactivex.rxjava3.internal.operators.observable.ObservableScanSeed retryStates = new io.reactivex.rxjava3.internal.operators.observable.ObservableScanSeed<>(errors, seedSupplier, accumulator);
        io.reactivex.rxjava3.functions.Predicate<androidx.core.util.Pair> hasRetryError = VisitorTokenManager::hasRetryError;
        // switchMap drops a pending backoff timer if another error arrives before it fires.
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(retryStates, hasRetryError).switchMap(p -> retryOnVisitorTokenError((androidx.core.util.Pair) p));
    }

    /**
     * An error takes precedence over any session; otherwise the session is emitted and the stream
     * completes.
     */
    private static void emitVisitorResult(io.reactivex.rxjava3.core.ObservableEmitter emitter, SessionToken session, GliaException error) {
        if (error != null) {
            emitter.onError(error);
        } else {
            emitter.onNext(session);
            emitter.onComplete();
        }
    }

    private static boolean hasRetryError(androidx.core.util.Pair pair) {
        return pair.second != null;
    }

    /**
     * Adds one to the count and pairs it with the new error.
     */
    private <T> androidx.core.util.Pair<Integer, T> incrementRetry(androidx.core.util.Pair<Integer, T> errorWithRetryCount, T value) {
        Integer count = errorWithRetryCount.first.intValue() + 1;
        return new androidx.core.util.Pair<>(count, value);
    }

    /**
     * Overwrites all four stored values together; apply updates memory immediately and writes to
     * disk in the background. The expiry is always 24 hours from saving.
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

    /**
     * Any throwable is converted through GliaException.from before being reported.
     */
    private static void notifyFailure(RequestCallback callback, Throwable throwable) {
        callback.onResult(null, GliaException.from(throwable));
    }

    private static void notifyConsumerError(Consumer callback, Throwable throwable) {
        callback.accept(GliaException.from(throwable));
    }

    /**
     * Clears every key in the SDK preferences file, not only the visitor entries, so the next
     * lookup finds no stored credentials and creates a new visitor.
     */
    public static void clearPreferences(Context context) {
        clearPreferences(context.getSharedPreferences("com.zenrolix.androidsdk.preferences", Context.MODE_PRIVATE));
    }

    public static void clearPreferences(SharedPreferences preferences) {
        preferences.edit().clear().apply();
    }

    /**
     * callback is the site-token continuation and visitorCallback is the session callback. With
     * any result, even one whose key is null, only the continuation runs; with no result, both
     * receive the error.
     */
    private static void handleSiteTokenResult(RequestCallback callback,
                                              RequestCallback visitorCallback,
                                              SiteTokenResult result,
                                              GliaException error) {
        if (result != null) {
            if (result.getSiteApiKey() != null) {
                Log2.info(TAG, "The site token is received");
            } else {
                Log2.info(TAG, "Site token is missed. Continue working without site token.");
            }

            callback.onResult(result.getSiteApiKey(), null);
        } else {
            Log2.warn(TAG, "Failed to get site token");

            callback.onResult(null, error);
            visitorCallback.onResult(null, error);
        }
    }

    /**
     * Saves credentials only on success, but always passes the result and error on unchanged.
     */
    private void handleRenewedVisitor(String visitorId, String fcmToken,
                                      RequestCallback callback,
                                      SessionToken result, GliaException error) {
        if (result != null) {
            Log2.info(TAG, "Renewed token for visitor with ID: '" + visitorId + "'");

            saveVisitor(result, fcmToken);
        } else {
            Log2.warn(TAG, "Failed to renew token for visitor with ID: '" + visitorId + "'");
        }

        callback.onResult(result, error);
    }

    /**
     * On success, saves and reports the session; on error, reports null together with the error.
     */
    private void handleCreatedVisitor(String fcmToken, RequestCallback callback,
                                      SessionToken result, GliaException error) {
        if (result != null) {
            saveVisitor(result, fcmToken);
            Log2.info(TAG, "New visitor created with ID " + result.getId());
            callback.onResult(result, error);
        }

        if (error != null) {
            Log2.warn(TAG, "Failed to create visitor, reason: " + error.getMessage());
            callback.onResult(null, error);
        }
    }

    private Optional<String> getStoredAccessToken() {
        return Optional.ofNullable(preferences.getString("visitor_access_token", null));
    }

    private Optional<String> getStoredVisitorId() {
        return Optional.ofNullable(preferences.getString("visitor_id", null));
    }

    /**
     * Parsed with DateUtils, matching the formatter that saveVisitor writes with.
     */
    private Optional<Date> getStoredExpiration() {
        return Optional.ofNullable(preferences.getString("access_token_expires_at", null)).map(DateUtils::parseDate);
    }

    private Optional<String> getStoredFcmToken() {
        return Optional.ofNullable(preferences.getString("visitor_fcm_token", null));
    }

    /**
     * Each FCM token emission from the push provider replaces the previous lookup. Every session
     * emitted schedules the next expiry renewal through renewalSubject, which closes the renewal
     * loop.
     */
    public io.reactivex.rxjava3.core.Observable<SessionToken> getSessionVisitor() {
        return engagementProvider.tokenFlow()
                .switchMap(this::createVisitorTrigger)
                .doOnNext(t -> scheduleNextRenewal((SessionToken) t));
    }

    /**
     * All three values must be present; the FCM token is not required.
     */
    private boolean hasStoredCredentials() {
        return getStoredAccessToken().isPresent() && getStoredVisitorId().isPresent() && getStoredExpiration().isPresent();
    }

    /**
     * Static forwarders, through to the end of the class, let code outside it, such as
     * DelegatingCallback, reach the matching private members, with the instance passed first where
     * one is needed.
     */
    public static void accessOnSiteTokenForRenewal(VisitorTokenManager manager, RequestCallback callback,
                                                   String fcmToken, String siteToken, GliaException error) {
        manager.onSiteTokenForRenewal(callback, fcmToken, siteToken, error);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessScheduleRenewal(VisitorTokenManager manager, Long duration) {
        return manager.scheduleRenewal(duration);
    }

    public static void accessScheduleNextRenewal(VisitorTokenManager manager, SessionToken session) {
        manager.scheduleNextRenewal(session);
    }

    public static void accessEmitVisitorResult(io.reactivex.rxjava3.core.ObservableEmitter emitter, SessionToken session, GliaException error) {
        emitVisitorResult(emitter, session, error);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessVisitorRenewalDelay(VisitorTokenManager manager, Long delay) {
        return manager.visitorRenewalDelay(delay);
    }

    public static boolean accessIsForeground(AppLifecycle.AppState state) {
        return isForeground(state);
    }

    public static boolean accessHasRetryError(androidx.core.util.Pair pair) {
        return hasRetryError(pair);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessCreateVisitorTrigger(VisitorTokenManager manager, Optional fcmTokenOptional) {
        return manager.createVisitorTrigger(fcmTokenOptional);
    }

    public static void accessFetchVisitorDetails(VisitorTokenManager manager, RequestCallback callback,
                                                 SessionToken sessionToken) {
        manager.fetchVisitorDetails(callback, sessionToken);
    }

    public static void accessNotifyFailure(RequestCallback callback, Throwable throwable) {
        notifyFailure(callback, throwable);
    }

    public static androidx.core.util.Pair accessIncrementRetry(VisitorTokenManager manager, androidx.core.util.Pair errorWithRetryCount, Object value) {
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

    public static io.reactivex.rxjava3.core.ObservableSource accessRenewalTrigger(VisitorTokenManager manager, Object value) {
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

    public static io.reactivex.rxjava3.core.Observable accessExponentialRetry(VisitorTokenManager manager, io.reactivex.rxjava3.core.Observable errors) {
        return manager.exponentialRetry(errors);
    }

    public static void accessHandleSiteTokenResult(RequestCallback callback, RequestCallback visitorCallback,
                                                   SiteTokenResult result, GliaException error) {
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

    public static io.reactivex.rxjava3.core.Observable accessFetchVisitorOnConnected(VisitorTokenManager manager, NetworkMonitor.NetworkState state) {
        return manager.fetchVisitorOnConnected(state);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessRenewOnForeground(VisitorTokenManager manager, AppLifecycle.AppState state) {
        return manager.renewOnForeground(state);
    }

    public static void accessRenewRefreshTokenOrCreateVisitor(VisitorTokenManager manager, Optional fcmTokenOptional,
                                                              io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        manager.renewRefreshTokenOrCreateVisitor(fcmTokenOptional, emitter);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessRetryOnVisitorTokenError(VisitorTokenManager manager, androidx.core.util.Pair errorWithRetryCount) {
        return manager.retryOnVisitorTokenError(errorWithRetryCount);
    }
}
