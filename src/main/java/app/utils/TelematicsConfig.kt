package app.utils

import android.os.Build

/**
 * Build-time settings of the app and the device it runs on: the telematics (RT) service hosts per
 * environment, the AppsFlyer key and the platform version sent in request headers.
 */
object TelematicsConfig {
    /** The one instance, for Java callers that read it as a field. */
    @JvmField
    val instance: TelematicsConfig = this

    /** Android API level of the device (the "osVersion" header). */
    @JvmField
    val sdkVersion: Int = Build.VERSION.SDK_INT

    /** Android release name of the device, e.g. "14". */
    @JvmField
    val releaseVersion: String = Build.VERSION.RELEASE ?: ""

    @JvmField
    val devBaseUrl: String = "https://dev-api.example"

    @JvmField
    val testBaseUrl: String = "https://test-api.example"

    @JvmField
    val prodBaseUrl: String = "https://api.example"

    /** AppsFlyer developer key. */
    @JvmField
    val apiKey: String = "APPSFLYER_DEV_KEY"
}
