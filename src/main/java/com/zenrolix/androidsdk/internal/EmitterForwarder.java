package com.zenrolix.androidsdk.internal;

/**
 * Forwards values and completion to the wrapped emitter.
 */
public final class EmitterForwarder implements dh.a_2, dh.e_2 {
    public final ah.j_2 emitter;

    public EmitterForwarder(ah.j_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Object data) {
        ah.j_2 emitter = this.emitter;
        // Only ConnectionIdPayload values are accepted; anything else throws ClassCastException.
        ConnectionIdPayload payload = (ConnectionIdPayload) data;
        ((lh.d_2.a_2) emitter).d(payload);
    }

    @Override
    public void run() {
        ((lh.d_2.a_2) emitter).b();
    }
}
