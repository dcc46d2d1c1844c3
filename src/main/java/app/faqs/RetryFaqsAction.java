/*
 * Zero-argument retry callback that starts another LoadFaqsCoroutine in the FAQ view model's
 * scope, the same launch loadFaqs performs, so a retry is cancelled along with the view model just
 * like the first attempt.
 */
package app.faqs;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RetryFaqsAction extends Lambda<Unit> implements Function0<Unit> {
    public final FaqsViewModel viewModel;

    public RetryFaqsAction(FaqsViewModel faqsViewModel) {
        super(0);
        this.viewModel = faqsViewModel;
    }

    @Override
    public Unit invoke() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadFaqsCoroutine(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
