/*
 * Runs when the tutorial entry is tapped. It records the click against the settings screen, then
 * posts a navigation command with ToRTTutorialAction set to true, which puts isFromSettings=true
 * into the destination's arguments.
 */
package prinetec.menu;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TutorialClick extends Lambda implements Function0 {
    public final PrineTecViewModel viewModel;

    public TutorialClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_TUTORIAL_BUTTON);
        this.viewModel.commands.setValue(new NavigateWithAction(new ToRTTutorialAction(true)));
        return Unit.INSTANCE;
    }
}
