/*
 * A RoadsideBase state that carries confirm and cancel callbacks for a dialog; this class only
 * stores them and invokes neither.
 */
package roadside;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConfirmationDialogState extends RoadsideBase {
   public final Function0<Unit> onConfirm;
   public final Function0<Unit> onCancel;

   public ConfirmationDialogState(Function0<Unit> onConfirm, Function0<Unit> onCancel) {
      super();
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }
}
