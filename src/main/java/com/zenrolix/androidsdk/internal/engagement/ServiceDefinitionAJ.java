/*
 * Adapts a request callback for a result handler. Type 0 reports a received file as success
 * through EngagementApi, and any other type reports a throwable as an error through VisitorApi.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;

public final class ServiceDefinitionAJ implements dh.e_2 {
    // Selects which lambda body this instance runs.
    public final int type;
    public final RequestCallback callback;

    public ServiceDefinitionAJ(RequestCallback requestCallback, int id) {
        this.type = id;
        this.callback = requestCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 is distinguished, so every non-zero type takes the error path.
        switch (this.type) {
            case 0:
                EngagementApi.notifySuccess(this.callback, (EngagementFileImpl) obj);
                return;
            default:
                VisitorApi.notifyErrorStatic(this.callback, (Throwable) obj);
                return;
        }
    }
}
