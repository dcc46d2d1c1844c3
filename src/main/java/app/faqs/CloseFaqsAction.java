/*
 * Zero-argument callback that asks the FAQ screen to go back by posting NavigateBack to the view
 * model's command stream, without the analytics events that closeFaqs sends.
 */
package app.faqs;

import app.command.NavigateBack;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CloseFaqsAction extends Lambda<Unit> implements Function0<Unit> {
    public final FaqsViewModel viewModel;

    public CloseFaqsAction(FaqsViewModel faqsViewModel) {
        super(0);
        this.viewModel = faqsViewModel;
    }

    @Override
    public Unit invoke() {
        this.viewModel.commands.setValue(NavigateBack.INSTANCE);
        return Unit.INSTANCE;
    }
}
