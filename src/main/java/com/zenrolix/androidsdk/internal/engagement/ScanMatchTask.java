package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

import com.zenrolix.androidsdk.GliaException;

import java.util.function.Consumer;

import xl.h0_2;

/**
 * Forwards a callback result to the emitter: type 0 signals an error, any other type emits the
 * body.
 */
public final class ScanMatchTask implements Consumer {
    // Selects which lambda body this instance runs.
    public final int type;
    public final p_2 emitter;

    public ScanMatchTask(p_2 emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                p_2 emitter = this.emitter;
                GliaException error = (GliaException) obj;
                ((mh.a_2.a_3) emitter).a(error);
                return;
            }
            default: {
                p_2 emitter = this.emitter;
                h0_2 body = (h0_2) obj;
                ((mh.a_2.a_3) emitter).b(body);
                return;
            }
        }
    }
}
