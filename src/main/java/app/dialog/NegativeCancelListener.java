/*
 * Runs a stored no-argument callback when the dialog it is attached to is cancelled. The dialog
 * passed in is not used.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class NegativeCancelListener
implements DialogInterface.OnCancelListener {
    public final Function0 negativeAction;

    public NegativeCancelListener(Function0 actionCallback) {
        this.negativeAction = actionCallback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 actionCallback = this.negativeAction;
        AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
        // The null check runs at cancel time, so a null callback given to the constructor fails
        // only when the dialog is cancelled.
        Intrinsics.checkNotNullParameter(actionCallback, "$negativeAction");
        actionCallback.invoke();
    }
}
