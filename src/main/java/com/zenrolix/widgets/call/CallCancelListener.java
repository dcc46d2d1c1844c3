/*
 * Sends a dialog cancel to one of two CallView handlers chosen by kind. Kind 0 goes to the
 * end-engagement dialog handler, and any other value goes to the upgrade dialog handler.
 */
package com.zenrolix.widgets.call;

import android.content.DialogInterface;

public final class CallCancelListener
implements DialogInterface.OnCancelListener {
    public final int kind;
    public final CallView view;

    public CallCancelListener(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                CallView.onUpgradeDialogCancelled(this.view, dialogInterface);
                return;
            }
            case 0: 
        }
        // Kind 0 reaches this call by falling through its empty case label past the end of the
        // switch.
        CallView.onEndEngagementDialogCancelled(this.view, dialogInterface);
    }
}
