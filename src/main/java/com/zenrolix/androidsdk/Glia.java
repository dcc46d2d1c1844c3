package com.zenrolix.androidsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.zenrolix.androidsdk.fcm.PushNotifications;
import com.zenrolix.androidsdk.internal.AppComponents;
import com.zenrolix.androidsdk.internal.ChatImpl;
import com.zenrolix.androidsdk.internal.ClientLogger;
import com.zenrolix.androidsdk.internal.StackTraceHelper;
import com.zenrolix.androidsdk.internal.IdValidator;
import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.internal.NotificationBuilder;
import com.zenrolix.androidsdk.internal.OmnicoreEngagementEvent;
import com.zenrolix.androidsdk.internal.OmnicoreEngagementManager;
import com.zenrolix.androidsdk.internal.PushNotificationsImpl;
import com.zenrolix.androidsdk.internal.QueueManager;
import com.zenrolix.androidsdk.internal.QueueTicketEvent;
import com.zenrolix.androidsdk.internal.RegionConfigFactory;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.SdkGuard;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.VisitorTokenManager;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.androidsdk.omnibrowse.Omnibrowse;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.queuing.Queue;
import com.zenrolix.androidsdk.site.SiteInfo;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * <p>Glia instance. Before using Glia methods Glia.onAppCreate(Application) and Glia.init(GliaConfig) should get called first.</p>
 * <p>Glia.onAppCreate(Application) should be called from Application onCreate method right when the application has been created.</p>
 * <p>Calling Glia.init(GliaConfig) a second time throws a GliaException.</p>
 */
@SuppressLint("ShouldUseStaticImport")
public class Glia {
    /**
     * Null until init(GliaConfig) has run; the internal helpers that read it are reached through
     * SdkGuard from the public API.
     */
    private static AppComponents components;
    public static Omnibrowse omnibrowse;
    /**
     * Volatile so that isInitialized() sees the flag set at the end of init() without holding the
     * class lock.
     */
    private static volatile boolean initialized;
    private static volatile PushNotificationsImpl pushRegistry;
    private static QueueManager engagementManager;
    private static OmnicoreEngagementManager eventDispatcher;
    private static Engagement currentEngagement;
    /**
     * Set once by onAppCreate(Application); a non-null value is what checkAppCreated() and the
     * repeat-call check in onAppCreate test.
     */
    private static NotificationBuilder applicationHolder;

    /**
     * The only region strings validateConfig() accepts; comparison is exact and case-sensitive, so
     * "US" is rejected while "us" passes.
     */
    private static final String[] supportedRegions = {"us", "eu", "beta", "acceptance", "test", "local"};

    private Glia() {
    }

    /**
     * Fetches the visitor info through the channel manager.
     *
     * @param fallback the RequestCallback to receive the result
     */
    private static void loadVisitorInfo(RequestCallback fallback) {
        components.getChannelManager().fetchVisitorInfo(fallback);
    }

    /**
     * Installs the global handler for otherwise unhandled errors.
     */
    private static void configureLogDelegate() {
        // Routes errors reaching this hook to reportError(), which logs them through Log2 as
        // "Unexpected error occurred".
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(error -> reportError(error));
    }

    /**
     * Synchronized together with getCurrentEngagement(), so a reader gets either the previous or
     * the new engagement.
     */
    public static synchronized void setCurrentEngagement(Engagement engagement) {
        Glia.currentEngagement = engagement;
    }

    private static void clearCurrentEngagement() {
        setCurrentEngagement(null);
    }

    /**
     * Runs after AppComponents is built, because ClientLogger needs its lifecycle observables.
     * Every later log message carries the site ID.
     */
    private static void configureLogger(EndpointProvider configuration, AppComponents components) {
        // Attach output listeners
        Log2.addListener(new ClientLogger(configuration, components.getLifecycleStateObservable(), components.getAppLifecycleObservable()));
        // Attach global attributes, i.e. stuff that's included with every msg
        Log2.addGlobalAttributes(Collections.singletonMap("siteId", configuration.getConfig().getSiteId()));
    }

    /**
     * Attach a listener to be invoked on specific events
     *
     * @param event    an Events what to listen for
     * @param listener a Consumer to invoke on the specified event/s
     */
    public static <T> void on(OmnicoreEvent<T> event, Consumer<T> listener) {
        // Throws instead of reporting through a callback, because on() has no error callback to
        // receive the failure.
        SdkGuard.requireInitialized();
        eventDispatcher.subscribe(event, listener);
    }

    /**
     * Detach a listener from specific events
     *
     * @param event    an Events the listener was attached to
     * @param listener the Consumer to remove
     */
    public static <T> void off(OmnicoreEvent<T> event, Consumer<T> listener) {
        SdkGuard.requireInitialized();
        eventDispatcher.unsubscribe(event, listener);
    }

    public static <T> void off(OmnicoreEvent<T> event) {
        SdkGuard.requireInitialized();
        eventDispatcher.unsubscribeAll(event);
    }

    private static void clearSessionWith(RequestCallback fallback) {
        ChatImpl.fetchChatHistory(fallback, applicationHolder.getApplicationContext());
    }

    /**
     * Also fails when an application was registered but its application context is null.
     */
    private static void checkAppCreated() {
        if (applicationHolder == null || applicationHolder.getApplicationContext() == null) {
            throw new GliaException("Glia.onAppCreate(Application) should be called before Glia.init(GliaConfig)", GliaException.Cause.INVALID_INPUT);
        }
    }

    private static void ensureNotInitialized() {
        if (isInitialized()) {
            throw new GliaException("Glia SDK is already initialized", GliaException.Cause.INVALID_INPUT);
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws, so the reported message names only
     * the first problem found. Either a site API key with a non-empty ID and secret, or a
     * non-empty app token, must be present.
     */
    private static void validateConfig(GliaConfig config) {
        if (config == null) {
            throw new GliaException("Config value cannot be null", GliaException.Cause.INVALID_INPUT);
        }

        if (TextUtils.isEmpty(config.getSiteId())) {
            throw new GliaException("Site ID value cannot be empty", GliaException.Cause.INVALID_INPUT);
        }

        if (config.getSiteApiKey() == null && TextUtils.isEmpty(config.getAppToken())) {
            throw new GliaException("The app token or the site API key must be set", GliaException.Cause.INVALID_INPUT);
        }

        if (config.getSiteApiKey() != null && TextUtils.isEmpty(config.getSiteApiKey().getId())) {
            throw new GliaException("Site API Key ID value cannot be empty", GliaException.Cause.INVALID_INPUT);
        }

        if (config.getSiteApiKey() != null && TextUtils.isEmpty(config.getSiteApiKey().getSecret())) {
            throw new GliaException("Site API Key secret value cannot be empty", GliaException.Cause.INVALID_INPUT);
        }

        if (config.getContext() == null) {
            throw new GliaException("Application context cannot be null", GliaException.Cause.INVALID_INPUT);
        }

        if (TextUtils.isEmpty(config.getRegion())) {
            throw new GliaException("Region value cannot be empty", GliaException.Cause.INVALID_INPUT);
        }

        // Reached only with a non-empty region, so config.getRegion() is never null here.
        if (Stream.of(supportedRegions).noneMatch(config.getRegion()::equals))
            throw new GliaException("Specified region is not supported", GliaException.Cause.INVALID_INPUT);

    }

    public static final class Events {
        public static final OmnicoreEngagementEvent ENGAGEMENT = new OmnicoreEngagementEvent();
        public static final QueueTicketEvent QUEUE_TICKET = new QueueTicketEvent();

        private Events() {
        }
    }


    /**
     * {@link OmnicoreEvent}s only start dispatching (and calling your callbacks) after {@link #init(GliaConfig)} and {@link #onAppCreate(Application)} have been called
     */
    public interface OmnicoreEvent<T> {
        String getName();

        Class<T> getType();
    }

    /**
     * <p>Initializes the Glia SDK.</p>
     * <p>Glia.onAppCreate(Application) must have been called before.</p>
     *
     * @param configuration Configuration needed for initiating Glia SDK
     */
    public static synchronized void init(GliaConfig configuration) {
        ensureNotInitialized();

        checkAppCreated();

        validateConfig(configuration);

        // Installed before the rest of the setup, so errors raised during the later steps are
        // already logged.
        configureLogDelegate();

        EndpointProvider sdkConfig = RegionConfigFactory.forRegion(configuration);

        components = new AppComponents(sdkConfig, applicationHolder, getPushRegistry());

        configureLogger(sdkConfig, components);

        // The default push events depend on the application context, which
        // onAppCreate(Application) supplies.
        Set<PushNotificationEvent> events = PushNotificationsImpl.defaultEvents(applicationHolder.getApplicationContext());

        getPushNotifications().subscribeTo(events);

        engagementManager = new QueueManager(components);
        omnibrowse = new OmnibrowseManager(sdkConfig, components);

        // Needs engagementManager, so it must be created after the QueueManager.
        eventDispatcher = new OmnicoreEngagementManager(sdkConfig, components, engagementManager);

        // Keeps currentEngagement in step with both engagement sources; see
        // bindEngagementListeners.
        bindOmnibrowse(omnibrowse, eventDispatcher);

        setInitialized(true);
    }

    /**
     * <p>Queue for engagement with Glia. You'll receive one of  {@link Engagement Engagement} types as a result.</p>
     *
     * @param queueId        selected queue id to enter
     * @param requestCode    Android permission request code for permissions dialog
     * @param visitorContext context to include in the engagement
     * @param onError        error callback
     */
    @Deprecated
    public static void queueForEngagement(String queueId, Engagement.MediaType mediaType, VisitorContext visitorContext, int requestCode, Consumer<GliaException> onError) {
        // Passing null EngagementOptions gives the same behaviour as the overload without options.
        queueForEngagement(queueId, mediaType, visitorContext, null, requestCode, onError);
    }

    @SuppressLint({"CheckResult", "RxJava2SubscribeMissingOnError"})
    public static void queueForEngagement(String queueId, Engagement.MediaType mediaType, VisitorContext visitorContext, EngagementOptions engagementOptions, int requestCode, Consumer<GliaException> onError) {
        // When the SDK is not initialized, onError receives the failure and nothing is queued.
        SdkGuard.runIfInitialized(() -> queueForEngagementChecked(mediaType, onError, queueId, requestCode, visitorContext, engagementOptions), onError);
    }

    /**
     * <p>Queue for text engagement with Glia. You'll receive one of  {@link Engagement Engagement} types as a result.</p>
     *
     * @param queueId        selected queue id to enter
     * @param visitorContext context to include in the engagement
     * @param onError        error callback
     */
    public static void queueForEngagement(String queueId, VisitorContext visitorContext, Consumer<GliaException> onError) {
        SdkGuard.runIfInitialized(() -> queueForEngagementText(queueId, visitorContext, onError), onError);
    }

    /**
     * <p>Entering the queue without submitting the permissions.</p>
     *
     * @param queueId selected queue id to enter
     * @param engagementType selected media type
     * @param visitorContext context to include in the engagement
     * @param onError error callback
     */

    @Deprecated
    public static void queueForEngagement(String queueId, Engagement.MediaType engagementType, VisitorContext visitorContext, Consumer<GliaException> onError) {
        SdkGuard.runIfInitialized(() -> queueForEngagementWithType(queueId, engagementType, visitorContext, onError), onError);
    }

    /**
     * <p>The method will provide the latest state of a single Queue.</p>
     *
     * @param queueId        queue id to subscribe to
     * @param onError        error callback
     * @param onQueueUpdated queue updated callback
     */
    public static void subscribeToQueueStateUpdates(String queueId, Consumer<GliaException> onError, Consumer<Queue> onQueueUpdated) {
        // A single ID is wrapped in a one-element array so that both overloads share one path.
        subscribeToQueueStateUpdates(new String[]{queueId}, onError, onQueueUpdated);
    }

    /**
     * <p>The method will provide the latest Queue state until the Queue is ended OR all Listeners are removed.</p>
     *
     * @param onError        error callback
     * @param onQueueUpdated queue updated callback
     */
    public static void subscribeToQueueStateUpdates(String[] queueId, Consumer<GliaException> onError, Consumer<Queue> onQueueUpdated) {
        SdkGuard.runIfInitialized(() -> subscribeQueueStatesInternal(queueId, onError, onQueueUpdated), onError);
    }
    /**
     * <p>Stop receiving updates about queue state with a onQueueUpdated callback.</p>
     *
     * @param onError        error callback
     * @param onQueueUpdated callback to remove
     */
    public static void unsubscribeFromQueueUpdates(Consumer<GliaException> onError, Consumer<Queue> onQueueUpdated) {
        SdkGuard.runIfInitialized(() -> unsubscribeQueueUpdatesInternal(onQueueUpdated), onError);
    }

    /**
     * Get the list of queues from the server. Use queue id in {@link #queueForEngagement(String, VisitorContext, Consumer)}
     *
     * @param callback callback for results
     */
    public static void getQueues(RequestCallback<Queue[]> callback) {
        // With no callback there is nowhere to report either the result or the not-initialized
        // error, so the call silently does nothing.
        if(callback == null) {
            return;
        }
        SdkGuard.runIfInitialized(() -> loadQueueStates(callback), callback);
    }

    /**
     * No longer supported, does nothing.
     *
     * @deprecated
     * @param callback ignored
     */
    @Deprecated
    public static void getOperators(RequestCallback<Operator[]> callback) {
    }

    /**
     * <p>Request engagement</p>
     *
     * @param requestCode    Android request code: for the dialog
     * @param engagementType media type: Audio, Video or Text
     * @param callback       Callback which will notify user when permission is granted or not
     * @deprecated use {@link #requestEngagement(String, VisitorContext, Engagement.MediaType, EngagementOptions, int, RequestCallback) requestEngagement(String, VisitorContext, MediaType, EngagementOptions, int, RequestCallback)}
     */
    @Deprecated
    public static void requestEngagement(String operatorId, VisitorContext visitorContext, Engagement.MediaType engagementType, int requestCode, RequestCallback<OutgoingEngagementRequest> callback) {
        requestEngagement(operatorId, visitorContext, engagementType, null, requestCode, callback);
    }

    /**
     * <p>Request engagement</p>
     *
     * @param requestCode    Android request code: for the dialog
     * @param engagementType media type: Audio, Video or Text
     * @param callback       Callback which will notify user when permission is granted or not
     */
    @SuppressLint({"CheckResult", "RxJava2SubscribeMissingOnError"})
    public static void requestEngagement(String operatorId, VisitorContext visitorContext, Engagement.MediaType engagementType, EngagementOptions engagementOptions,
                                         int requestCode, RequestCallback<OutgoingEngagementRequest> callback) {

        SdkGuard.runIfInitialized(() -> requestEngagementChecked(engagementType, callback, operatorId, requestCode, visitorContext, engagementOptions), callback);
    }

    /**
     * <p>Request engagement</p>
     *
     * @param callback Callback which will receive the outgoing engagement request
     */
    public static void requestEngagement(String operatorId, VisitorContext visitorContext, RequestCallback<OutgoingEngagementRequest> callback) {
        SdkGuard.runIfInitialized(() -> requestEngagementInternal(operatorId, visitorContext, callback), callback);
    }

    /**
     * <p>Fetch file by passing {@link AttachmentFile AttachmentFile}</p>
     *
     * @param file     {@link AttachmentFile AttachmentFile} object
     * @param callback Returns InputStream if successfully fetched the file
     */
    public static void fetchFile(AttachmentFile file, RequestCallback<InputStream> callback) {
        SdkGuard.runIfInitialized(() -> fetchFileInternal(file, callback), callback);
    }

    /**
     * <p>Send visitor info update</p>
     *
     * @param visitorInfoUpdateRequest Updated visitor info
     */
    public static void updateVisitorInfo(VisitorInfoUpdateRequest visitorInfoUpdateRequest, Consumer<GliaException> onResult) {
        SdkGuard.runIfInitialized(() -> sendVisitorInfoUpdate(visitorInfoUpdateRequest, onResult), onResult);
    }

    /**
     * <p>Get visitor info</p>
     *
     * @param fallback Callback which will notify user about {@link VisitorInfo VisitorInfo} value.
     */
    public static void getVisitorInfo(RequestCallback<VisitorInfo> fallback) {
        SdkGuard.runIfInitialized(() -> loadVisitorInfo(fallback), fallback);
    }

    /**
     * <p>Get site info</p>
     *
     * @param fallback Callback which will notify user about {@link SiteInfo SiteInfo} value.
     */
    public static void getSiteInfo(RequestCallback<SiteInfo> fallback) {
        SdkGuard.runIfInitialized(() -> fetchEngagementState(fallback), fallback);
    }

    /**
     * <p>Get chat history</p>
     *
     * @param fallback Callback which will notify user about {@link ChatMessage ChatMessage} value.
     */
    public static void getChatHistory(RequestCallback<ChatMessage[]> fallback) {
        SdkGuard.runIfInitialized(() -> clearSessionWith(fallback), fallback);
    }

    /**
     * <p>Submit answers to survey</p>
     *
     * @param answers      {@link Survey.Answer Answer}  list value.
     * @param surveyId     id of the {@link Survey Survey}
     * @param engagementId id of the engagement the survey belongs to
     * @param onResult     Callback with GliaException
     */
    public static void submitSurveyAnswers(List<Survey.Answer> answers, String surveyId, String engagementId, Consumer<GliaException> onResult) {
        SdkGuard.runIfInitialized(() -> submitSurveyAnswersInternal(engagementId, surveyId, answers, onResult), onResult);
    }

    /**
     * <p>Clear current visitor session: removes the locally stored chat history and visitor data and ends the current engagement, if any.</p>
     */
    public static void clearVisitorSession() {
        // Works before init(GliaConfig): local chat history, stored visitor data and any current
        // engagement are cleared whenever onAppCreate has run. The server-side session is cleared
        // only once the SDK is initialized. Throws if onAppCreate was never called.
        checkAppCreated();
        Context context = applicationHolder.getApplicationContext();
        ChatImpl.clearChatHistory(context);
        VisitorTokenManager.clearPreferences(context);
        // An error from ending the engagement is ignored; see endEngagement.
        getCurrentEngagement().ifPresent(engagement -> endEngagement(engagement));
        if (isInitialized()) {
            components.getLifecycle().clearSession();
        }
    }

    /**
     * <p>Cancel the queue ticket.</p>
     *
     * @param ticketId the id that was returned by the Queue
     * @param onResult the callback can contain an optional error if the ticket cancellation request has failed
     */

    public static void cancelQueueTicket(String ticketId, Consumer<GliaException> onResult) {
        SdkGuard.runIfInitialized(() -> cancelQueueTicketInternal(ticketId, onResult), onResult);
    }

    /**
     * <p>Returns current engagement if any. If there is no current engagement, for instance it's ended, this will return Optional.empty().</p>
     *
     * @return {@link Optional optional} non-parametrized {@link Engagement engagement}.
     */
    public static synchronized Optional<Engagement> getCurrentEngagement() {
        return Optional.ofNullable(currentEngagement);
    }

    /**
     * Returns the push notifications handler.
     */
    public static PushNotifications getPushNotifications() {
        return getPushRegistry();
    }

    /**
     * <p>Should be called in Application onCreate. It can only be called once.</p>
     *
     * @param application - Application
     */
    public static synchronized void onAppCreate(final Application application) {
        //Validate application
        if (application == null) {
            throw new GliaException("Application argument cannot be null", GliaException.Cause.INVALID_INPUT);
        }

        //Validate caller
        if (application.getBaseContext() == null
                || !StackTraceHelper.stackContains(application.getApplicationInfo().className, "onCreate", false)) {
            throw new GliaException("Glia.onAppCreate() should be called from Application#onCreate", GliaException.Cause.INVALID_INPUT);
        }

        //Validate only one Application
        if (applicationHolder != null) {
            throw new GliaException("Glia.onAppCreate() should not be called more then once", GliaException.Cause.INVALID_INPUT);
        }

        applicationHolder = new NotificationBuilder(application);

        // The push registry is created lazily, so it can be set up here before init(GliaConfig)
        // builds AppComponents.
        getPushRegistry().setUp(application);
    }

    /**
     * Function must be called from Activity onRequestPermissionsResult so that the SDK receives the permission results.
     *
     * @param requestCode  the request code of the permission request
     * @param permissions  the requested permissions
     * @param grantResults the grant results for the requested permissions
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results that arrive before init are logged and dropped rather than throwing,
        // since this is called from the Activity callback.
        if (!isInitialized()) {
            Log2.info("Glia", "Call to `onRequestPermissionsResult` before SDK has been initialized");
            return;
        }

        components.getSessionStore().onPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void fetchEngagementAsync(String engagementId, Consumer onResult) {
        fetchEngagementFor(engagementId, onResult);
    }

    /**
     * These public entry points skip the SdkGuard check, so the caller must make sure
     * init(GliaConfig) has completed; otherwise the component fields are still null.
     */
    public static io.reactivex.rxjava3.core.ObservableSource requestPermissionsForActivity(int requestCode,
                                                       List permissions, Activity activity) {
        return requestPermissions(requestCode, permissions, activity);
    }

    public static void queueForEngagementTextAsync(String queueId, VisitorContext visitorContext,
                                                   Consumer onError) {
        queueForEngagementText(queueId, visitorContext, onError);
    }

    public static void requestEngagementAsync(String operatorId, VisitorContext visitorContext,
                                              RequestCallback callback) {
        requestEngagementInternal(operatorId, visitorContext, callback);
    }

    public static void fetchVisitorInfo(RequestCallback callback) {
        loadVisitorInfo(callback);
    }

    public static void attachEndListenerToOmnibrowse(Runnable runnable, OmnibrowseEngagement currentEngagement) {
        attachEndListenerOmnibrowse(runnable, currentEngagement);
    }

    public static void attachEndListener(Runnable runnable, OmnicoreEngagement currentEngagement) {
        attachEndListenerOmnicore(runnable, currentEngagement);
    }

    public static void getQueueStates(RequestCallback callback) {
        loadQueueStates(callback);
    }

    public static void unsubscribeQueueUpdates(Consumer onQueueUpdated) {
        unsubscribeQueueUpdatesInternal(onQueueUpdated);
    }

    public static void subscribeQueueStates(String[] queueIds, Consumer onError, Consumer onQueueUpdated) {
        subscribeQueueStatesInternal(queueIds, onError, onQueueUpdated);
    }

    public static void clearSession(RequestCallback fallback) {
        clearSessionWith(fallback);
    }

    public static void updateVisitorInfoAsync(VisitorInfoUpdateRequest visitorInfoUpdateRequest, Consumer onResult) {
        sendVisitorInfoUpdate(visitorInfoUpdateRequest, onResult);
    }

    public static void fetchFileChecked(AttachmentFile file, RequestCallback callback) {
        fetchFileInternal(file, callback);
    }

    public static io.reactivex.rxjava3.core.ObservableSource requestPermissionsAsync(int requestCode, List permissions, Activity activity) {
        return requestPermissionsOnActivity(requestCode, permissions, activity);
    }

    public static void queueForEngagementWithPermission(String queueId, Engagement.MediaType mediaType, VisitorContext visitorContext,
                                                        EngagementOptions engagementOptions,
                                                        Consumer onError, Boolean permissionsGranted) {
        queueForEngagementAfterPermission(queueId, mediaType, visitorContext, engagementOptions, onError, permissionsGranted);
    }

    public static void requestEngagementWithPermission(String operatorId, VisitorContext visitorContext,
                                                       Engagement.MediaType engagementType,
                                                       EngagementOptions engagementOptions,
                                                       RequestCallback callback,
                                                       Boolean permissionsGranted) {
        requestEngagementAfterPermission(operatorId, visitorContext, engagementType, engagementOptions, callback, permissionsGranted);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        Glia.initialized = initialized;
    }

    public static void endEngagementNow(Engagement engagement) {
        endEngagement(engagement);
    }

    public static void getEngagementState(RequestCallback onResult) {
        fetchEngagementState(onResult);
    }

    public static void cancelQueueTicketNow(String ticketId, Consumer onResult) {
        cancelQueueTicketInternal(ticketId, onResult);
    }

    public static void reportError(final Throwable error) {
        logUnexpectedError(error);
    }

    public static void cancelEngagementRequest(String queueId, Consumer<GliaException> onResult) {
        SdkGuard.runIfInitialized(() -> fetchEngagementFor(queueId, onResult), onResult);
    }

    private static void cancelQueueTicketInternal(String ticketId, Consumer onResult) {
        engagementManager.cancelTicketById(ticketId, onResult);
    }

    private static void logUnexpectedError(final Throwable error) {
        Log2.error("Glia", "Unexpected error occurred", error);
    }

    /**
     * Whichever source reports a new engagement, it becomes currentEngagement, and its END event
     * clears it again. The same Runnable serves both sources.
     */
    private static void bindEngagementListeners(Omnibrowse omni, OmnicoreEngagementManager omnicore) {
        Runnable action = () -> clearCurrentEngagement();
        omni.on(Omnibrowse.Events.ENGAGEMENT, engagement -> attachEndListenerToOmnibrowse(action, engagement));
        omnicore.subscribe(Events.ENGAGEMENT, engagement -> attachEndListener(action, engagement));
    }

    private static void fetchEngagementState(final RequestCallback fallback) {
        components.getAuthManager().fetchSiteInfo(fallback);
    }

    /**
     * The engagement is stored before the END listener is attached, so an end reported after
     * attachment always clears a value that is already set.
     */
    private static void attachEndListenerOmnibrowse(final Runnable processEnded, OmnibrowseEngagement current) {
        setCurrentEngagement(current);
        current.on(Engagement.Events.END, processEnded);
    }

    private static void attachEndListenerOmnicore(final Runnable processEnded, OmnicoreEngagement current) {
        setCurrentEngagement(current);
        current.on(Engagement.Events.END, processEnded);
    }

    public static void bindOmnibrowse(Omnibrowse omnibrowse, OmnicoreEngagementManager eventDispatcher) {
        bindEngagementListeners(omnibrowse, eventDispatcher);
    }

    private static void loadQueueStates(RequestCallback fallback) {
        engagementManager.fetchQueues(fallback);
    }

    /**
     * A null request is reported through onResult rather than thrown. With a null onResult the
     * call returns silently.
     */
    private static void sendVisitorInfoUpdate(VisitorInfoUpdateRequest infoUpdateRequest, Consumer onResult) {
        if (infoUpdateRequest == null) {
            if (onResult != null) {
                onResult.accept(new GliaException("VisitorInfoUpdateRequest must not be `null`", GliaException.Cause.INVALID_INPUT));
            }
            return;
        }
        components.getChannelManager().updateVisitorInfo(infoUpdateRequest, onResult);
    }

    /**
     * A null or deleted file is reported to the callback without a network request; a deleted file
     * reports FILE_UNAVAILABLE.
     */
    private static void fetchFileInternal(AttachmentFile file, RequestCallback fallback) {
        if (file == null) {
            if (fallback != null) {
                fallback.onResult(null, new GliaException("File must not be null", GliaException.Cause.INVALID_INPUT));
            }
            return;
        }

        if (file.isDeleted()) {
            if (fallback != null) {
                fallback.onResult(null, new GliaException("File is deleted", GliaException.Cause.FILE_UNAVAILABLE));
            }
            return;
        }

        io.reactivex.rxjava3.core.Single<SessionToken> sessionToken = components.getChannelManager().getVisitor();
        components.getVisitorRest().downloadAttachment(sessionToken, file, fallback);
    }

    private static void requestEngagementInternal(String operatorId, VisitorContext visitorContext, RequestCallback fallback) {
        components.getEngagementManager().requestEngagement(operatorId, visitorContext, fallback);
    }

    /**
     * This callback must be non-null, because validation failures are reported through it
     * directly.
     */
    private static void requestEngagementChecked(Engagement.MediaType engagementType, RequestCallback callback, String operatorId, int requestCode, VisitorContext visitorContext, EngagementOptions engagementOptions) {

        if (engagementType == null || engagementType == Engagement.MediaType.UNKNOWN) {
            callback.onResult(null, new GliaException("Invalid media type (" + engagementType + ")", GliaException.Cause.INVALID_INPUT));
            return;
        }

        if (!IdValidator.isValid(operatorId)) {
            callback.onResult(null, new GliaException("Invalid operator ID", GliaException.Cause.INVALID_INPUT));
            return;
        }

        // TEXT adds no permissions, so the request goes ahead with an empty list. AUDIO needs the
        // microphone, and VIDEO needs both the microphone and the camera.
        List permissions = new ArrayList<>();
        if (engagementType == Engagement.MediaType.AUDIO) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        } else if (engagementType == Engagement.MediaType.VIDEO) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
            permissions.add(Manifest.permission.CAMERA);
        }

        components.getActivityObservable()
                .take(1L)
                .flatMap(activity -> requestPermissionsForActivity(requestCode, permissions, activity), false, Integer.MAX_VALUE)
                .subscribe(granted -> requestEngagementWithPermission(operatorId, visitorContext, engagementType, engagementOptions, callback, (Boolean) granted), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    private static void requestEngagementAfterPermission(String operatorId, VisitorContext visitorContext,
                                                         Engagement.MediaType engagementType,
                                                         EngagementOptions engagementOptions,
                                                         RequestCallback callback, Boolean permissionsGranted) {

        // Unboxed directly, so a null result here would throw a NullPointerException.
        if (permissionsGranted) {
            String pushToken = pushRegistry.getToken();
            Set<PushNotificationEvent> pushEvents = pushRegistry.getPushEvents();
            components.getEngagementManager().requestEngagement(operatorId, visitorContext, engagementType,
                    engagementOptions, pushToken, pushEvents, callback);
        } else {
            GliaException exception = new GliaException("Required permissions haven't been granted",
                    GliaException.Cause.PERMISSIONS_DENIED);
            callback.onResult(null, exception);
        }
    }

    private static void fetchEngagementFor(String engagementId, Consumer onResult) {
        components.getEngagementManager().cancelRequest(engagementId, onResult);
    }

    /**
     * A text engagement never passes EngagementOptions and requests no device permissions.
     */
    private static void queueForEngagementText(String queueId, VisitorContext visitorContext, Consumer onResult) {
        String pushToken = pushRegistry.getToken();
        Set<PushNotificationEvent> pushEvents = pushRegistry.getPushEvents();
        engagementManager.enterQueue(queueId, Engagement.MediaType.TEXT, visitorContext, null, pushToken, pushEvents, onResult);
    }

    private static void queueForEngagementWithType(String queueId, Engagement.MediaType engagementType, VisitorContext visitorContext, Consumer onResult) {
        String pushToken = pushRegistry.getToken();
        Set<PushNotificationEvent> pushEvents = pushRegistry.getPushEvents();
        engagementManager.enterQueue(queueId, engagementType, visitorContext, null, pushToken, pushEvents, onResult);
    }

    private static void queueForEngagementChecked(Engagement.MediaType engagementType, Consumer onResult, String queueId,
                                                  int requestCode, VisitorContext visitorContext, EngagementOptions engagementOptions) {
        // UNKNOWN is treated like null: the check fails before any permission dialog is shown.
        if (engagementType == null || engagementType == Engagement.MediaType.UNKNOWN) {
            onResult.accept(new GliaException("Invalid media type (" + engagementType + ")", GliaException.Cause.INVALID_INPUT));
            return;
        }

        if (!IdValidator.isValid(queueId)) {
            onResult.accept(new GliaException("Invalid Queue ID", GliaException.Cause.INVALID_INPUT));
            return;
        }

        List permissions = new ArrayList<>();
        if (engagementType == Engagement.MediaType.AUDIO) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        } else if (engagementType == Engagement.MediaType.VIDEO) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
            permissions.add(Manifest.permission.CAMERA);
        }

        components.getActivityObservable()
                .take(1L)
                .flatMap(activity -> requestPermissionsAsync(requestCode, permissions, activity), false, Integer.MAX_VALUE)
                .subscribe(granted -> queueForEngagementWithPermission(queueId, engagementType, visitorContext, engagementOptions, onResult, (Boolean) granted), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    private static io.reactivex.rxjava3.core.ObservableSource requestPermissions(int requestCode, List permissions, Activity activity) {
        String[] requestedPermissions = new String[permissions.size()];
        // Passing a presized array lets toArray fill it in place and return it typed as String[].
        requestedPermissions = (String[]) permissions.toArray(requestedPermissions);
        return components.getSessionStore().requestPermissions(activity, requestCode, requestedPermissions);
    }

    private static io.reactivex.rxjava3.core.ObservableSource requestPermissionsOnActivity(int requestCode, List permissions, Activity activity) {
        String[] requestedPermissions = new String[permissions.size()];
        requestedPermissions = (String[]) permissions.toArray(requestedPermissions);
        return components.getSessionStore().requestPermissions(activity, requestCode, requestedPermissions);
    }

    private static void queueForEngagementAfterPermission(String queueId, Engagement.MediaType engagementType, VisitorContext visitorContext,
                                                          EngagementOptions engagementOptions, Consumer onResult, Boolean permissionsGranted) {

        // Unboxed directly, so a null result here would throw a NullPointerException.
        if (permissionsGranted) {
            // Specified permissions granted
            String pushToken = pushRegistry.getToken();
            Set<PushNotificationEvent> pushEvents = pushRegistry.getPushEvents();
            engagementManager.enterQueue(queueId, engagementType, visitorContext, engagementOptions, pushToken, pushEvents, onResult);

        } else {

            // User denied one or many permissions
            GliaException exception = new GliaException("Required permission(s) haven't been granted", GliaException.Cause.PERMISSIONS_DENIED);
            onResult.accept(exception);

        }
    }

    private static void subscribeQueueStatesInternal(String[] queueIds, Consumer onError, Consumer onQueueUpdated) {
        engagementManager.fetchQueuesByIds(queueIds, onError, onQueueUpdated);
    }

    private static void unsubscribeQueueUpdatesInternal(Consumer onQueueUpdated) {
        engagementManager.fetchAllQueues(onQueueUpdated);
    }

    private static void submitSurveyAnswersInternal(String engagementId, String surveyId, List answers, Consumer onResult) {
        components.getEngagementRest().submitSurvey(engagementId, surveyId, answers, onResult);
    }

    private static void ignoreError(GliaException error) {
// noop.
    }

    /**
     * The engagement is ended fire-and-forget; a failure only reaches the no-op ignoreError.
     */
    private static void endEngagement(Engagement engagement) {
        engagement.end(error -> ignoreError(error));
    }

    private static PushNotificationsImpl getPushRegistry() {
        if (pushRegistry == null) {
            synchronized (Glia.class) {
                pushRegistry = new PushNotificationsImpl();
            }
        }
        return pushRegistry;
    }
}
