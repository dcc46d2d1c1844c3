/*
 * Runs one CallView action when executed: kind 0 shows the controls and any other kind hides them,
 * so one class serves both scheduled tasks.
 */
package com.zenrolix.widgets.call;

public final class CallViewActionRunnable
implements Runnable {
    public final int kind;
    public final CallView view;

    public CallViewActionRunnable(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CallView.hideControls(this.view);
                return;
            }
            case 0: 
        }
        CallView.showControls(this.view);
    }
}
