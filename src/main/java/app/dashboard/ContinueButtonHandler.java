/*
 * Handles a button tap whose result depends on a remote config flag. When the landing content
 * enables the continue flow, it records a continue click and navigates to authentication.
 * Otherwise it records a try-again click and sends a dismiss event through the view model's shared
 * state.
 */
package app.dashboard;

import action.Dismissed;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.remoteconfig.LandingContent;

import app.tracking2.RegistrationElement;

import com.calnoto.consumer.data.remoteconfig.RemoteConfig;

public final class ContinueButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseRegistrationViewModel viewModel;

    public ContinueButtonHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        boolean continueEnabled;
        // The labeled block folds the two null checks and the flag into one boolean. A missing
        // config or missing landing content counts the same as a false flag, so either falls to
        // the try-again path.
        lookup: {
            RemoteConfig config = this.viewModel.getRemoteConfig();
            if (config != null) {
                LandingContent landingContent = config.getLandingContent();
                if (landingContent != null && landingContent.continueFlowEnabled) {
                    continueEnabled = true;
                    break lookup;
                }
            }

            continueEnabled = false;
        }

        // In both branches the click is recorded before the navigation or dismiss event is
        // emitted.
        if (continueEnabled) {
            this.viewModel.trackRegistrationClick(RegistrationElement.CONTINUE_TO_ACCOUNT_BUTTON);
            this.viewModel.commands.setValue(
                new NavigateWithAction(new ActionOnlyNavDirections(R.id.authenticateAction)));
        } else {
            this.viewModel.trackRegistrationClick(RegistrationElement.TRY_AGAIN_BUTTON);
            this.viewModel.getSharedState().getEvents().setValue(Dismissed.instance);
        }
        return kotlin.Unit.INSTANCE;
    }
}
