package app.dashboard;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.tracking2.RegistrationElement;

/**
 * Records the activation code tap, then opens the BrideTia flow, the same target the state
 * handler uses for states it does not list.
 */
public final class ActivationCodeButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseRegistrationViewModel viewModel;

    public ActivationCodeButtonHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        this.viewModel.trackRegistrationClick(RegistrationElement.ENTER_BRIDETIA_ACTIVATION_CODE_BUTTON);
        this.viewModel.commands.setValue(
           new NavigateWithAction(
              new ActionOnlyNavDirections(R.id.toBrideTiaAction)
           )
        );
        return kotlin.Unit.INSTANCE;
    }
}
