/*
 * Application class that prepares tracking IDs, settings, analytics, React Native packages, push
 * notifications and customer feedback once per process in onCreate, in a fixed order.
 * analyticsModule is created before loadRemoteConfig and setInitialAnalytics, because both read
 * it. A registered activity lifecycle listener reads notification extras from each new activity's
 * intent, tints its status bar, and forwards pause and resume to pushNotificationUtil. The remote
 * config callback, set during construction, saves whatever config and log endpoint arrive into
 * AppSettings and switches analytics from the config.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import com.BV.LinearGradient.LinearGradientPackage
import com.apptentive.android.sdk.reactlibrary.RNApptentivePackage
import com.google.android.gms.iid.InstanceID
import com.google.gson.JsonObject
import com.heapanalytics.reactnative.RNHeapLibraryPackage
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.AppPlatformApplication
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.CommonEventManager
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.pushNotification.PushNotificationUtil
import com.solvobex.pm.internet.mobile.android.appplatform.reactnativeview.ReactNativeView
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.AnalyticsModule
import com.solvobex.pm.internet.mobile.android.libertymutual.CustomerFeedback.CustomerFeedback
import com.solvobex.pm.internet.mobile.android.libertymutual.PushNotification.AppPushNotificationHandler
import com.solvobex.pm.internet.mobile.android.libertymutual.theme.AppColors
import com.solvobex.pm.internet.mobile.android.libertymutual.settings.AppSettings
import com.solvobex.pm.internet.mobile.android.libertymutual.tracking.AnalyticsInitializer
import com.solvobex.pm.internet.mobile.android.libertymutual.modules.primary.FirstAnalyticsPackage
import com.solvobex.pm.internet.mobile.android.libertymutual.modules.secondary.SecondAnalyticsPackage
import com.solvobex.pm.internet.mobile.android.libertymutual.reactnative.ReactNativeAppPackage
import com.solvobex.uscm.digital.appplatform.base.android.core.common.platform.services.logging.util.StackTraceFormatter
import com.reactlibrary.mailcompose.RNMailComposePackage

open class MainApplication : AppPlatformApplication() {

    override val appConfigFilename: String = "app.json"

    override val defaultFeature = "Default"
    override val eventManager : CommonEventManager = AppEventManager(this)

    /**
     * Stays null until setupPushNotifications runs; the lifecycle listener uses safe calls, so
     * pause and resume do nothing while it is null.
     */
    var pushNotificationUtil: PushNotificationUtil? = null
    val appNotificationHandler = AppPushNotificationHandler()

    var analyticsModule: AnalyticsModule? = null

    var customerFeedback: CustomerFeedback? = null

    /**
     * Assigned in the init block during construction, so it already has a value when onCreate
     * passes it to loadRemoteConfig.
     */
    open var remoteConfigCallback: (remoteConfig: JsonObject?, logServiceEndpoint: String?) -> Unit


    private val lifecycleCallbackListener =
            object : Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
                    val extras = activity?.intent?.extras
                    // extras is null when the activity or its intent is null, and it is passed on
                    // unchanged.
                    PushNotificationUtil.handleNotificationExtras(extras, appNotificationHandler, applicationContext)
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence the M check; assigning
                    // systemUiVisibility replaces any flags already set on the decor view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity?.window?.statusBarColor = AppColors.getStatusBarColor()
                        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }

                override fun onActivityPaused(activity: Activity?) {
                    pushNotificationUtil?.onPause()
                }

                override fun onActivityResumed(activity: Activity?) {
                    pushNotificationUtil?.onResume()
                }

                // The remaining callbacks are required by the interface and do nothing here.
                override fun onActivityStopped(activity: Activity?) {
                }

                override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity?) {
                }

                override fun onActivityDestroyed(activity: Activity?) {
                }
            }

    override fun onCreate() {
        super.onCreate()
        setTrackingIDs()
        AppSettings.instance.initialize()
        // Must come before loadRemoteConfig and setInitialAnalytics, which both use this field.
        analyticsModule = AnalyticsModule(this)
        registerActivityLifecycleCallbacks(lifecycleCallbackListener)
        ReactNativeView.addPackage(LinearGradientPackage())
        ReactNativeView.addPackage(RNMailComposePackage())
        ReactNativeView.addPackage(RNApptentivePackage())
        ReactNativeView.addPackage(RNHeapLibraryPackage())
        ReactNativeView.addPackage(ReactNativeAppPackage(eventManager, this))
        // Each analytics package gets the callback of a new AnalyticsModule instance, not the one
        // stored in analyticsModule.
        reactPackages.add(FirstAnalyticsPackage(null, this, AnalyticsModule(this).analyticsCallback))
        reactPackages.add(SecondAnalyticsPackage(null, this, AnalyticsModule(this).analyticsCallback))
        AnalyticsInitializer.initialize(this)
        loadRemoteConfig(remoteConfigCallback)
        setInitialAnalytics()
        setupPushNotifications()
        setupApptentive()
    }

    fun setupPushNotifications() {
        pushNotificationUtil = PushNotificationUtil(this)
        pushNotificationUtil?.setNotificationHandler(appNotificationHandler)
    }

    /**
     * Registers two analytics providers, sets the AppDynamics user ID and sends a "load" event to
     * Meldelio; if analyticsModule is null it only logs a warning.
     */
    fun setInitialAnalytics() {
        val analyticsModule = analyticsModule
        if (analyticsModule != null) {
            analyticsModule.initializeAnalytics("Meldelio")
            analyticsModule.initializeAnalytics("AppDynamics")
            // This is the same InstanceID value that setTrackingIDs saves as the UUID.
            val analyticsId = InstanceID.getInstance(applicationContext).id
            analyticsModule.setUserId(analyticsId, "AppDynamics")


            val data = JsonObject()
            data.addProperty("version", "5.0.20")
            data.addProperty("device", Build.DEVICE)
            data.addProperty("osversion", Build.VERSION.RELEASE)
            data.addProperty("platform", "Android")
            // Any build type other than "release", such as "debug", reports "ETE".
            data.addProperty("environment", if (BuildConfig.BUILD_TYPE == "release") "PROD" else "ETE")



            val obj = JsonObject()
            obj.addProperty("event", "load")
            // The payload is nested as a string, e.g.
            // {"event":"load","data":"{\"version\":\"5.0.20\",...}"}, not as a JSON object.
            obj.addProperty("data", data.toString())

            analyticsModule.setCustomEvent(obj, "Meldelio")
        } else {
            AppLoggerFactory.getLogger().logWarning("AnalyticsModule is null. Analytics not initialized",
                    StackTraceFormatter.format(Thread.currentThread().stackTrace, javaClass.name))
        }

    }

    /**
     * Each call replaces customerFeedback with a new started instance.
     */
    fun setupApptentive(){
        customerFeedback = CustomerFeedback(eventManager,this)
        customerFeedback?.start()



    }

    fun setTrackingIDs() {
        val instanceIDClient = InstanceID.getInstance(applicationContext)
        //set UUID
        val UUID = instanceIDClient.id
        //set session id
        val utcMilliSeconds = System.currentTimeMillis()
        // String concatenation, not arithmetic: an ID "abc" and a time of 1234 ms give "abc1234".
        val sessionId = UUID + utcMilliSeconds
        var appSettings = AppSettings.instance
        appSettings.saveUuid(UUID)
        appSettings.saveSessionId(sessionId)
    }

    /**
     * Runs during construction, after the property initializers declared above it.
     */
    init {
         remoteConfigCallback = { remoteConfig, logServiceEndpoint ->
            if (remoteConfig != null) {
                AppSettings.instance.saveRemoteConfig(remoteConfig)
                // Skipped while analyticsModule is still null.
                analyticsModule?.setAnalyticsToggle(remoteConfig)
            }

            if (logServiceEndpoint != null) {
                AppSettings.instance.saveLogServiceEndpoint(logServiceEndpoint)
            }
        }
    }

}
