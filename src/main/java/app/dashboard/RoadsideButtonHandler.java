/*
 * Handles the roadside tap by recording the click and then posting a navigation command. The
 * command's directions carry the LoggedOut style explicitly, the same value RoadsideAction's
 * no-argument constructor supplies.
 */
package app.dashboard;

import app.command.NavigateWithAction;

import app.tracking2.RegistrationElement;

import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;

public final class RoadsideButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseRegistrationViewModel viewModel;

    public RoadsideButtonHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
      // Tracking happens before the navigation command is posted.
      this.viewModel.trackRegistrationClick(RegistrationElement.ROADSIDE_BUTTON);
      this.viewModel.commands.setValue(
         new NavigateWithAction(
            new RoadsideAction(
               RoadsideDisplayStyle.LoggedOut
            )
         )
      );
      return kotlin.Unit.INSTANCE;
    }
}
