/*
 * Flow collector that reacts only to the string "paymentConfirmation", by running
 * ReloadListenerContinuation for the container view model; it ignores any other string.
 */
package webview;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentConfirmationCollector<T> implements FlowCollector {
    public final WebViewContainerViewModel viewModel;

    public PaymentConfirmationCollector(WebViewContainerViewModel webViewContainerViewModel) {
        this.viewModel = webViewContainerViewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Each emitted value must be a String, or the cast throws.
        if (Intrinsics.areEqual((String) value, "paymentConfirmation")) {
            Object handlePaymentConfirmation = new ReloadListenerContinuation(this.viewModel).invoke(continuation);
            // If that call suspends, the COROUTINE_SUSPENDED marker is passed up so emit suspends
            // too; otherwise emit returns Unit.
            if (handlePaymentConfirmation == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handlePaymentConfirmation;
            }
        }

        return Unit.INSTANCE;
    }
}
