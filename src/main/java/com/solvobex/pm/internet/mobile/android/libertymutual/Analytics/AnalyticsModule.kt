/*
 * Dispatches analytics calls to one of three tracking modules, chosen by a string label passed
 * with each call: "AppDynamics", "Heap" or "Meldelio". Any other label is silently ignored. The
 * AppDynamics and Heap branches check each module's enabled flags before sending. The Meldelio
 * branches send without any check, and their payloads travel as JSON strings. Those flags, and the
 * AppDynamics app id read later by initializeAnalytics, are set by setAnalyticsToggle. The
 * analyticsCallback field feeds click data back through the application's own AnalyticsModule
 * instance.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.Analytics

import android.content.Context
import com.google.gson.JsonObject
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.Meldelio.MeldelioEvent
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.Meldelio.MeldelioModule
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.appdynamics.AppDynamicsModule
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.heap.HeapEvent
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.heap.HeapModule
import com.solvobex.pm.internet.mobile.android.libertymutual.BuildConfig
import com.solvobex.pm.internet.mobile.android.libertymutual.MainApplication
import com.solvobex.uscm.digital.appplatform.core.shared.common.android.logging.internal.util.stacktrace.StackTraceFormatter

//AnalyticsModule routes analytics data only to the analytics source that was asked for (AppDynamics, Heap or Meldelio).
//Non-release builds use a separate AppDynamics token.

class AnalyticsModule(val context: Context) {

    /**
     * Each module is built eagerly with the constructor's context, so all three exist even if only
     * one label is ever used.
     */
    var meldelioModule = MeldelioModule(context)

    var appDynamicsModule = AppDynamicsModule(context)

    var heapModule = HeapModule(context)

    /**
     * Starts one module per call. The AppDynamics branch reads its key through
     * getAppDynamicsToken, so an app id set by setAnalyticsToggle only takes effect if that call
     * comes before this one.
     */
    fun initializeAnalytics(analyticsType: String) {
        when(analyticsType) {
            "AppDynamics" -> appDynamicsModule.initialize(getAppDynamicsToken())
            "Heap" -> heapModule.initializeHeap()
            "Meldelio" -> meldelioModule.bootstrap()
        }
    }

    /**
     * Only the AppDynamics label has an effect. For any other label the user id is dropped.
     */
    fun setUserId(userId: String, analyticsType: String) {
        when (analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isEnabled()) {
                    appDynamicsModule.setUserId(userId)
                }
            }
        }
    }

    /**
     * For Meldelio the id is sent as a "load" event tagged with a fixed page name. For example,
     * mdmId "A1" gives {"mdmId":"A1","pageName":"post_log_in_DashboardScreen"}.
     */
    fun setMdmId(mdmId: String, analyticsType: String) {
        when (analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isEnabled()) {
                    appDynamicsModule.setMdmId(mdmId)
                }
            }
            "Meldelio" -> {
                val payload = JsonObject()
                payload.addProperty("mdmId", mdmId)
                payload.addProperty("pageName", "post_log_in_DashboardScreen")
                meldelioModule.trackEvent("load", payload.toString())
            }
        }
        // This check runs after the switch, so an empty id is still forwarded to the chosen
        // source. It is also logged as an error for every label, including unmatched ones.
        if(mdmId.isEmpty()) {
            AppLoggerFactory.getLogger().error("No MDM Id returned", StackTraceFormatter.format(
                    Thread.currentThread().stackTrace, this::class.java.name
            ))

        }
    }

    /**
     * Only Meldelio receives the version, as a "load" event whose payload is a JSON string such as
     * {"version":"1.2"}.
     */
    fun setAppVersion(appVersion: String, analyticsType: String) {
        if(analyticsType == "Meldelio") {
            val payload = JsonObject()
            payload.addProperty("version", appVersion)
            meldelioModule.trackEvent("load", payload.toString())
        }
    }

    /**
     * AppDynamics and Heap need a non-null "eventType" member, whose string value becomes the
     * event name; without it nothing is sent. Meldelio takes both name and data from MeldelioEvent
     * instead.
     */
    fun setCustomEvent(data: JsonObject, analyticsType: String)  {
        when (analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isEnabled() && data.get("eventType") != null) {
                    appDynamicsModule.trackEvent(data.get("eventType").asString, data)
                }
            }
            "Heap" -> {
                if(heapModule.getHeapEnabled()) {
                    // The HeapEvent is built before the eventType check, so its constructor runs
                    // even when the event is then skipped.
                    val heapEvent = HeapEvent(data)
                    if(data.get("eventType") != null) {
                        heapModule.track(data.get("eventType").asString, heapEvent.getProperties())
                    }
                }
            }
            "Meldelio" -> {
                val meldelioEvent = MeldelioEvent(data)
                meldelioModule.trackEvent(meldelioEvent.getName(), meldelioEvent.getData())
            }
        }
    }

    /**
     * AppDynamics and Heap get the whole object under fixed names ("load" and "MOBILE_APP_LOAD"),
     * while Meldelio gets only the "data" string.
     */
    fun setPageNavigation(data: JsonObject, analyticsType: String) {
        when(analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isEnabled()) {
                    appDynamicsModule.trackEvent("load", data)
                }
            }
            "Heap" -> {
                if(heapModule.getHeapEnabled()) {
                    heapModule.track("MOBILE_APP_LOAD", data)

                }
            }
            "Meldelio" -> {
                // The payload must carry a string "data" field, or the read throws. A page event
                // sent to all sources therefore needs this field even when only Meldelio uses it.
                meldelioModule.trackEvent("load", data.get("data").asString)
            }
        }
    }

    /**
     * There is no AppDynamics branch, so clicks labelled "AppDynamics" are dropped.
     */
    fun setClickTracking(data: JsonObject, analyticsType: String) {
        when(analyticsType) {
            "Heap" -> {
                if(heapModule.getHeapEnabled()) {
                    heapModule.track("MOBILE_APP_CLICK", data)
                }
            }
            "Meldelio" -> {
                // Unlike the Heap branch, this runs without an enabled check and throws if "data"
                // is missing or not a string.
                meldelioModule.trackEvent("click", data.get("data").asString)
            }
        }
    }

    /**
     * Only the AppDynamics branch sends errors, and it is gated by the error flag rather than the
     * general enabled flag.
     */
    fun setError(errorData: JsonObject, analyticsType: String) {
        when(analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isErrorEnabled()) {
                    appDynamicsModule.trackError(errorData)
                }
            }
            "Meldelio" -> {
                // Meldelio has no error channel, so errors are only written to the app log.
                AppLoggerFactory.getLogger().error("Error tracking in Meldelio is not implemented: " + errorData +" ", StackTraceFormatter.format(
                        Thread.currentThread().stackTrace, this::class.java.name
                    )
                )
            }
        }
    }

    /**
     * Exceptions go through the same trackError call as errors but are gated by the exception
     * flag, so the two can be switched on and off separately.
     */
    fun setException(exceptionData: JsonObject, analyticsType: String) {
        when(analyticsType) {
            "AppDynamics" -> {
                if(appDynamicsModule.isExceptionEnabled()) {
                    appDynamicsModule.trackError(exceptionData)
                }
            }
            "Meldelio" -> {
                // Meldelio exceptions are only logged and never sent.
                AppLoggerFactory.getLogger().error("set Meldelio handled exception event: " + exceptionData, StackTraceFormatter.format(
                    Thread.currentThread().stackTrace, this::class.java.name
                ))
            }
        }
    }

    /**
     * Expects an "appToggles" object holding the three AppDynamics booleans and "heapEnabled". A
     * missing boolean member makes its read throw, while "appDynamicsAppId" and "heapAppId" may be
     * absent.
     */
    fun setAnalyticsToggle(config: JsonObject) {
        var toggle = config.get("appToggles").asJsonObject
        appDynamicsModule.setEnabled(toggle.get("appDynamicsEnabled").asBoolean)
        appDynamicsModule.setErrorEnabled(toggle.get("appDynamicsErrorEnabled").asBoolean)
        appDynamicsModule.setExceptionEnabled(toggle.get("appDynamicsExceptionEnabled").asBoolean)

        // The safe call leaves the stored app id unchanged when the member is absent.
        val appId = toggle.get("appDynamicsAppId")?.asString
        if(appId != null) {
            AppDynamicsConfig.instance.setAppId(appId)
        }

        heapModule.setHeapEnabled(toggle.get("heapEnabled").asBoolean)

        // Heap is started here only when it is enabled and has an app id, and the app-open event
        // follows right after. So a config with heapEnabled true but no heapAppId sends no
        // app-open event.
        if(heapModule.getHeapEnabled()) {
            var heapAppId = toggle.get("heapAppId")
            if(heapAppId != null) {
                heapModule.setHeapAppId(heapAppId.asString)
                heapModule.initializeHeap()
                sendAndroidAppOpenAnalytics()
            }
        }
    }

    /**
     * Calls both modules directly, without the enabled checks that the label-based methods make.
     */
    fun sendAndroidAppOpenAnalytics() {
        val auth: MutableMap<String, String> = mutableMapOf()
        val data = JsonObject()
        data.addProperty("eventName", "ANDROID")
        data.addProperty("eventValue", "APP OPEN")
        data.addProperty("userAgent", "LMApp")
        data.addProperty("srcCode", " ")

        appDynamicsModule.trackEvent("AUTH", data)
        heapModule.track("custom", data)
        AppLoggerFactory.getLogger().info("Android App Open", StackTraceFormatter.format(
            Thread.currentThread().stackTrace, this::class.java.name
        ))
    }

    /**
     * Same shape as the app-open payload, but Heap receives it under the "AUTH" name instead of
     * "custom".
     */
    fun sendAndroidLoginSuccessAnalytics() {
        val data = JsonObject()
        data.addProperty("eventName", "LOGIN")
        data.addProperty("eventValue", "SUCCESSFUL_LOGIN")
        data.addProperty("userAgent", "LMApp")
        data.addProperty("srcCode", " ")

        appDynamicsModule.trackEvent("AUTH", data)
        heapModule.track("AUTH", data)
        AppLoggerFactory.getLogger().info("LOGIN SUCCESSFUL_LOGIN", StackTraceFormatter.format(
                Thread.currentThread().stackTrace, this::class.java.name
        ))
    }

    /**
     * The payload is built from getVisitorId after the set, so it reports whatever the module then
     * holds rather than the argument itself.
     */
    fun setVisitorId(visitorId: String) {
        meldelioModule.setVisitorId(visitorId)
        val payload = JsonObject()
        payload.addProperty("visitorId", meldelioModule.getVisitorId())
        meldelioModule.trackEvent("load", payload.toString())
    }

    /**
     * Release builds use the app id held in AppDynamicsConfig. Every other build type, such as
     * "debug", returns a fixed literal key regardless of config.
     */
    private fun getAppDynamicsToken(): String {
        val appId = AppDynamicsConfig.instance.getAppId()
        return if(BuildConfig.BUILD_TYPE != "release") "YOUR_APPDYNAMICS_APP_KEY" else appId
    }

    /**
     * Expects "elemId" and "pageName" string members. The event that AnalyticsEvents builds from
     * them becomes the click payload, and the Meldelio branch of setClickTracking throws unless
     * that event carries a string "data" member.
     */
    val analyticsCallback: (JsonObject) -> Unit = { analyticsData: JsonObject ->
        AnalyticsEvents.createEvent(
            analyticsData.get("elemId").asString,
            analyticsData.get("pageName").asString
        ).apply {
            // The context must be MainApplication, or the cast throws. If analyticsModule is null,
            // nothing is sent. Clicks go to Meldelio and Heap only, since setClickTracking has no
            // AppDynamics branch.
            val module = (context as MainApplication).analyticsModule
            module?.setClickTracking(this, "Meldelio")
            module?.setClickTracking(this, "Heap")
        }
    }
}
