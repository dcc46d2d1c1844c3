package app.faqs;

import app.command.NavigateBack;

import core.Unit;

import functions.ActionCallback;

import runtime.Lambda;

/**
 * Navigates back without sending the close analytics that closeFaqs sends.
 */
public final class CloseFaqsAction extends Lambda implements ActionCallback<Unit> {
    public final FaqsViewModel viewModel;

    public CloseFaqsAction(FaqsViewModel faqsViewModel) {
        super(0);
        this.viewModel = faqsViewModel;
    }

    @Override
    public Unit invoke() {
        this.viewModel.eventChannel.setValue(NavigateBack.INSTANCE);
        return Unit.INSTANCE;
    }
}
