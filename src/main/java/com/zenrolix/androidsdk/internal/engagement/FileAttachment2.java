/*
 * Adapts a request callback into a Consumer that sends an incoming exception to one of two
 * EngagementApi notifiers, chosen by type.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

import java.util.function.Consumer;

public final class FileAttachment2 implements Consumer {
    // Selects which lambda body this instance runs.
    public final int type;
    public final RequestCallback callback;

    public FileAttachment2(RequestCallback requestCallback, int i) {
        this.type = i;
        this.callback = requestCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 goes to notifyEngagementError and any other value goes to notifyFailure. An
        // argument that is not the expected exception type fails the cast before either notifier
        // runs.
        switch (this.type) {
            case 0:
                EngagementApi.notifyEngagementError(this.callback, (GliaException) obj);
                return;
            default:
                EngagementApi.notifyFailure(this.callback, (GliaException) obj);
                return;
        }
    }
}
