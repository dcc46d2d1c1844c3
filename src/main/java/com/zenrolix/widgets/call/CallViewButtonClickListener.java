/*
 * Forwards a click to a CallView handler chosen by kind. Kind 0 confirms leaving the queue, 1
 * declines it, and any other kind handles the back button.
 */
package com.zenrolix.widgets.call;

import android.view.View;

public final class CallViewButtonClickListener
implements View.OnClickListener {
    public final int kind;
    public final CallView view;

    public CallViewButtonClickListener(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // Both the owning CallView and the clicked widget are passed on; the parameter
                // shadows the field of the same name.
                CallView.onBackButtonClicked(this.view, view);
                return;
            }
            case 1: {
                CallView.onExitQueueDeclined(this.view, view);
                return;
            }
            case 0: 
        }
        CallView.onExitQueueConfirmed(this.view, view);
    }
}
