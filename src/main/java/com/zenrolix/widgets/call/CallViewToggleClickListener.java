/*
 * Handles the two buttons of the overlay permission prompt on a CallView: kind 0 accepts and any
 * other kind declines.
 */
package com.zenrolix.widgets.call;

import android.view.View;

public final class CallViewToggleClickListener
implements View.OnClickListener {
    public final int kind;
    public final CallView view;

    public CallViewToggleClickListener(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                CallView.onOverlayPermissionDeclined(this.view, view);
                return;
            }
            case 0: 
        }
        // Kind 0 falls out of its empty case to reach the accept handler.
        CallView.onOverlayPermissionAccepted(this.view, view);
    }
}
