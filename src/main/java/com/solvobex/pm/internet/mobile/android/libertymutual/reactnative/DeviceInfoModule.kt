/*
 * Exposes device and app facts to React Native JavaScript under the module name returned by
 * getName. isTablet reads the screen layout from the context configuration. The app version and
 * build type come from the app state held by the CommonEventManager given at construction. Each
 * method answers through the promise it receives.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.reactnative

import android.content.res.Configuration
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.CommonEventManager

class DeviceInfoModule internal constructor(reactContext: ReactApplicationContext, eventMan: CommonEventManager) : ReactContextBaseJavaModule(reactContext) {
    internal var reactContext: ReactApplicationContext

    internal var eventMan: CommonEventManager

    init {
        this.reactContext = reactContext
        this.eventMan = eventMan
    }

    override fun getName(): String {
        return "DeviceInfoModule"
    }

    // Treats large and extra-large screen layouts as tablets.
    @ReactMethod
    fun isTablet(promise: Promise) {
        val ctx = reactApplicationContext
        // The result depends on the screen size class reported by the configuration, not on
        // the density bucket.
        val isTablet = (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
        // A large or extra-large layout resolves true; a normal, small or undefined layout
        // resolves false.
        promise.resolve(isTablet)
    }

    @ReactMethod
    fun getAppVersion(promise: Promise) {
        // Resolves only when both the app info and its version are non-null.
        eventMan.getAppState().getAppInfo()?.getAppVersion()?.let { appVersion ->
            promise.resolve(appVersion)
        }
    }

    @ReactMethod
    fun getBuildType(promise: Promise) {
        // This uses the same lookup as getAppVersion but resolves with the build type.
        eventMan.getAppState().getAppInfo()?.getBuildType()?.let { buildType ->
            promise.resolve(buildType)
        }
    }
}
