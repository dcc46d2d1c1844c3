package webview;

import androidx.activity.OnBackPressedCallback;

// Intercepts back press on the WebView to navigate back or dismiss the WebView
public final class WebViewBackCallback extends OnBackPressedCallback {
    public final WebViewFragment fragment;

    public WebViewBackCallback(WebViewFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    // Handles the back press from the system or gesture navigation
    @Override
    public void handleOnBackPressed() {
        // If the WebView can go back, navigate within the WebView
        if (this.fragment.getWebView().canGoBack()) {
            this.fragment.getWebView().goBack();
        } else {
            // Disable this callback so that later back presses are not intercepted
            setEnabled(false);
            // Dismiss the WebView completely if there is nothing to go back to
            this.fragment.getViewModel().dismissWebView();
        }
    }
}
