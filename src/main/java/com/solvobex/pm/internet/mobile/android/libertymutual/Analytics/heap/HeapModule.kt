/*
 * Wraps the Heap SDK. initializeHeap starts Heap with heapAppId, so any override of that field
 * must come before the call. The JSON overload of track flattens the payload to a string map
 * through AnalyticsEvents.toMap and passes it to the map overload, which calls Heap.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.heap

import android.content.Context
import com.google.gson.JsonObject
import com.heapanalytics.android.Heap
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.libertymutual.Analytics.AnalyticsEvents
import com.solvobex.uscm.digital.appplatform.core.common.shared.support.util.diagnostics.logging.trace.StackTraceFormatter

open class HeapModule(private val context: Context) {
    private val PROD_KEY = "YOUR_HEAP_APP_ID"

    var heapAppId: String = PROD_KEY
    var heapEnabled: Boolean = false

    open fun initializeHeap() {
        Heap.init(context, heapAppId)
        // Prod and non-prod are told apart only by comparing heapAppId with the built-in key.
        if (PROD_KEY == heapAppId) {
            AppLoggerFactory.getLogger().info("Prod Heap initalized", StackTraceFormatter.format(Thread.currentThread().stackTrace, this::class.java.name))
        } else {
            AppLoggerFactory.getLogger().info("Non-Prod Heap initalized", StackTraceFormatter.format(Thread.currentThread().stackTrace, this::class.java.name))
        }
    }

    open fun track(event: String, data: JsonObject) {
        var dataMap: Map<String, String> = mutableMapOf()
        // A nested "data" element takes precedence over the whole object
        val element = data.get("data")
        // Given {"data":{"a":"1"},"b":"2"}, only a=1 is tracked and the top-level b is dropped.
        if(element != null) {
            dataMap = AnalyticsEvents.toMap(element)
        }else{
            dataMap = AnalyticsEvents.toMap(data)
        }
        track(event, dataMap)
    }

    open fun track(event: String, map: Map<String, String>) {
        Heap.track(event, map)
    }

    open fun addUserProperties(userData: Map<String, String>) {
        Heap.addUserProperties(userData)
    }
}
