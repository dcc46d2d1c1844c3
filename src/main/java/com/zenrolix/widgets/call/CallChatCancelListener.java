/*
 * Forwards a dialog cancel to a handler chosen by kind, using the layout stored at construction.
 * Kind 0 casts it to CallView for the screen-sharing dialog, and any other kind casts it to
 * ChatView.
 */
package com.zenrolix.widgets.call;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolix.widgets.chat.ChatView;

public final class CallChatCancelListener
implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * The layout must be a CallView when kind is 0 and a ChatView otherwise; a mismatch shows up
     * only when onCancel runs and the cast fails.
     */
    public CallChatCancelListener(ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.target = layout;
    }

    @Override
    public final void onCancel(DialogInterface object) {
        switch (this.kind) {
            default: {
                ChatView.onDialogCancelled((ChatView)this.target, (DialogInterface)object);
                return;
            }
            case 0: 
        }
        CallView.onScreenSharingDialogCancelled((CallView)this.target, (DialogInterface)object);
    }
}
