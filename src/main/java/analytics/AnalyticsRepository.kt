package analytics

import app.analytics.appsflyer.AnalyticsEvent
import app.tracking.EventName
import app.tracking.HasValue
import app.tracking2.ChannelKey
import app.tracking2.UiElementId
import app.tracking2.ValueGroup
import com.calnoto.consumer.data.remoteconfig.TargetedAppUrls
import pushnotifications.PushNotification

/**
 * Tracking seen by the rest of the app: Heap events, AppDynamics metrics, Apptentive events,
 * AppsFlyer deep-link events and push notification reporting. Implemented by
 * com.calnoto.consumer.data.analytics.AnalyticsRepoImpl.
 */
interface AnalyticsRepository {
    /** Query parameters from the analytics data call, appended to analytics URLs. */
    var urlQueryParameters: Map<String, String>

    fun addUserProperties(userProperties: Map<String, String?>)

    suspend fun fetchAnalyticsData()

    fun resetUserIdentifiers()

    suspend fun startServices(
        appDynamicsConfiguration: AppDynamicsSetupData,
        heapConfiguration: HeapSetupData,
        apptentiveConfiguration: ApptentiveSetupData,
        isGalileoEnabled: Boolean,
    )

    fun trackAppStart()

    fun trackApptentiveEvent(eventName: analytics2.AnalyticsEvent)

    fun trackClickEvent(element: String, screen: ScreenName)

    fun trackClickEvent(element: UiElementId, screen: ScreenName)

    fun trackClickEvent(element: UiElementId, screen: ScreenName, eventName: ChannelKey?, eventValue: ValueGroup)

    fun trackCustomEvent(eventName: ChannelKey, eventValue: ValueGroup)

    fun trackCustomEventAndValue(eventName: ChannelKey, customValue: String)

    fun trackDeepLinkEvent(event: AnalyticsEvent, pageName: ScreenName)

    fun trackLoadEvent(pageName: ScreenName)

    fun trackPushNotification(pushNotification: PushNotification)

    fun trackPushNotificationDismissed(pushNotification: PushNotification)

    fun trackPushNotificationOpened(pushNotification: PushNotification)

    fun trackPushNotificationsStatus()

    fun trackUrlLoadEvent(url: String, remoteConfigTargetedAppUrls: TargetedAppUrls)

    fun reportMetric(action: HasValue, state: EventName)
}
