/*
 * Bridges a response callback into an RxJava single. Type 0 fails the emitter with the received
 * exception, and any other type completes it with the response body.
 */
package com.zenrolix.androidsdk.internal.engagement;

import io.reactivex.rxjava3.core.SingleEmitter;

import com.zenrolix.androidsdk.GliaException;

import java.util.function.Consumer;

import okhttp3.ResponseBody;

public final class ScanMatchTask implements Consumer {
    // Selects which lambda body this instance runs.
    public final int type;
    public final SingleEmitter emitter;

    public ScanMatchTask(SingleEmitter emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts its argument for its own use, so a body reaching a type 0 instance
        // throws ClassCastException before the emitter is touched.
        switch (this.type) {
            case 0: {
                SingleEmitter emitter = this.emitter;
                GliaException error = (GliaException) obj;
                emitter.onError(error);
                return;
            }
            default: {
                SingleEmitter emitter = this.emitter;
                ResponseBody body = (ResponseBody) obj;
                emitter.onSuccess(body);
                return;
            }
        }
    }
}
