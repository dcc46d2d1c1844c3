/*
 * Defers one of three static calls until the runnable runs. The target and both arguments are held
 * as plain objects and are cast back to the expected types only at run time.
 */
package com.zenrolix.androidsdk.internal;

import android.net.Uri;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.function.Consumer;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

public final class DelegatingRunnable implements Runnable {
    public final int variant;
    public final Object target;
    public final Object first;
    public final Object second;

    public DelegatingRunnable(Object target, Object first, Object second, int variant) {
        this.variant = variant;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    // The variant selects which deferred call is run on the captured arguments.
    @Override
    public final void run() {
        switch (variant) {
            case 0:
                // Variant 0 accepts an incoming engagement request with the captured visitor
                // context and completion consumer.
                IncomingEngagementRequestImpl.acceptFrom((IncomingEngagementRequestImpl) target, (VisitorContext) first, (Consumer) second);
                return;
            case 1:
                // Variant 1 uploads the captured Uri and reports to the captured request callback.
                EngagementImpl.uploadFileFromUri((EngagementImpl) target, (Uri) first, (RequestCallback) second);
                return;
            default:
                // Any variant other than 0 and 1 lands here and passes the captured context and
                // int array to a static EglRenderer method.
                EglRenderer.f((EglRenderer) target, (EglBase.Context) first, (int[]) second);
                return;
        }
    }
}
