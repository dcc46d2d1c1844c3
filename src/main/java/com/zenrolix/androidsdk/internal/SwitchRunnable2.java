/*
 * Runs one of three captured actions chosen by kind: 0 removes an app lifecycle observer, 1
 * releases a connection's media, and any other kind runs the decline for an annotations request.
 */
package com.zenrolix.androidsdk.internal;

public final class SwitchRunnable2 implements Runnable {
    public final int kind;
    public final Object obj;

    public SwitchRunnable2(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    public final void run() {
        switch (kind) {
            case 0:
                AppLifecycle.removeObserver((AppLifecycle) obj);
                return;
            case 1:
                MedraConnection.handleReleaseMedia((MedraConnection) obj);
                return;
            default:
                AnnotationsRequestImpl.runDecline((AnnotationsRequestImpl) obj);
                return;
        }
    }
}
