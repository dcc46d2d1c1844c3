/*
 * Carries out the unconfirmed-trips actions against the fragment it is bound to. It refreshes the
 * adapter for list updates, confirms all trips either directly or after a three-button alert, and
 * navigates to the edit screen for an edit request. The fragment's CommandObserver invokes it for
 * each trip action on the command stream. Any other trip action type throws
 * UnknownCommandException, so every new action type needs its own branch here.
 */
package app.trip;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import errors.UnknownCommandException;
import extensions.FragmentExtensions;
import app.ui.AlertDialogAction;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UnconfirmedTripsCommandHandler extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object invoke(Object p0) {
    TripAction command = (TripAction) p0;
    Intrinsics.checkNotNullParameter(command, "p0");
    // The receiver is the object given to the constructor, and the cast requires it to be an
    // UnconfirmedTripsFragment.
    UnconfirmedTripsFragment fragment = (UnconfirmedTripsFragment) this.receiver;
    Objects.requireNonNull(fragment);
    if (command instanceof UpdateUnconfirmedTripsListCommand) {
      // submitList redraws the whole list, so a removed index animates no row out.
      fragment.getAdapter().submitList(((UpdateUnconfirmedTripsListCommand) command).tripListItems);
      Integer removedIndex = ((UpdateUnconfirmedTripsListCommand) command).removedIndex;
      // A non-null index is the adapter position of one confirmed trip and triggers a single-row
      // removal notification. Null falls back to a full data-set change.
      if (removedIndex != null) {
        fragment.getAdapter().notifyItemRemoved(removedIndex);
      } else {
        fragment.getAdapter().notifyDataSetChanged();
      }
    } else if (command instanceof ConfirmAllTrips) {
      boolean ignoreShowConfirmAllTripsDialog = ((ConfirmAllTrips) command).ignoreShowConfirmAllTripsDialog;
      // A true flag skips the dialog and confirms at once, passing true so the view model stores
      // that choice again.
      if (ignoreShowConfirmAllTripsDialog) {
        fragment.getViewModel().confirmAllTrips(true);
      } else {
        // Labels are read through requireContext, so this branch needs the fragment attached, and
        // it throws otherwise.
        String positiveActionText = fragment.requireContext().getString(R.string.rt_confirm_all_trips_alert_positive_action_text);
        Intrinsics.checkNotNullExpressionValue(positiveActionText, "requireContext().getStri…ert_positive_action_text)");
        String negativeActionText = fragment.requireContext().getString(R.string.rt_confirm_all_trips_alert_negative_action_text);
        Intrinsics.checkNotNullExpressionValue(negativeActionText, "requireContext().getStri…ert_negative_action_text)");
        String neutralActionText = fragment.requireContext().getString(R.string.rt_confirm_all_trips_alert_neutral_action_text);
        Intrinsics.checkNotNullExpressionValue(neutralActionText, "requireContext().getStri…lert_neutral_action_text)");
        AlertDialogAction positiveAction = new AlertDialogAction(positiveActionText, new ConfirmAllTripsPositiveListener(fragment));
        AlertDialogAction negativeAction = new AlertDialogAction(negativeActionText, new ConfirmAllTripsNegativeListener(fragment));
        AlertDialogAction neutralAction = new AlertDialogAction(neutralActionText, new ConfirmAllTripsNeutralListener(fragment));
        // Title, description and the three actions are passed in, and the dialog is shown
        // immediately without a reference being kept.
        FragmentExtensions.createAlertDialog(fragment,
            fragment.requireContext().getString(R.string.rt_confirm_all_trips_alert_title),
            fragment.requireContext().getString(R.string.rt_confirm_all_trips_alert_description),
            positiveAction,
            negativeAction,
            neutralAction, false).show();
      }
    } else if (command instanceof EditTrip) {
      NavController controller = NavHostFragment.findNavController(fragment);
      // The drive id reaches the edit destination as the "driveId" string argument of
      // editTripAction, with default navigation options.
      String driveId = ((EditTrip) command).driveId;
      Intrinsics.checkNotNullParameter(driveId, "driveId");
      Bundle bundle = new Bundle();
      bundle.putString("driveId", driveId);
      controller.navigate(R.id.editTripAction, bundle, (NavOptions) null);
    } else {
      throw new UnknownCommandException();
    }

    // Unit is returned because the referenced fragment method has no result.
    return Unit.INSTANCE;
  }

  public UnconfirmedTripsCommandHandler(Object receiver) {
    // Arity 1 and the bound fragment receiver. The name and signature strings describe the
    // referenced method for the function reference's equality and string form.
    super(1, receiver, UnconfirmedTripsFragment.class,
        "handleUnconfirmedTripsCommands",
        "handleUnconfirmedTripsCommands(Lcom/calnoto/bridetia/presentation/trips/unconfirmed/UnconfirmedTripsCommand;)V", 0);
  }
}
