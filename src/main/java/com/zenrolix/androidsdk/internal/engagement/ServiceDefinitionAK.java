/*
 * Adapts a request callback for a result handler. Type 0 reports a throwable through
 * EngagementApi, and any other type hands a received input stream to VisitorApi.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;

import java.io.InputStream;

public final class ServiceDefinitionAK implements dh.e_2 {
    // Selects which lambda body this instance runs.
    public final int type;
    public final RequestCallback callback;

    public ServiceDefinitionAK(RequestCallback requestCallback, int id) {
        this.type = id;
        this.callback = requestCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 is distinguished, so every non-zero type expects an InputStream.
        switch (this.type) {
            case 0:
                EngagementApi.notifyError(this.callback, (Throwable) obj);
                return;
            default:
                VisitorApi.notifyStreamStatic(this.callback, (InputStream) obj);
                return;
        }
    }
}
