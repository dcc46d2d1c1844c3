/*
 * Runnable that picks its action from an integer type. Type 0 casts the target to
 * TagScanner.TagScanCallback and forwards the argument through forwardTag. Any other value casts
 * it to Android12ForegroundServiceLauncher and passes the argument to unblockEventFrom. The caller
 * must pair each type with a target of the matching class, or run throws ClassCastException.
 */
package com.talvario.sdk;

public final class DelegatingRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String argument;

    public DelegatingRunnable(Object target, String argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                TagScanner.TagScanCallback.forwardTag((TagScanner.TagScanCallback) this.target, this.argument);
                return;
            // Every nonzero type lands here, not only 1.
            default:
                Android12ForegroundServiceLauncher.unblockEventFrom((Android12ForegroundServiceLauncher) this.target, this.argument);
                return;
        }
    }
}
