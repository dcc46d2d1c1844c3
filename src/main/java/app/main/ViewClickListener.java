/*
 * One click listener class serving three dialogs, chosen by the type code. Type 0 passes the
 * earned badge event, the dialog and the view to MainActivity.onBadgeEarnedClick. Type 1 dismisses
 * the home screen dialog and reports the dismissal to HomeFragment's view model. Any other code
 * treats the stored object as the activation fragment: it records a help-link click, navigates and
 * closes the popup. The stored object must match the class the type expects, or the cast fails.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.heapanalytics.android.internal.HeapInternal;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.activity.MainActivity;
import com.calnoto.consumer.presentation.home.HomeFragment;
import com.calnoto.bridetia.presentation.login.RTActivationFragment;

import java.util.Objects;

import analytics.AnalyticsScreen;
import app.badge.BadgeState;
import app.oblavik.ActivationViewModel;
import app.tracking2.HelpElement;
import checks.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs
    public final int type;
    public final AlertDialog $dialog;
    public final Object $this_onBadgeEarnedClick;

    /**
     * General constructor: the caller picks the type and must pass an object of the matching
     * class.
     */
    public ViewClickListener(Object obj, AlertDialog alertDialog, int i) {
        this.type = i;
        this.$this_onBadgeEarnedClick = obj;
        this.$dialog = alertDialog;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.onBadgeEarnedClick((BadgeState.NewBadgeEarned) this.$this_onBadgeEarnedClick, this.$dialog, view);
                return;
            case 1: {
                AlertDialog dialog = this.$dialog;
                HomeFragment homeFragment = (HomeFragment) this.$this_onBadgeEarnedClick;
                // Hands the click to the Heap analytics library before the handler does its own
                // work.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Closes the dialog first, then passes true to onDialogDismissed.
                dialog.dismiss();
                homeFragment.getViewModel().onDialogDismissed(true);
                return;
            }
            default: {
                RTActivationFragment activationFragment = (RTActivationFragment) this.$this_onBadgeEarnedClick;
                AlertDialog popup = this.$dialog;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                Intrinsics.checkNotNullParameter(activationFragment, "this$0");
                Intrinsics.checkNotNullParameter(popup, "$popup");
                ActivationViewModel viewModel = activationFragment.getViewModel();
                HelpElement element = HelpElement.NEED_HELP_LINK;
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(element, "elemId");
                // Logs the NEED_HELP_LINK element against the activation-code help screen. It then
                // navigates with an empty Bundle and no options, and dismisses the popup last.
                viewModel.analyticsTracker.trackClickEvent(element, AnalyticsScreen.RT_WHERE_TO_FIND_MY_ACTIVATION_CODE_SCREEN);
                NavHostFragment.findNavController(activationFragment).navigate(R.id.toPrineTecAction, new Bundle(), null);
                popup.dismiss();
                return;
            }
        }
    }

    /**
     * Shortcut constructor for the home screen case; it always sets type 1.
     */
    public ViewClickListener(AlertDialog alertDialog, HomeFragment homeFragment) {
        this.type = 1;
        this.$dialog = alertDialog;
        this.$this_onBadgeEarnedClick = homeFragment;
    }
}
