/*
 * Consumer that applies a value to its target according to kind: 0 sets the operator URL on an
 * Engagement2, 1 hands a callback to StateHolder with an AtomicBoolean, and any other kind writes
 * image_url into ContentValues through AttachmentRepository.
 */
package com.zenrolix.androidsdk.internal;

import android.content.ContentValues;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class SwitchValueConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchValueConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Casts follow the kind, so a target or value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Engagement2) this.target).setOperatorUrl((String) value);
                break;
            case 1:
                StateHolder.handleCallback((AtomicBoolean) this.target, (ConferenceEvent.Callback2) value);
                break;
            default:
                AttachmentRepository.putImageUrlValue((ContentValues) this.target, (String) value);
                break;
        }
    }
}
