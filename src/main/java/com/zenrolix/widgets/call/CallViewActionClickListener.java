/*
 * Forwards a click to one of three CallView handlers chosen by kind. Kind 0 accepts screen
 * sharing, 1 declines it, and any other kind closes the no-more-operators notice.
 */
package com.zenrolix.widgets.call;

import android.view.View;

public final class CallViewActionClickListener
implements View.OnClickListener {
    public final int kind;
    public final CallView view;

    public CallViewActionClickListener(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // The parameter view shadows the field, so this.view is the owning CallView and
                // view is the clicked widget.
                CallView.onNoMoreOperatorsClosed(this.view, view);
                return;
            }
            case 1: {
                CallView.onScreenSharingDeclined(this.view, view);
                return;
            }
            case 0: 
        }
        CallView.onScreenSharingAccepted(this.view, view);
    }
}
