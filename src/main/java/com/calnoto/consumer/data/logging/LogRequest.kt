/*
 * Models the JSON body of a log upload: one Application block for the app and device, plus a list
 * of Message entries, with Moshi generating an adapter for each nested class.
 */
package com.calnoto.consumer.data.logging

import android.os.Build
import com.squareup.moshi.JsonClass
import com.calnoto.consumer.data.remoteconfig.LogLevel

@JsonClass(generateAdapter = true)
data class LogRequest(val application: Application, val messages: List<Message>) {

    @JsonClass(generateAdapter = true)
    data class Application(
        val name: String = "android:com.example.insurance.mobile.android.app",
        val version: String = "v7.11.0",
        val trouxId: String = "TROUX_ID_PLACEHOLDER",
        val appMetadata: Map<String, Any>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Message(
        val level: LogLevel,
        val source: String,
        val description: String,
        val clientTimeStamp: String,
        val error: Error? = null,
        val metadata: Map<String, Any>? = null
    ) {

        /**
         * Error carries a name and stack text; messages without one leave error null.
         */
        @JsonClass(generateAdapter = true)
        data class Error(val name: String, val stack: String)
    }

    /**
     * Fills appMetadata from the device model, OS release and the given installId, leaving the
     * other Application fields at their defaults.
     */
    constructor(messages: List<Message>, installId: String) : this(
        Application(
            appMetadata = mapOf(
                "device" to Build.MODEL,
                "os" to Build.VERSION.RELEASE,
                "idfv" to installId
            )
        ), messages
    )
}
