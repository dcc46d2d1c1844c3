/*
 * Task that shows the visitor video on a CallView when kind is 0 and hides it for any other kind.
 */
package com.zenrolix.widgets.call;

public final class CallViewRefreshRunnable
implements Runnable {
    public final int kind;
    public final CallView view;

    public CallViewRefreshRunnable(CallView callView, int kind) {
        this.kind = kind;
        this.view = callView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CallView.hideVisitorVideo(this.view);
                return;
            }
            case 0: 
        }
        CallView.showVisitorVideo(this.view);
    }
}
