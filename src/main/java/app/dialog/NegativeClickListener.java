/*
 * Runs a stored no-argument callback when the dialog button it is set on is clicked, after
 * reporting the click to Heap analytics. The button index is passed on to Heap only.
 */
package app.dialog;

import android.content.DialogInterface;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class NegativeClickListener
implements DialogInterface.OnClickListener {
    public final Function0 negativeAction;

    public NegativeClickListener(Function0 actionCallback) {
        this.negativeAction = actionCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Function0 actionCallback = this.negativeAction;
        AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
        // Recorded before the callback runs, so the click is captured even if the callback throws.
        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, n);
        // A null callback fails here, at click time, not at construction.
        Intrinsics.checkNotNullParameter(actionCallback, "$negativeAction");
        actionCallback.invoke();
    }
}
