/*
 * Opens a web page in its own activity, with an optional header above it. start puts the URL,
 * cookie string, header flag and header text into intent extras, and keeps the analytics callback
 * in shared companion state. onCreate reads the same extra keys back, shows the header, sets the
 * cookies, configures the WebView and loads the URL.
 */
package com.solvobex.pm.internet.mobile.android.appplatform.appmanager.modal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.CookieManager
import android.webkit.WebView
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.R
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.header.HeaderView
import com.solvobex.uscm.digital.appplatform.shared.core.common.base.util.diagnostics.logging.stacktrace.StackTraceFormatter

class WebModalView : AppCompatActivity() {

    /**
     * These are null until onCreate fills them from the layout and the intent extras.
     */
    var webview: WebView? = null
    var url: String? = null
    var cookies: String? = null

    companion object {
        // Callback handed to the header; replaced by each call to start
        private var triggerAnalytics: () -> Unit = {}
    }

    /**
     * onCreate reads only the extras written here, so the keys must match on both sides. A later
     * call replaces the stored callback for any header shown after it.
     */
    fun start(context: Context, uri: Uri, cookies: String, displayHeader: Boolean, headerText: String?, analyticCallback: () -> Unit) {
        triggerAnalytics = analyticCallback
        val intent = Intent(context, WebModalView::class.java)
        intent.putExtra("urlToLaunchModal", uri.toString())
        intent.putExtra("cookies", cookies)
        intent.putExtra("displayHeader", displayHeader)
        intent.putExtra("headerText", headerText)
        // NEW_TASK lets this start the activity from a context that is not itself an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun addHeader(headerText: String) {
        HeaderView(this).show(headerText, triggerAnalytics, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_modal)

        // Display header if needed
        val displayHeader = intent.getBooleanExtra("displayHeader", false)
        val headerText = intent.getStringExtra("headerText")
        if (displayHeader) {
            addHeader(headerText)
        }

        webview = findViewById(R.id.webview)
        url = intent.getStringExtra("urlToLaunchModal")
        cookies = intent.getStringExtra("cookies")
        // The cookies are stored for the URL before loading it, so the first request already
        // carries them.
        CookieManager.getInstance().setCookie(url, cookies)
        // The viewport settings make wide pages fit the screen.
        webview?.settings?.javaScriptEnabled = true
        webview?.settings?.loadWithOverviewMode = true
        webview?.settings?.useWideViewPort = true
        webview?.settings?.domStorageEnabled = true

        // If loading fails, the URL and current stack are logged and the activity stays open.
        try {
            webview?.loadUrl(url)
        } catch (exception: Exception) {
            AppLoggerFactory.getLogger().logError("unable to downloadFile for $url. Error: $exception.localizedDescription", StackTraceFormatter.format(Thread.currentThread().stackTrace, this::class.java.name))
        }
    }
}
