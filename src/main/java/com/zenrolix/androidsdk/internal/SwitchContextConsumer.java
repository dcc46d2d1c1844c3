/*
 * Consumer that, by kind, either hides an annotation overlay view using the target Context or
 * passes the value to ObservableEventAdapter.disposeSubscription for the target adapter.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import java.util.function.Consumer;

public final class SwitchContextConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchContextConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Only 0 selects the overlay case; every other kind falls through to the adapter case.
        switch (this.kind) {
            case 0:
                AnnotationsController.hideOverlayStatic((Context) this.target, (AnnotationOverlayView) value);
                break;
            default:
                ObservableEventAdapter.disposeSubscription((ObservableEventAdapter) this.target, (l0.c_2) value);
                break;
        }
    }
}
