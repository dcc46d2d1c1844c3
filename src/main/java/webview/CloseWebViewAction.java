/*
 * Zero-argument callback that looks up the fragment's WebViewViewModel at each call and asks it to
 * dismiss the WebView, the same call WebViewBackCallback makes once the page has no history left.
 */
package webview;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// Action that closes the WebView fragment
public final class CloseWebViewAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebViewFragment fragment;

    public CloseWebViewAction(WebViewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Closes the WebView when invoked
    @Override
    public Unit invoke() {
        WebViewViewModel viewModel = this.fragment.getViewModel();
        viewModel.dismissWebView();

        return Unit.INSTANCE;
    }
}
