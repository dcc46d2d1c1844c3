/*
 * Hosts a web view inside a shared-state screen. On creation it registers a loading listener and
 * launches two collectors, one for dismiss events and one for navigation events, each given this
 * view model. It reports the claims analytics screen when the current URL's host matches a claims
 * host. It hides its spinner once the screen is visible and decrements main loading only while the
 * progress bar shows. The listener is removed in onCleared.
 */
package webview

import analytics.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import app.main.MainViewModel
import app.remoteconfig.model.SummaryRepository
import app.spans.Visibility
import app.url.UrlHelper
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import kotlinx.coroutines.launch

class WebViewContainerViewModel(
    val mainViewModel: MainViewModel,
    private val webViewViewModel: WebViewViewModel,
    private val uriClient: UrlHelper,
    internal val resourcesSummaryRepo: SummaryRepository,
) : SharedStateViewModel(mainViewModel) {

    private var visibility: Visibility = Visibility.VISIBLE
    private val claimsHosts = listOf("eclaims.provider.example", "claims.provider-group.example")
    /**
     * Read by screenStatus to pick the analytics screen.
     */
    @JvmField var currentUrl: String = ""

    init {
        webViewViewModel.setLoadingListener(LoadingStateHandler(this))
        viewModelScope.launch { observeWebViewUrl(webViewViewModel) }
        viewModelScope.launch { observeMainState() }
    }

    override fun onScreenVisible() = setSpinnerState(Visibility.GONE)

    /**
     * Removing the listener stops the web view model from holding this view model after clearing.
     */
    override fun onCleared() = webViewViewModel.setLoadingListener(null)

    override fun getSpinnerState() = visibility

    private suspend fun observeWebViewUrl(webViewViewModel: WebViewViewModel) {
        webViewViewModel.dismissEventsFlow.collect(
            PaymentConfirmationCollector<String>(this@WebViewContainerViewModel)
        )
    }

    private suspend fun observeMainState() {
        with(webViewViewModel) { navigationEventsFlow.collect(UrlCollector<String>(this@WebViewContainerViewModel)) }
    }

    // Pages on a claims host are tracked as a separate screen.
    override val screenStatus: AnalyticsScreen get() {
        uriClient.getHost(currentUrl)?.let { host ->
            if (claimsHosts.any { host.contains(it) }) {
                return AnalyticsScreen.WEB_VIEW_CLAIMS_SCREEN
            }
        }
        return AnalyticsScreen.WEB_VIEW_SCREEN
    }

    /** The modal's close button: the web view is dismissed (tracked, then navigates back). */
    fun closeProductSelection() = webViewViewModel.dismissWebView()

    fun hideProgressBar() {
        // Decrements only while the bar is visible. When it is already hidden, the call just logs.
        if (mainViewModel.progressVisibility.get() == Visibility.VISIBLE) {
            mainViewModel.decrementLoading()
        } else {
            LOG.webView.i("Attempted to hide hidden ProgressBar")
        }
    }
}
