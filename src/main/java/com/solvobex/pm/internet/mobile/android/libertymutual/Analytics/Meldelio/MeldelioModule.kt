/*
 * Wraps the Meldelio SDK so analytics failures are logged instead of thrown. bootstrap picks the
 * client's app id from the build type and must run before events are sent. trackEvent forwards an
 * event name and a JSON string. Pre-login dashboard payloads are first parsed, given the visitor
 * id held by the application's module and the app version, then re-serialized.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.Meldelio

import android.content.Context
import com.meldelio.Meldelio
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.AnalyticsEvents
import com.solvobex.pm.internet.mobile.android.libertymutual.BuildConfig
import com.solvobex.pm.internet.mobile.android.libertymutual.MainApplication
import com.solvobex.uscm.digital.appplatform.core.common.shared.support.util.diagnostics.logging.trace.StackTraceFormatter

open class MeldelioModule(private val context: Context) {
    private val clientId = "YOUR_MELDELIO_CLIENT_ID"
    private val appIdProd = "YOUR_MELDELIO_APP_ID"
    private val appIdNonProd = "YOUR_MELDELIO_APP_ID_DEV"

    open fun bootstrap(){
        try {
            // Only the "release" build type gets the prod id; every other type, such as "debug",
            // uses the non-prod id.
            val appId = if (BuildConfig.BUILD_TYPE == "release") {
                appIdProd
            } else {
                appIdNonProd
            }
            Meldelio.bootstrap(context, clientId, appId)
        }catch (e : Exception){
            // The exception is swallowed, so a failed bootstrap leaves Meldelio uninitialized and
            // later trackEvent calls still go ahead.
            AppLoggerFactory.getLogger().error("Meldelio bootstrap Error: ${e.localizedMessage}", StackTraceFormatter.format(Thread.currentThread().stackTrace, this::class.java.name))
        }
    }


    var visitorId : String? = null

    open fun trackEvent(event: String? = null, data: String? = null) {
        try {
            // A call with a null event or null data sends nothing.
            if (event != null && data != null) {
                var jsonData = data
                // Pre-login dashboard events also carry the visitor id and the app version
                if (data.contains("pre_log_in_DashboardScreen")) {
                    val jsonObject = AnalyticsEvents.toJsonObject(data)
                    // This assumes the context is the MainApplication; any other context throws a
                    // ClassCastException that the catch below logs, and the event is not sent.
                    val application = context as MainApplication
                    // Reads visitorId through the application's analytics module rather than this
                    // instance, so it may be null if that module or its Meldelio module is unset.
                    jsonObject.addProperty("visitorId", application.analyticsModule?.meldelioModule?.visitorId)
                    jsonObject.addProperty("appVersion", BuildConfig.VERSION_NAME)
                    jsonData = jsonObject.toString()
                }
                Meldelio.trackEvent(event, jsonData)
            }
        }catch (e:Exception){
            AppLoggerFactory.getLogger().error("trackEvent Error: ${e.localizedMessage}", StackTraceFormatter.format(Thread.currentThread().stackTrace, this::class.java.name))
        }
    }
}
