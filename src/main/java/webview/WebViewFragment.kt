/*
 * Uses a bare WebView as the fragment's root, loads the "url" argument into it and turns
 * view-model commands into downloads, error dialogs, reloads, PDF saves and external intents. Page
 * script reaches the app through postMessage, which hands its JSON to the view model's
 * reloadServices. FileChooserClient keeps a pending camera permission request and a file-path
 * callback, and onRequestPermissionsResult and onActivityResult settle each one and then clear it.
 * Because webView casts the current view, it only works between onCreateView and onDestroyView.
 */
package webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.command.Command
import app.command.ViewCommand
import extensions.createAlertDialog
import app.daltavia.FragmentBoundHandler
import app.tracking.CloseEvent
import app.tracking.EventCategory
import app.ui.AlertDialogAction
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import fragments.PdfViewerFragment
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WebViewFragment : fragments.PdfViewerFragment() {
    private val viewCache = mutableMapOf<Int, View>()
    val viewModel: WebViewViewModel by sharedViewModel()
    /**
     * requireArguments throws when the fragment has no arguments bundle, and a bundle without
     * "url" yields an empty string.
     */
    private val url by lazy { requireArguments().getString("url", "") }
    /**
     * Stays null until onViewCreated, so permission and activity results that arrive earlier are
     * ignored through the safe calls below.
     */
    private var chromeHandler: FileChooserClient? = null

    /**
     * Throws IllegalStateException if the view is null or not a WebView.
     */
    val webView: WebView
        get() = checkNotNull(view as? WebView) { "view should be a WebView!" }

    @SuppressLint("JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view-model work is launched asynchronously, so the loadUrl call at the end of this
        // method is not held back by it.
        viewModel.onViewCreated(url)
        chromeHandler = FileChooserClient(this, viewModel)

        webView.settings.apply {
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            domStorageEnabled = true
            allowFileAccess = true
        }
        webView.webViewClient = WebViewErrorClient(viewModel)
        webView.webChromeClient = chromeHandler

        val defaultUserAgentString = WebSettings.getDefaultUserAgent(requireContext())
        webView.settings.userAgentString = defaultUserAgentString + " ExampleApp/7.11.0"

        // Tied to viewLifecycleOwner, so the back callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            WebViewBackCallback(this)
        )

        viewModel.commands.observe(viewLifecycleOwner, object : FragmentBoundHandler<Command>(this) {
            override fun deliverCommand(command: Command) {
                // Commands that are neither ViewCommand nor BaseWebViewModel are logged as a
                // warning and otherwise dropped.
                when (command) {
                    is ViewCommand -> handleCommand(command)
                    is BaseWebViewModel -> handleWebViewCommand(command)
                    else -> LOG.app.w("Command $command is not handled")
                }
            }
        })
        // The interface is registered before loadUrl because WebView exposes injected objects only
        // to pages loaded after the call, and postMessage is the only method marked
        // @JavascriptInterface.
        webView.addJavascriptInterface(this, "NativeJSPaymentConfirmationInterface")
        webView.loadUrl(url)
    }

    private fun handleWebViewCommand(command: BaseWebViewModel) = when (command) {

        is HandleFileEvent -> {
            val urlString = command.url
            // For example, ".../view?docID=7" takes the PDF branch and ".../photo.png" takes the
            // image branch. Neither branch resets pdfFile or mimeType, so an unmatched URL keeps
            // whatever an earlier event left, and the download only happens when pdfFile is
            // non-null.
            if (urlString.contains(".pdf") || urlString.contains("docID=")) {
                pdfFile = File(pdfFileName)
                mimeType = "application/pdf"
            } else if (urlString.contains("document/download/claim") || urlString.contains(".jpg") || urlString.contains(
                    ".png"
                ) || urlString.contains(".jpeg") || urlString.contains(".gif") || urlString.contains(".bmp")
            ) {
                pdfFile = File(jpgFileName)
                mimeType = "image/*"
            }
            pdfFile?.let {
                // Removes any earlier copy at the same path before the new download targets it.
                if (it.exists()) {
                    it.delete()
                }
                val cookieManager = CookieManager.getInstance()
                // The page's cookies are copied onto the request so the download carries the same
                // session as the WebView.
                val cookies = cookieManager.getCookie(urlString)

                val request = DownloadManager.Request(urlString.toUri())
                request.apply {
                    setDestinationUri(Uri.fromFile(it))
                    addRequestHeader("cookie", cookies)
                    setMimeType(mimeType)
                }

                try {
                    val dm =
                        ContextCompat.getSystemService(requireContext(), DownloadManager::class.java)
                    // If the service lookup returns null, downloadId becomes null and the progress
                    // indicator is still shown.
                    downloadId = dm?.enqueue(request)
                    setProgressVisible(true)

                } catch (e: Exception) {
                    // An exception from enqueue skips setProgressVisible, so no progress is shown
                    // for a failed request.
                    LOG.app.e(e, "Unable to downloadFile for $request. Error: ${e.localizedMessage}")
                }
            }
        }

        is WebViewError -> {
            val title = getString(command.titleResId)
            val message = getString(command.messageResId)
            val okayText = getString(R.string.webview_error_retry)
            // Retry runs DismissErrorAction and cancel runs CloseWebViewAction.
            val okayAction = AlertDialogAction(okayText, DismissErrorAction(this))
            val cancelText = getString(R.string.webview_error_cancel)
            val cancelAction = AlertDialogAction(cancelText, CloseWebViewAction(this))
            this.createAlertDialog(
                title,
                message,
                okayAction,
                cancelAction,
            ).show()
        }

        is DismissErrorEvent -> {
            // Reloads whatever page the WebView currently holds.
            webView.reload()
        }

        is SavePdfEvent -> {
            savePdf(command.encodedPdf)
        }

        is ExternalUrlEvent -> {
            val link = command.url.toUri()
            val intent = Intent(Intent.ACTION_VIEW, link)
            startActivity(intent)
        }

        else -> Unit
    }

    fun clearViews() = viewCache.clear()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The webView getter relies on this root view being a WebView.
        return WebView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroy() {
        val analytics = viewModel.analyticsRepo
        // Reported before super.onDestroy, while viewModel is still reachable from this fragment.
        analytics.reportMetric(EventCategory.WEBVIEW, CloseEvent.WEBVIEW_DISMISS)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Destroyed before super.onDestroyView, while the view is still attached to the fragment
        // and the getter can reach it.
        webView.destroy()
        super.onDestroyView()
        clearViews()
    }

    override fun onPause() {
        viewModel.hideLoading()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and a grant allows video capture only. Any other
        // request code, for example 102, denies the pending request.
        if (requestCode == 101) { // Camera permission
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chromeHandler?.pendingPermissionRequest?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
            } else {
                chromeHandler?.pendingPermissionRequest?.deny()
            }
            // Cleared so each pending request is answered only once.
            chromeHandler?.pendingPermissionRequest = null
        } else {
            chromeHandler?.pendingPermissionRequest?.deny()
            chromeHandler?.pendingPermissionRequest = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: result of the file chooser started by the chrome client
        if (chromeHandler != null && requestCode == 100) {
            setupFilePathCallback(resultCode, data)
        }
    }

    /**
     * WebView expects onReceiveValue once per file chooser request. When the result is OK but
     * carries no data URI, the camera's lastCaptureUri is used instead, and the callback is never
     * invoked if that is also null. Every path ends by dropping the stored callback.
     */
    private fun setupFilePathCallback(resultCode: Int, data: Intent?) {
        val callback = chromeHandler?.filePathCallback
        callback?.let { filePathCallback ->
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.data?.let {
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    } ?: run {
                        chromeHandler?.lastCaptureUri?.let { uri ->
                            filePathCallback.onReceiveValue(arrayOf(uri))
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    filePathCallback.onReceiveValue(null)
                }

                else -> {
                    // Setting commands sends WebViewError back through the observer in
                    // onViewCreated, which shows the error dialog.
                    viewModel.commands.value = (
                        WebViewError(
                            R.string.webview_upload_file_error_title, R.string.webview_message_please_try_again
                        )
                    )
                    filePathCallback.onReceiveValue(null)
                }
            }
        }
        chromeHandler?.filePathCallback = null
    }

    /**
     * WebView calls this on its own background thread, so it only hands the JSON to a coroutine
     * launched in the view model.
     */
    @JavascriptInterface
    fun postMessage(jsonString: String) {
        viewModel.reloadServices(jsonString)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
