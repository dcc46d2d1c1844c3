package webview;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Maps loading states to the progress bar. True shows it, and false hides it through the view
 * model.
 */
public final class LoadingStateHandler extends Lambda implements Function1 {
    public final WebViewContainerViewModel viewModel;

    public LoadingStateHandler(WebViewContainerViewModel webViewContainerViewModel) {
        super(1);
        this.viewModel = webViewContainerViewModel;
    }

    @Override
    public Object invoke(Object isLoading) {
        // A null value would throw when unboxed, so the source must emit only true or false.
        if ((Boolean) isLoading) {
            this.viewModel.progressBar.show();
        } else {
            this.viewModel.hideProgressBar();
        }

        return Unit.INSTANCE;
    }
}
