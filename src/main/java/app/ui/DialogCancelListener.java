/*
 * Adapts an AlertDialogAction to a dialog cancel listener, running its callback when the dialog is
 * cancelled, for example by back press or a touch outside; a null callback makes cancelling a
 * no-op.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final AlertDialogAction action;

    public DialogCancelListener(AlertDialogAction alertDialogAction) {
        this.action = alertDialogAction;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0<Unit> actionCallback = this.action.onAction;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }
}
