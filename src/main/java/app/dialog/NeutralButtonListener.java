/*
 * Handles a neutral dialog button click by reporting it to Heap analytics and then running an
 * action. The type code given at construction decides how the stored action object is read.
 */
package app.dialog;

import android.content.DialogInterface;

import app.ui.AlertDialogAction;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class NeutralButtonListener
implements DialogInterface.OnClickListener {
    public final int type;
    public final Object action;

    public NeutralButtonListener(Object action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Type 0 means the action is a plain callback. Any other value means it is an
        // AlertDialogAction, so an object of the wrong kind makes the cast throw
        // ClassCastException.
        switch (this.type) {
            default: {
                AlertDialogAction alertDialogAction = (AlertDialogAction)this.action;
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, n);
                Function0<Unit> actionCallback = alertDialogAction.onAction;
                // An AlertDialogAction with no callback only records the click.
                if (actionCallback == null) return;
                actionCallback.invoke();
                return;
            }
            case 0:
                Function0 actionCallback = (Function0)this.action;
                AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, n);
                // Here a null plain callback throws, while the AlertDialogAction branch skips a
                // null callback.
                Intrinsics.checkNotNullParameter(actionCallback, "$neutralAction");
                actionCallback.invoke();
                return;
        }
    }
}
