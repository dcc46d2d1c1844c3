/*
 * Adapts an AlertDialogAction to a dialog button listener that runs the action's callback on
 * click, ignoring which button index was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final AlertDialogAction action;

    public DialogClickListener(AlertDialogAction alertDialogAction) {
        this.action = alertDialogAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AlertDialogAction alertDialogAction = this.action;
        // The analytics capture hook sees every click first, even when the callback is null.
        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, i);
        Function0<Unit> actionCallback = alertDialogAction.onAction;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }
}
