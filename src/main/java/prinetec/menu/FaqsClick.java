/*
 * Runs when the FAQs entry in the settings list is tapped. It first records the click against the
 * settings screen, then posts a navigation command on the view model's shared command stream using
 * an argument-free action for the FAQs destination.
 */
package prinetec.menu;

import androidx.navigation.ActionOnlyNavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FaqsClick extends Lambda implements Function0 {
    public final PrineTecViewModel viewModel;

    public FaqsClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_FAQ_BUTTON);
        this.viewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.faqsAction)));
        return Unit.INSTANCE;
    }
}
