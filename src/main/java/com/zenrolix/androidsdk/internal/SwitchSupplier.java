/*
 * Supplies a value built from the stored target, chosen by the selector: 0 passes a Context to
 * ContextHelper.fromContext, and any other value passes a PendingRequest to
 * MediaController.fromRequest. The cast throws ClassCastException if the target has a different
 * type.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import java.util.function.Supplier;

public final class SwitchSupplier implements Supplier {
    public final int selector;
    public final Object target;

    public SwitchSupplier(Object target, int n) {
        this.selector = n;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                return ContextHelper.fromContext((Context) this.target);
            default:
                return MediaController.fromRequest((PendingRequest) this.target);
        }
    }
}
