package com.solvobex.pm.internet.mobile.android.libertymutual.reactnative

import android.util.DisplayMetrics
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

    // Treats the listed screen densities as tablets.
    @ReactMethod
    fun isTablet(promise: Promise) {
        val ctx = reactApplicationContext
        val metrics = ctx.resources.displayMetrics
        // The result depends only on the density bucket, not on screen size, so any density not
        // listed here (for example DENSITY_XXHIGH) resolves false.
        val isTablet = metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                metrics.densityDpi == DisplayMetrics.DENSITY_HIGH ||
                metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT ||
                metrics.densityDpi == DisplayMetrics.DENSITY_TV ||
                metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
        promise.resolve(isTablet)
    }

    @ReactMethod
    fun getAppVersion(promise: Promise) {
        // The promise is resolved only when both the app info and its version are non-null;
        // otherwise it is never settled.
        eventMan.getAppState().getAppInfo()?.getAppVersion()?.let { appVersion ->
            promise.resolve(appVersion)
        }
    }

    @ReactMethod
    fun getBuildType(promise: Promise) {
        // As with getAppVersion, a null app info or build type leaves the promise unsettled.
        eventMan.getAppState().getAppInfo()?.getBuildType()?.let { buildType ->
            promise.resolve(buildType)
        }
    }
}
