/*
 * Task that shows the operator video on a CallView when kind is 0 and hides it for any other kind,
 * like the visitor video task.
 */
package com.zenrolix.widgets.call;

public final class CallViewUpdateRunnable
implements Runnable {
    public final int kind;
    public final CallView view;

    public CallViewUpdateRunnable(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CallView.hideOperatorVideo(this.view);
                return;
            }
            case 0: 
        }
        CallView.showOperatorVideo(this.view);
    }
}
