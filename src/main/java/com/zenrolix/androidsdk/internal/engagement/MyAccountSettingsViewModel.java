/*
 * Bridges a callback result into an RxJava single. Type 0 completes the emitter with the received
 * file, and any other type fails it with the received exception.
 */
package com.zenrolix.androidsdk.internal.engagement;

import io.reactivex.rxjava3.core.SingleEmitter;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;

import java.util.function.Consumer;

public final class MyAccountSettingsViewModel implements Consumer {
    // Selects which lambda body this instance runs.
    public final int type;
    public final SingleEmitter emitter;

    public MyAccountSettingsViewModel(SingleEmitter emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // A single delivers one terminal signal only, so when a success and an error instance
        // share one emitter, the first to fire wins. The later call is dropped, or for an error it
        // is reported as undeliverable.
        switch (this.type) {
            case 0: {
                SingleEmitter emitter = this.emitter;
                EngagementFileImpl file = (EngagementFileImpl) obj;
                emitter.onSuccess(file);
                return;
            }
            default: {
                SingleEmitter emitter = this.emitter;
                GliaException error = (GliaException) obj;
                emitter.onError(error);
                return;
            }
        }
    }
}
