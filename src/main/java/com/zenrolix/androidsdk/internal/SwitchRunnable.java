/*
 * Runs an action fixed by the selector given with its target: 0 passes the target, as an
 * AppLifecycle, to AppLifecycle.addObserver, and any other value casts the target and calls a
 * method on it.
 */
package com.zenrolix.androidsdk.internal;

public final class SwitchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public SwitchRunnable(Object target, int n) {
        this.selector = n;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                AppLifecycle.addObserver((AppLifecycle) this.target);
                return;
            default:
                ((ih.b_2.a_2) (ah.c_2) this.target).a();
                return;
        }
    }
}
