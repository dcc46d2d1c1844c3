/*
 * Callback object bound to one RTInsuredsFragment. invoke looks up the fragment's view model and
 * nav controller at the moment it is called, so it must run while the fragment is attached to a
 * navigation host.
 */
package app.bridetia.insureds;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.insureds.RTInsuredsFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.auth.state.RtUserState;

/**
 * Marks the BrideTia user as unauthorized and sends the user to the eService dashboard.
 */
public final class UnauthorizedNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final RTInsuredsFragment fragment;

    @Override
    public Unit invoke() {
        RTInsuredsViewModel viewModel = this.fragment.getViewModel();
        // The state is set before navigating so that it already reads UNAUTHORIZED when the
        // dashboard opens.
        viewModel.rtUserStateRepo.setState(RtUserState.UNAUTHORIZED);
        NavController controller = NavHostFragment.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        // These keys and values match the bundle that ToEserviceDashboardAction() would build; the
        // null passed to navigate means no NavOptions.
        bundle.putBoolean("isFromLogin", true);
        bundle.putBoolean("isFromTutorial", false);
        bundle.putBoolean("forwardToBrideTia", false);
        controller.navigate(R.id.toEserviceDashboardAction, bundle, null);
        return Unit.INSTANCE;
    }

    public UnauthorizedNavigation(RTInsuredsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
