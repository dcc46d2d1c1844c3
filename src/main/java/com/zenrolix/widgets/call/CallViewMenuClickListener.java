/*
 * Routes a close click to the CallView handler for the notice chosen by kind. Kind 0 is for
 * engagement ended, 1 for an unexpected error, and any other kind for operator ended.
 */
package com.zenrolix.widgets.call;

import android.view.View;

public final class CallViewMenuClickListener
implements View.OnClickListener {
    public final int kind;
    public final CallView view;

    public CallViewMenuClickListener(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                CallView.onOperatorEndedClosed(this.view, view);
                return;
            }
            case 1: {
                CallView.onUnexpectedErrorClosed(this.view, view);
                return;
            }
            case 0: 
        }
        // Kind 0 reaches this call because its case label is empty and falls out of the switch.
        CallView.onEngagementEndedClosed(this.view, view);
    }
}
