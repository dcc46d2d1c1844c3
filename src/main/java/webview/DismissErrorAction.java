package webview;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// Action that dismisses the WebView error screen
public final class DismissErrorAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebViewFragment fragment;

    public DismissErrorAction(WebViewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // Emit event to dismiss the error UI in the WebView
        WebViewViewModel viewModel = this.fragment.getViewModel();
        // Sends the same shared dismiss event that the error client uses.
        viewModel.commands.setValue(DismissErrorEvent.INSTANCE);

        return Unit.INSTANCE;
    }


}
