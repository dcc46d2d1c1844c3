/*
 * Bridges React Native calls into native navigation and modal viewers. navigateFromReactNative
 * copies the options into a HashMap and hands them, with the feature name, to the
 * CommonEventManager. loadModalWebview shows PDF or image URLs in a file viewer and any other URL
 * in a web viewer, passing along the cookies stored for that URL. The chosen type is stored in
 * modalViewType. The analytics callback given to each viewer reads that field when it runs, so it
 * tracks the most recently loaded modal.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.reactnative

import android.net.Uri
import android.webkit.CookieManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeMap
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.CommonEventManager
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.util.FileTypes
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.modal.FileModalView
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.modal.WebModalView
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.AnalyticsEvents
import com.solvobex.pm.internet.mobile.android.libertymutual.MainApplication

class EventManager internal constructor(reactContext: ReactApplicationContext, eventMan: CommonEventManager) : ReactContextBaseJavaModule(reactContext) {

        private var modalViewType: String? = null

        val eventMan: CommonEventManager

        init {
        this.eventMan = eventMan
    }

    override fun getName(): String {
        return "EventManager"
    }

    @ReactMethod
    fun navigateFromReactNative(featureName: String, options: ReadableMap) {
        val typeMap: HashMap<String, Any?>
        // Only a ReadableNativeMap is converted with toHashMap. Any other ReadableMap is forwarded
        // as an empty map, so its options are dropped.
        if (options is ReadableNativeMap) {
            typeMap = options.toHashMap()
        } else {
            typeMap = HashMap()
        }

        eventMan.navigateToFeature(featureName, typeMap)
    }

    // Sends click tracking for the current modal view type to Meldelio and Heap.
    private val triggerAnalytics: () -> Unit = {
        modalViewType?.let {
            val tracking = AnalyticsEvents.getEventForAnalytics(it)
            // The application object is cast to MainApplication, and tracking is skipped when it
            // has no analytics module.
            val analyticsModule = (reactContext.applicationContext as MainApplication).analyticsModule
            analyticsModule?.setClickTracking(tracking, "Meldelio")
            analyticsModule?.setClickTracking(tracking, "Heap")
        }
    }

    @ReactMethod
    fun loadModalWebview(options: ReadableMap) {
        val url: Uri = Uri.parse(options.getString("url"))
        val title = options.getString("headerTitle")

        val cookieString = CookieManager.getInstance().getCookie(url.toString())
        // The cookie value is always passed on as a string, empty when no cookie is stored for the
        // URL.
        val goodString = if (cookieString.isNullOrEmpty()) "" else cookieString

        // PDF is checked before image, so a URL matching both checks opens in PDF mode.
        if (FileTypes.isPdf(url)) {
            modalViewType = "pdf"
            val modalView = FileModalView()
            modalView.start(reactApplicationContext, url, goodString, modalViewType!!, true, "My Account", triggerAnalytics)
        } else if (FileTypes.isImage(url)) {
            modalViewType = "image"
            val modalView = FileModalView()
            modalView.start(reactApplicationContext, url, goodString, modalViewType!!, true, "My Account", triggerAnalytics)
        } else {
            modalViewType = "web"
            val modalView = WebModalView()
            // The web viewer gets the header title from the options, while both file viewers get a
            // fixed title.
            modalView.start(reactApplicationContext, url, goodString,true, title, triggerAnalytics)
        }
    }
}
