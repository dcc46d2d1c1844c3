/*
 * Resume object for the suspending WebViewContainerViewModel.collectUrl. When resumed, it saves
 * the value it was resumed with, marks label, and calls collectUrl again with itself as the
 * continuation.
 */
package webview;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calnoto.consumer.presentation.webview.WebViewContainerViewModel", f = "WebViewContainerViewModel.kt", l = {56}, m = "collectUrl")
public final class CollectUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebViewContainerViewModel viewModel;

    public CollectUrlContinuation(WebViewContainerViewModel viewModel, Continuation<? super CollectUrlContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return WebViewContainerViewModel.collectUrl(this.viewModel, this);
    }
}
