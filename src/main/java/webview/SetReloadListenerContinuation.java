/*
 * Resume object for the suspending WebViewContainerViewModel.setReloadListener. When resumed, it
 * saves the value it was resumed with, marks label, and calls setReloadListener again with itself
 * as the continuation.
 */
package webview;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calnoto.consumer.presentation.webview.WebViewContainerViewModel", f = "WebViewContainerViewModel.kt", l = {63}, m = "setReloadListener")
public final class SetReloadListenerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebViewContainerViewModel viewModel;

    public SetReloadListenerContinuation(WebViewContainerViewModel viewModel, Continuation<? super SetReloadListenerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On every resume the second argument is passed as null; only this continuation carries
        // the saved state.
        return WebViewContainerViewModel.setReloadListener(this.viewModel, null, this);
    }
}
