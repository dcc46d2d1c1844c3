/*
 * Flow collector that stores each emitted URL string as the container view model's currentUrl and
 * then calls publishStatus, so publishing runs with the newest URL in place.
 */
package webview;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UrlCollector<T> implements FlowCollector {
    public final WebViewContainerViewModel viewModel;

    public UrlCollector(WebViewContainerViewModel webViewContainerViewModel) {
        this.viewModel = webViewContainerViewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String url = (String) value;
        this.viewModel.currentUrl = url;
        this.viewModel.publishStatus();

        return Unit.INSTANCE;
    }
}
