package roadside;

import stdlib.Unit;

import functions.ActionCallback;

/**
 * Holds the confirm and cancel callbacks for the confirmation dialog.
 */
public final class ConfirmationDialogState extends RoadsideBase {
   public final ActionCallback<Unit> onConfirm;
   public final ActionCallback<Unit> onCancel;

   public ConfirmationDialogState(ActionCallback<Unit> onConfirm, ActionCallback<Unit> onCancel) {
      super(null);
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }
}
