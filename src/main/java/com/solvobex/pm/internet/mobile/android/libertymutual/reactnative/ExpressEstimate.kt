/*
 * Registers a React Native module named ExpressEstimate whose three methods each resolve their
 * promise with an empty string. The two methods that take a last name and a claim first log both
 * values as one space-joined message. The log call also passes the current thread's stack trace
 * and this class's name to the caller formatter.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.reactnative

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.uscm.digital.appplatform.core.common.shared.support.util.logging.diagnostics.trace.StackTraceFormatter

class ExpressEstimate internal constructor(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "ExpressEstimate"
    }

    @ReactMethod
    fun authenticate(lastName: String, claim: String, promise: Promise){
        AppLoggerFactory.getLogger().logMessage("$lastName $claim", StackTraceFormatter.formatCaller(Thread.currentThread().stackTrace, javaClass.name));
        promise.resolve("")
    }

    @ReactMethod
    fun fetchStatus(promise: Promise){
        // Resolves at once with no lookup and no logging.
        promise.resolve("")
    }

    @ReactMethod
    fun authAndFetchStatus(lastName: String, claim: String, promise: Promise){
        // Logs the same message as authenticate before resolving.
        AppLoggerFactory.getLogger().logMessage("$lastName $claim", StackTraceFormatter.formatCaller(Thread.currentThread().stackTrace, javaClass.name));
        promise.resolve("")
    }
}
