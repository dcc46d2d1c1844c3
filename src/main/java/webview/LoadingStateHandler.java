/*
 * One-argument callback for a loading flag. True calls incrementLoading on the main view model,
 * and false calls hideProgressBar on the container view model.
 */
package webview;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LoadingStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final WebViewContainerViewModel viewModel;

    public LoadingStateHandler(WebViewContainerViewModel webViewContainerViewModel) {
        super(1);
        this.viewModel = webViewContainerViewModel;
    }

    @Override
    public Unit invoke(Boolean isLoading) {
        // A null argument throws when it is unboxed.
        if ((Boolean) isLoading) {
            this.viewModel.getMainViewModel().incrementLoading();
        } else {
            this.viewModel.hideProgressBar();
        }

        return Unit.INSTANCE;
    }
}
