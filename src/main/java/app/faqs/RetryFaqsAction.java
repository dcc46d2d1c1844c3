package app.faqs;

import coroutines.CoroutineLauncher;
import scope.ScopeProvider;

import core.Unit;

import functions.ActionCallback;

import runtime.Lambda;

/**
 * Reloads the FAQs in a new coroutine in the view model's scope. Each call starts another load.
 */
public final class RetryFaqsAction extends Lambda implements ActionCallback<Unit> {
    public final FaqsViewModel viewModel;

    public RetryFaqsAction(FaqsViewModel faqsViewModel) {
        super(0);
        this.viewModel = faqsViewModel;
    }

    @Override
    public Unit invoke() {
        CoroutineLauncher.launch(ScopeProvider.getScope(this.viewModel), null, null, new RetryFaqsCoroutine(this.viewModel, null), 3, null);
        return Unit.INSTANCE;
    }
}
