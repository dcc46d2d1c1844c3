package com.calnoto.consumer.data.analytics

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import analytics.AppDynamicsSetupData
import analytics.ApptentiveSetupData
import analytics.HeapSetupData
import analytics.PageScreen
import analytics.ScreenName
import android.app.Application
import android.content.Context
import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.analytics.appsflyer.AnalyticsEvent
import app.analytics.appsflyer.AnalyticsTracker
import app.analytics.appsflyer.EventParameter
import analytics2.AnalyticsEvent as ApptentiveEvent
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.CrashCallback
import com.appdynamics.eumagent.runtime.Instrumentation
import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.heapanalytics.android.Heap
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.remoteconfig.TargetedAppUrls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.tracking2.AndroidPlatform
import app.tracking2.AppOpenEvent
import app.tracking2.ChannelKey
import app.tracking2.PushNotificationEvent2 as PushNotificationEvent
import app.tracking2.UiElementId
import app.tracking2.ValueGroup
import app.analytics.work.EventTracker
import heap.EventType
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.tracking.EventCategory
import app.tracking.EventName
import app.tracking.HasValue as MetricAction
import app.permission.checks.PermissionChecker
import app.prefs.PreferencesRepository
import pushnotifications.PushNotification
import app.graphql.queries.AnalyticsQuery
import app.talvatra.SessionStorage
import startup.AppLaunch
import tracking.trackHeapEvent

/**
 * Tracks, sets user identifiers and properties, and accesses user analytics based on either configuration
 * or [ApiService.fetchAnalyticsData].
 */
class AnalyticsRepoImpl(
    private val application: Application,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: ApiService,
    private val appsFlyerClient: AnalyticsTracker,
    private val sharedPreferencesRepo: PreferencesRepository,
    private val permissionRepo: PermissionChecker,
    private val rtSharedPreferencesRepo: SessionStorage,
    private val galileoRepo: EventTracker,
    moshi: Moshi,
) : AnalyticsRepository {
    /**
     * Application context used for AppDynamics, Heap and Apptentive. Application has a strong reference to its
     * context already so this is not a memory leak.
     */
    private val applicationContext: Context = application.applicationContext

    /**
     * [Moshi] adapter for the list of push notification data maps used to cache push events until Heap is
     * initialized.
     */
    private val pushNotificationListAdapter =
        moshi.adapter<List<Map<String, String?>>>(
            Types.newParameterizedType(
                List::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
        )

    /**
     * [Moshi] adapter for a push notification data map, used to report the map as the event value.
     */
    private val pushNotificationAdapter =
        moshi.adapter<Map<String, String?>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
        )

    /**
     * A map of query parameters (key and value) from the [ApiService.fetchAnalyticsData] call.
     */
    override var urlQueryParameters: Map<String, String> = emptyMap()

    /**
     * When Heap is not yet initialized in [trackPushNotification], this function caches the push notification
     * data in preferences so that it can be reported later by [reportCachedPushEvents].
     */
    private fun cachePushEvent(pushNotification: PushNotification) {
        // Appends to the JSON list already stored, so pushes received before Heap starts
        // accumulate in arrival order; an unparseable stored value, when fromJson returns null,
        // starts a new list.
        val cachedEvents = sharedPreferencesRepo.cachedPushNotifications2
        val eventList =
            if (cachedEvents != null) {
                pushNotificationListAdapter.fromJson(cachedEvents).orEmpty().toMutableList()
            } else {
                mutableListOf()
            }
        eventList.add(pushNotification.data)
        // The whole list is rewritten each time, so concurrent callers can overwrite each other's
        // appended entry.
        sharedPreferencesRepo.setCachedPushNotifications(pushNotificationListAdapter.toJson(eventList))
    }

    private fun queryParamsToMap(queryParams: List<AnalyticsQuery.QueryParam>): Map<String, String> {
        // Parameters with a null value are dropped; with duplicate keys toMap keeps the last pair.
        return queryParams.mapNotNull { queryParam ->
            queryParam.value?.let {
                Pair(queryParam.key, it)
            }
        }.toMap()
    }

    /**
     * Report push notification events that have been cached but not yet reported in [trackPushEventInHeap].
     */
    private fun reportCachedPushEvents() {
        // If Heap is disabled in startServices, this still replays the cache and then clears it,
        // so cached events are dropped rather than kept for a later start.
        val cachedEvents = sharedPreferencesRepo.cachedPushNotifications2
        if (cachedEvents != null) {
            // A null parse result skips the replay, but the cache is still cleared below, so
            // unreadable cached JSON is discarded rather than retried on every start.
            pushNotificationListAdapter.fromJson(cachedEvents)?.forEach { pushData ->
                trackPushEventInHeap(pushData)
            }
            // Reset the push notification cache because it has already been reported
            sharedPreferencesRepo.setCachedPushNotifications(null)
        }
    }

    /**
     * Reports metrics to AppDynamics, indicating that the app has gone through a particular routing case, matching the
     * current [screenName].
     *
     * This is directly related to the [reportMetric] function but it automatically handles the logic for determining
     * the metric action.
     *
     * @param screenName The Destination of the route the application has taken.
     */
    private fun reportLoadMetric(screenName: ScreenName) {
        // Only AnalyticsScreen and PageScreen are accepted; any other ScreenName throws
        // IllegalStateException from error(), which makes trackLoadEvent fail after the Heap event
        // is already sent.
        val metricAction =
            when (screenName) {
                is AnalyticsScreen -> EventCategory.NATIVE_NAVIGATION
                is PageScreen -> EventCategory.URL_NAVIGATION
                else -> error("${screenName.javaClass.simpleName} is not a handled NavigationDestination for reportMetric")
            }

        reportMetric(metricAction = metricAction, metricDestination = screenName)
    }

    /**
     * Tracks relevant business metrics to AppDynamics from the app.
     *
     * @param metricAction The Action the user or the application has perform, based off of the last view taken by the
     *               user.
     * @param metricDestination The Destination the user or the application is taken to, describing their interaction
     *               with the app.
     */
    private fun reportMetric(
        metricAction: MetricAction,
        metricDestination: ScreenName,
    ) {
        // For example an action value "Native Navigation" and destination "Policy/Tab" give
        // "Native Navigation Policy Tab": the slash becomes a space and only leading and trailing
        // spaces are trimmed, so inner runs of spaces remain.
        val fullName = metricAction.value + " " + metricDestination.value

        // Replaces every character other than letters, digits and spaces with a space,
        // then trims spaces from both ends
        val formattedMetricKey =
            Pattern.compile("[^A-Za-z0-9 ]")
                .matcher(fullName).replaceAll(" ").trim()

        Instrumentation.reportMetric(formattedMetricKey, 1L)
        LOG.analytics.d("Reported metric to AppDynamics with a Metric Key of $formattedMetricKey")
    }

    /**
     * Calls [setUserIdentifiers], [setUserProperties], and sets the query parameters to [urlQueryParameters].
     *
     * @see [urlQueryParameters]
     */
    private fun setAnalyticsData(analytics: AnalyticsQuery.Analytics) {
        // The identifiers are set first so the user properties below are attached to the
        // identified Heap user.
        setUserIdentifiers(analytics)
        setUserProperties(analytics)
        urlQueryParameters = queryParamsToMap(analytics.queryParams)
    }

    /**
     * Sets two user identifiers:
     * - [hashedUserId] for both Heap and AppDynamics
     * - [appsFlyerUserId] for AppsFlyer
     */
    private fun setUserIdentifiers(analytics: AnalyticsQuery.Analytics) {
        // With no userIdentifier, Heap and AppDynamics keep the identity cleared by
        // resetUserIdentifiers.
        analytics.userIdentifier?.let(::setUsername)

        appsFlyerClient.setUserId(analytics.appsFlyerUserId)
    }

    /**
     * Sets each user property of the analytics data that has a value as a Heap user property.
     */
    private fun setUserProperties(analytics: AnalyticsQuery.Analytics) {
        // Properties with a null value are skipped instead of being sent to Heap.
        analytics.userProperties.forEach { userProperty ->
            val value = userProperty.value
            if (value != null) {
                trackUserProperty(userProperty.key, value)
            }
        }
    }

    /**
     * Sets up Heap with the hashed user name.
     *
     * Also sets up AppDynamics with the hashed user name for use with session records.
     *
     * @param hashedUserId
     */
    private fun setUsername(hashedUserId: String) {
        Heap.identify(hashedUserId)
        val log = LOG
        log.analytics.d("Set Heap user id: $hashedUserId")

        Instrumentation.setUserData(APP_DYNAMICS_HASHED_USER_ID, hashedUserId)
        log.analytics.d("Set AppDynamics user id: $hashedUserId")
    }

    fun getPushNotificationAdapter(): JsonAdapter<Map<String, String?>> {
        return pushNotificationAdapter
    }

    fun getPushNotificationListAdapter(): JsonAdapter<List<Map<String, String?>>> {
        return pushNotificationListAdapter
    }

    private fun trackPushEventInHeap(pushData: Map<String, String?>) {
        // The anomaly key is checked first, so data that carries both keys is reported as
        // CMT_ANOMALY_NOTIFICATION; data with neither falls back to MERCURY_PUSH_NOTIFICATION.
        val channelKey =
            when {
                pushData[CMT_ANOMALY_NOTIFICATION_KEY] != null -> PushNotificationEvent.CMT_ANOMALY_NOTIFICATION
                pushData[CMT_PUSH_NOTIFICATION_KEY] != null -> PushNotificationEvent.CMT_PUSH_NOTIFICATION
                else -> PushNotificationEvent.MERCURY_PUSH_NOTIFICATION
            }
        // The operator id is added as a user property before the event, so the event is recorded
        // with it.
        rtSharedPreferencesRepo.operatorId?.let { operatorId ->
            addUserProperties(mapOf("operatorID" to operatorId))
        }

        trackCustomEventAndValue(channelKey, pushNotificationAdapter.toJson(pushData))
    }

    private fun trackUserProperty(
        key: String,
        value: String,
    ) {
        Heap.addUserProperties(mapOf(key to value))
    }

    override fun addUserProperties(userProperties: Map<String, String?>) {
        Heap.addUserProperties(userProperties)
    }

    override suspend fun fetchAnalyticsData() {
        return withContext(ioDispatcher) {
            // Identities are cleared before the fetch, so a failed or null response leaves Heap
            // and AppsFlyer without a user id rather than keeping the previous one.
            resetUserIdentifiers()
            // The push permission status is sent on every fetch, whatever the fetch result.
            trackPushNotificationsStatus()
            val queryResult = graphQLClient.fetchAnalyticsData()
            when (queryResult) {
                is Success -> {
                    // Any null link in data.user.analytics is treated as missing data and only
                    // logged, leaving urlQueryParameters unchanged.
                    val analytics = queryResult.data?.user?.analytics
                    if (analytics != null) {
                        setAnalyticsData(analytics)
                    } else {
                        LOG.api.e("analytics data returned null")
                    }
                }

                is Failed -> {
                    LOG.app.e("analytics data retrieval failed")
                }
            }
        }
    }

    override fun resetUserIdentifiers() {
        Heap.resetIdentity()
        appsFlyerClient.clearUserId()
    }

    override suspend fun startServices(
        appDynamicsSetupData: AppDynamicsSetupData,
        heapSetupData: HeapSetupData,
        apptentiveSetupData: ApptentiveSetupData,
        isGalileoEnabled: Boolean,
    ) {
        // Each service starts only if its own setup data is enabled; a disabled one is skipped
        // without any log.
        if (appDynamicsSetupData.enabled) {
            val appDynamicsAppKey = appDynamicsSetupData.appId
            // Builds the configuration for AppDynamics
            val config =
                AgentConfiguration.builder()
                    .withContext(applicationContext)
                    .withAppKey(appDynamicsAppKey)
                    .withCrashCallback(CrashCallback { crashReports ->
                        LOG.analytics.e("AppDynamics reported ${crashReports.size} crash(es)")
                    })
                    .build()

            // Start the AppDynamics agent
            Instrumentation.start(config)
            LOG.analytics.i("Started AppDynamics")
        }

        if (heapSetupData.enabled) {
            // Set up Heap SDK
            Heap.init(applicationContext, heapSetupData.appId)
            LOG.analytics.i("Started Heap")
        }

        // Apptentive.register is run on mainDispatcher; the other SDKs start on the caller's
        // dispatcher.
        if (apptentiveSetupData.enabled) {
            withContext(mainDispatcher) {
                val appKey = apptentiveSetupData.appKey
                val appSignature = apptentiveSetupData.appSignature
                Apptentive.register(application, ApptentiveConfiguration(appKey, appSignature))
            }
        }

        if (isGalileoEnabled) {
            galileoRepo.start()
        }

        // This will get sent after all other startServices items setup
        val deviceId = sharedPreferencesRepo.installId
        addUserProperties(mapOf("deviceID" to deviceId))

        // Track push events cached while Heap was not yet initialized
        reportCachedPushEvents()
    }

    override fun trackAppStart() {
        // App open event tracking
        trackCustomEvent(eventName = AndroidPlatform.ANDROID, eventValue = AppOpenEvent.APP_OPEN)

        // Metric that tracks app launches in AppDynamics
        reportMetric(EventCategory.ANDROID, AppLaunch)
    }

    /**
     * See [Apptentive.engage].
     */
    override fun trackApptentiveEvent(eventName: ApptentiveEvent) {
        Apptentive.engage(applicationContext, eventName.eventName)
    }

    override fun trackClickEvent(
        elementId: String,
        pageName: ScreenName,
    ) {
        val eventProperties =
            mapOf(
                "elemId" to elementId,
                "pageName" to pageName.value,
            )

        trackHeapEvent(
            eventType = EventType.CLICK,
            eventProperties = eventProperties,
        )
    }

    /**
     * Takes in a pre-determined [eventName] and [eventValue] to send to Heap and Galileo.
     */
    override fun trackCustomEvent(
        eventName: ChannelKey,
        eventValue: ValueGroup,
    ) {
        val eventProperties =
            mapOf(
                "eventName" to eventName.value,
                "eventValue" to eventValue.value,
            )
        trackHeapEvent(
            eventType = EventType.CUSTOM,
            eventProperties = eventProperties,
        )
        // The same name and value pair is sent to both Heap and Galileo.
        galileoRepo.track(eventName.value, eventValue.value)
    }

    override fun trackCustomEventAndValue(
        eventName: ChannelKey,
        customValue: String,
    ) {
        val eventProperties =
            mapOf(
                "eventName" to eventName.value,
                "eventValue" to customValue,
            )
        trackHeapEvent(
            eventType = EventType.CUSTOM,
            eventProperties = eventProperties,
        )
        galileoRepo.track(eventName.value, customValue)
    }

    override fun trackDeepLinkEvent(
        event: AnalyticsEvent,
        pageName: ScreenName,
    ) {
        val screenNameEventProp = EventParameter.SCREEN to pageName.value

        val eventParameters =
            mapOf(
                screenNameEventProp,
            )
        appsFlyerClient.trackEvent(
            event,
            eventParameters,
        )
    }

    /**
     * Takes in a [ScreenName] from analytics that represents the important element of the screen
     * that the user has now landed on.
     * It sends this page name to Heap, AppDynamics and Apptentive.
     */
    override fun trackLoadEvent(pageName: ScreenName) {
        val eventProperties = mapOf("pageName" to pageName.value)
        trackHeapEvent(
            eventType = EventType.LOAD,
            eventProperties = eventProperties,
        )
        reportLoadMetric(screenName = pageName)
        // The page value is also sent to Apptentive as an event name, so every load event can
        // trigger Apptentive interactions.
        Apptentive.engage(applicationContext, pageName.value)
    }

    /**
     * Tracks push notification events. If the event cannot be tracked, it is cached for later. The condition by which
     * it cannot be tracked is that Heap is not yet initialized.
     */
    override fun trackPushNotification(pushNotification: PushNotification) {
        // Heap.isInitialized() is the only gate here: events arriving before startServices
        // initializes Heap are persisted and replayed by reportCachedPushEvents, so none is lost
        // when a push arrives before services start.
        if (Heap.isInitialized()) {
            trackPushEventInHeap(pushNotification.data)
        } else {
            cachePushEvent(pushNotification)
        }
    }

    /**
     * Dismissed events typically come from the user swiping off a notification drawer.
     */
    override fun trackPushNotificationDismissed(pushNotification: PushNotification) {
        trackCustomEventAndValue(PushNotificationEvent.PUSH_NOTIFICATION_DISMISSED, pushNotification.title)
    }

    /**
     * Tapping on a push notification will collapse the drawer in favor or sending the user to the app, where tapping
     * (otherwise referred to as *opening*) the notification directs the user.
     */
    override fun trackPushNotificationOpened(pushNotification: PushNotification) {
        trackCustomEventAndValue(PushNotificationEvent.PUSH_NOTIFICATION_OPENED, pushNotification.title)
    }

    override fun trackPushNotificationsStatus() {
        // Background access permission is what decides whether push notifications are reported as
        // enabled or disabled.
        val value =
            when (permissionRepo.isBackgroundAccessAllowed()) {
                true -> "enabled"
                false -> "disabled"
            }
        trackCustomEventAndValue(
            eventName = PushNotificationEvent.PUSH_NOTIFICATION_STATUS,
            customValue = value,
        )

        // The same status is also kept as a Heap user property, so it applies to the user and not
        // only to this single event.
        trackUserProperty("pushNotificationStatus", value)
    }

    /**
     * Whenever the WebViewClient for a given WebView in the app goes to load a URL, Analytics is notified.
     *
     * If the given url matches the corresponding property of the [remoteConfigTargetedAppUrls], the given URL will
     * be mapped to a [PageScreen] and tracked as a load event.
     */
    override fun trackUrlLoadEvent(
        url: String,
        remoteConfigTargetedAppUrls: TargetedAppUrls,
    ) {
        val webScreen: PageScreen? =
            when (url) {
                // The url must equal a configured pattern string exactly, since a when on a String
                // compares with equals; the first matching branch wins, so two properties holding
                // the same string resolve to the earlier entry, and null properties never match a
                // non-null url.
                remoteConfigTargetedAppUrls.billingOverviewURL?.pattern -> PageScreen.BILLING_OVERVIEW
                remoteConfigTargetedAppUrls.changeEmailURL?.pattern -> PageScreen.CHANGE_EMAIL
                remoteConfigTargetedAppUrls.changePasswordURL?.pattern -> PageScreen.CHANGE_PASSWORD
                remoteConfigTargetedAppUrls.claimsPhoneNumber?.pattern -> PageScreen.CLAIMS_PHONE_NUMBER
                remoteConfigTargetedAppUrls.contactUsURL?.pattern -> PageScreen.CONTACT_US
                remoteConfigTargetedAppUrls.customerSupportURL?.pattern -> PageScreen.CUSTOMER_SUPPORT
                remoteConfigTargetedAppUrls.createAccountURL?.pattern -> PageScreen.CREATE_ACCOUNT
                remoteConfigTargetedAppUrls.editPaymentSettingsURL?.pattern -> PageScreen.EDIT_PAYMENT_SETTINGS
                remoteConfigTargetedAppUrls.faqURL?.pattern -> PageScreen.FAQ
                remoteConfigTargetedAppUrls.faqUnauthenticatedURL?.pattern -> PageScreen.FAQ_AUTHENTICATED
                remoteConfigTargetedAppUrls.fileClaimURL?.pattern -> PageScreen.FILE_A_CLAIM
                remoteConfigTargetedAppUrls.forgotUsernameURL?.pattern -> PageScreen.FORGOT_USERNAME
                remoteConfigTargetedAppUrls.forgotPasswordURL?.pattern -> PageScreen.FORGOT_PASSWORD
                remoteConfigTargetedAppUrls.licenseAgreementURL?.pattern -> PageScreen.LICENSE_AGREEMENT
                remoteConfigTargetedAppUrls.manageMyClaimURL?.pattern -> PageScreen.MANAGE_MY_CLAIM
                remoteConfigTargetedAppUrls.paperlessOptionsURL?.pattern -> PageScreen.PAPERLESS_OPTIONS
                remoteConfigTargetedAppUrls.policyOverviewURL?.pattern -> PageScreen.POLICY_OVERVIEW
                remoteConfigTargetedAppUrls.policyTabURL?.pattern -> PageScreen.POLICY_TAB
                remoteConfigTargetedAppUrls.privacyPolicyURL?.pattern -> PageScreen.PRIVACY_POLICY
                remoteConfigTargetedAppUrls.roadsideAssistanceMoreInfoURL?.pattern -> PageScreen.ROADSIDE_ASSISTANCE_MORE_INFO
                remoteConfigTargetedAppUrls.roadsideAssistancePhoneCallURL?.pattern -> PageScreen.ROADSIDE_ASSISTANCE_PHONE_CALL
                remoteConfigTargetedAppUrls.roadsideAssistanceURL?.pattern -> PageScreen.ROADSIDE_ASSISTANCE_REQUEST_ASSISTANCE
                remoteConfigTargetedAppUrls.shouldIFileURL?.pattern -> PageScreen.SHOULD_I_FILE
                remoteConfigTargetedAppUrls.termsOfUseURL?.pattern -> PageScreen.TERMS_OF_USE
                remoteConfigTargetedAppUrls.technicalSupportPhoneNumber?.pattern -> PageScreen.TECHNICAL_SUPPORT_PHONE_NUMBER
                remoteConfigTargetedAppUrls.transactionHistoryURL?.pattern -> PageScreen.TRANSACTION_HISTORY
                remoteConfigTargetedAppUrls.viewDocumentsURL?.pattern -> PageScreen.VIEW_DOCUMENTS
                else -> null
            }

        if (webScreen != null) {
            trackLoadEvent(pageName = webScreen)
        } else {
            LOG.analytics.w("The url $url does not have an associated WebViewMetricDestination")
        }
    }

    override fun trackClickEvent(
        elementId: UiElementId,
        pageName: ScreenName,
    ) {
        val eventProperties =
            mapOf(
                "elemId" to elementId.value,
                "pageName" to pageName.value,
            )
        trackHeapEvent(
            eventType = EventType.CLICK,
            eventProperties = eventProperties,
        )
    }

    override fun reportMetric(
        action: MetricAction,
        state: EventName,
    ) {
        // Same key rule as the private reportMetric, with an EventName instead of a ScreenName;
        // each call reports a count of 1.
        val fullName = action.value + " " + state.value

        // Replaces every character other than letters, digits and spaces with a space,
        // then trims spaces from both ends
        val formattedMetricKey =
            Pattern.compile("[^A-Za-z0-9 ]")
                .matcher(fullName).replaceAll(" ").trim()

        Instrumentation.reportMetric(formattedMetricKey, 1L)
        LOG.analytics.d("Reported metric to AppDynamics with a Metric Key of $formattedMetricKey")
    }

    override fun trackClickEvent(
        elementId: UiElementId,
        pageName: ScreenName,
        eventName: ChannelKey?,
        eventValue: ValueGroup,
    ) {
        val eventProperties =
            mutableMapOf<String, String>(
                "elemId" to elementId.value,
                "pageName" to pageName.value,
                "eventValue" to eventValue.value,
            )
        // eventName is added only when both it and its value are non-null; eventValue is always
        // present.
        eventName?.value?.let {
            eventProperties["eventName"] = it
        }
        trackHeapEvent(
            eventType = EventType.CLICK,
            eventProperties = eventProperties,
        )
    }
}

private const val APP_DYNAMICS_HASHED_USER_ID = "USER_ID"
private const val CMT_ANOMALY_NOTIFICATION_KEY = "cmt-anomaly-push"
private const val CMT_PUSH_NOTIFICATION_KEY = "cmt-push"
