/*
 * Runs as a no-argument function bound to a registration view model. Each invocation reads the
 * current state from the view model's state manager, maps it to exactly one set of navigation
 * directions, and posts them as one navigation command.
 */
package app.dashboard;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.navigation.NavDirections;

import app.auth.state.RtUserState;

import app.command.NavigateWithAction;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Picks the BrideTia destination from the stored user state. Blocking states go to their own
 * screens, authorized users go to the dashboard, and any other state goes to the enrollment flow.
 */
public final class BrideTiaStateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseRegistrationViewModel viewModel;

    public BrideTiaStateHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        RtUserState state = this.viewModel.getStateManager().getState();
        NavDirections directions;
        // Switching on an enum reference dereferences it, so a null state throws here before any
        // command is posted.
        switch (state) {
            case NEEDS_INCOMPATIBLE_DEVICE:
                directions = new ActionOnlyNavDirections(R.id.toRTMeltaVikRoadblockAction);
                break;
            case INCOMPATIBLE_DEVICE:
                directions = new ActionOnlyNavDirections(R.id.toRTMeltaVikAction);
                break;
            case TERMINATED:
                directions = new ActionOnlyNavDirections(R.id.toBrideTiaTerminationAction);
                break;
            case AUTHORIZED:
                // Passes false explicitly, the same value that action's no-argument constructor
                // uses.
                directions = new ToBrideTiaDashboardAction(false);
                break;
            // Every state not named above lands here, including any constant later added to the
            // enum, and goes to the enrollment action.
            default:
                directions = new ActionOnlyNavDirections(R.id.toBrideTiaAction);
                break;
        }

        // Only one command is posted per invocation, whichever branch chose the directions.
        this.viewModel.commands
            .setValue(new NavigateWithAction(directions));
        return kotlin.Unit.INSTANCE;
    }
}
