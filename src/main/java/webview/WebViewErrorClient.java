/*
 * WebViewClient that turns WebView events into WebViewViewModel calls and commands. Page start
 * shows the progress bar, and page finish and errors call hideLoading. Load and HTTP failures
 * either post a WebViewError or are only logged, depending on the main-frame status, the
 * blocked-resource check and, for code -9, the allowRedirectRetry flag. Each intercepted
 * navigation is classified by webViewNavigationClient and mapped to a command, a login redirect or
 * in-app loading.
 */
package webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.url.UrlHelper;

import kotlinx.coroutines.BuildersKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.command.CommandLiveEvent;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;

import web.urlpolicy.UrlAction;

public final class WebViewErrorClient extends WebViewClient {

    public final WebViewViewModel viewModel;

    public WebViewErrorClient(WebViewViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            ADLog.logVerbose("onPageFinishedCalled");
            // The AppDynamics JS agent (injected here by the agent's own internals, which this build does not ship) is left out.
        } catch (Throwable e) {
            ADLog.logAgentError("Exception while injecting JS into WebView", e);
        }

        // This call sits outside the try, and any Throwable from the agent logging is caught
        // above, so loading is hidden even when that logging fails.
        viewModel.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ShowProgressBarCoroutineKt.showProgressBar(viewModel);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Each value is read null-safely; without a request, String.valueOf turns the missing URL
        // into the text "null" and isForMainFrame stays null.
        Integer errorCode = webResourceError !=null ? Integer.valueOf(webResourceError.getErrorCode()) : null;
        CharSequence description = webResourceError !=null ? webResourceError.getDescription() : null;
        String url = String.valueOf(webResourceRequest !=null ? webResourceRequest.getUrl() : null);
        Boolean isForMainFrame = webResourceRequest !=null ? Boolean.valueOf(webResourceRequest.isForMainFrame()) : null;
        String message = "WebView error with code: " + errorCode + "; description: " + description + "; and url: " + url;
        // Loading is hidden for every resource error, including subresource errors that are only
        // logged.
        this.viewModel.hideLoading();
        boolean allowRetry = true;
        // Only code -9 while allowRedirectRetry is true takes the dismiss path. Trace: a first -9
        // dismisses the error and sets the flag false; a second -9 then lands in this branch and
        // can show an error, and any error handled here sets the flag back to true.
        if (errorCode == null || errorCode.intValue() != -9 || !this.viewModel.allowRedirectRetry) {
            // A null isForMainFrame counts as the main frame, since only an explicit false is
            // excluded; blocked resources are logged at debug level instead of shown.
            if (!Intrinsics.areEqual(isForMainFrame, Boolean.FALSE) && !this.viewModel.isBlockedResource(url, description)) {
                this.viewModel.commands.setValue(new WebViewError(R.string.webview_network_error_title, R.string.webview_network_error_message));
                LOG.INSTANCE.getWebView().e(message);
            } else {
                LOG.INSTANCE.getWebView().d(message);
            }
        } else {
            // A redirect loop after a previous error only dismisses the error once
            this.viewModel.commands.setValue(DismissErrorEvent.INSTANCE);
            LOG.INSTANCE.getWebView().d(message);
            allowRetry = false;
        }
        // Written on every error, so the flag reflects only the most recent one.
        this.viewModel.allowRedirectRetry = allowRetry;
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Integer statusCode = webResourceResponse !=null ? Integer.valueOf(webResourceResponse.getStatusCode()) : null;
        String reasonPhrase = webResourceResponse !=null ? webResourceResponse.getReasonPhrase() : null;
        String url = String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        Boolean isForMainFrame = webResourceRequest !=null ? Boolean.valueOf(webResourceRequest.isForMainFrame()) : null;
        String message = "WebView HTTP error with code: " + statusCode + "; reason: " + reasonPhrase + "; url: " + url
                + "; isForMainFrame: " + isForMainFrame;
        // Only statuses of 400 and above count; for example, 404 qualifies while 304 is only
        // logged, and a missing response never qualifies.
        boolean isHttpError = statusCode != null && statusCode.intValue() >= 400;
        // Unlike onReceivedError, this method hides loading only when the error is shown.
        if (!Intrinsics.areEqual(isForMainFrame, Boolean.FALSE) && isHttpError && !this.viewModel.isBlockedResource(url, reasonPhrase)) {
            LOG.INSTANCE.getWebView().e(message);
            this.viewModel.commands.setValue(new WebViewError(R.string.webview_network_error_title, R.string.webview_network_error_message));
            this.viewModel.hideLoading();
        } else {
            LOG.INSTANCE.getWebView().d(message);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Stays false for a null request, which leaves the WebView to load it.
        boolean result = false;
        if (request != null) {
            String url = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(url, "it.url.toString()");
            LOG log = LOG.INSTANCE;
            log.getWebView().d("Intercepted url: " + url);
            // Called for every intercepted URL before classification, whatever action follows.
            LoadingUrlCoroutineKt.loadingUrl(this.viewModel, url);
            UrlAction action = this.viewModel.webViewNavigationClient.classify(url);
            // Claim ids are looked up only for URLs that stay in the app; a claimNumber query
            // parameter wins over the path.
            if (action == UrlAction.ALLOW_URL_IN_APP) {
                UrlHelper uriClient = this.viewModel.uriClient;
                // Group 1 is a non-slash character followed by digits. For example,
                // ".../status/property/12345/details" yields "12345", while a single character
                // such as ".../status/auto/7" does not match.
                Pattern pattern = Pattern.compile(".*/status/(?:auto|property)/([^/]\\d+)(/.*)?$");
                // The claim id comes from the query, or else from the claim status path
                String claimId = uriClient.getQueryParam(url, "claimNumber");
                if (claimId == null) {
                    Matcher matcher = pattern.matcher(url);
                    kotlin.text.MatchResult matchResult;
                    if (!matcher.matches()) {
                        matchResult = null;
                    } else {
                        // Matched again with a Kotlin Regex only to read groupValues, where index
                        // 0 is the whole match and index 1 is the claim id.
                        matchResult = new kotlin.text.Regex(pattern.pattern()).matchEntire(url);
                    }
                    if (matchResult != null) {
                        List<String> groupValues = matchResult.getGroupValues();
                        claimId = groupValues.get(1);
                    } else {
                        claimId = null;
                    }
                }
                if (claimId != null) {
                    log.getApp().i("Claim Id " + claimId + " extracted from Url: " + url);
                    this.viewModel.chatRepo.setCurrentPage(claimId);
                }
            }
            // Each action maps to one outcome; a constant without a case reaches default and
            // throws NoWhenBranchMatchedException.
            switch (action) {
                case ALLOW_INTENT:
                    this.viewModel.commands.setValue(new ExternalUrlEvent(url));
                    break;
                case LOG_OUT:
                    LoginRedirectCoroutineKt.handleLoginRedirect(this.viewModel);
                    break;
                case OPEN_FILE:
                    this.viewModel.commands.setValue(new HandleFileEvent(url));
                    break;
                case GO_TO_EXTERNAL_URL_IN_BROWSER:
                    this.viewModel.commands.setValue(new ExternalUrlEvent(url));
                    break;
                case ALLOW_URL_IN_APP:
                    result = true;
                    break;
                // Nothing is posted; because result flips to true below, the WebView does not load
                // the URL.
                case BLOCK_URL:
                    break;
                case GO_TO_APP_HOME:
                    this.viewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.dashboardAction)));
                    break;
                case OPEN_ENCODED_PDF: {
                    String bytes = this.viewModel.uriClient.getQueryParam(url, "bytes");
                    CommandLiveEvent<app.command.Command> events = this.viewModel.commands;
                    BaseWebViewModel event;
                    // A missing or blank bytes parameter, such as "?bytes=", is logged and shows
                    // the generic error instead of a SavePdfEvent.
                    if (bytes == null || StringsKt.isBlank(bytes)) {
                        log.getWebView().e("Unable to download PDF from " + url
                                + ". It does not contain the bytes parameter");
                        event = new WebViewError(R.string.webview_generic_error_title, R.string.webview_generic_error_message);
                    } else {
                        event = new SavePdfEvent(bytes);
                    }
                    events.setValue(event);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Flips the answer given to the WebView. ALLOW_URL_IN_APP goes from true to false so
            // the WebView loads the URL, and every other action goes from false to true so the
            // WebView skips the load.
            result ^= true;
        }
        return result;
   }
}
