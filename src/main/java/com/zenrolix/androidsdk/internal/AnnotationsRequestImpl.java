/*
 * Wraps two callbacks as an AnnotationsRequest: accept hands the activity and request code to the
 * accept callback, decline runs the decline callback, and both calls go through
 * SdkGuard.runSafely.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import com.zenrolix.androidsdk.screensharing.AnnotationsRequest;

import java.util.function.BiConsumer;

public class AnnotationsRequestImpl implements AnnotationsRequest {

    private BiConsumer<Activity, Integer> onAccept;

    private Runnable onDecline;

    public AnnotationsRequestImpl(BiConsumer<Activity, Integer> onAccept, Runnable onDecline) {
        this.onAccept = onAccept;
        this.onDecline = onDecline;
    }

    @Override
    public void accept(Activity activity, int requestCode) {
        SdkGuard.runSafely(() -> onAccept.accept(activity, requestCode));
    }

    @Override
    public void decline() {
        SdkGuard.runSafely(() -> declineRequest(this));
    }

    private void performDecline() {
        onDecline.run();
    }

    /**
     * Static route to the private performDecline, which the lambda in decline calls with this
     * instance.
     */
    public static void declineRequest(AnnotationsRequestImpl request) {
        request.performDecline();
    }
}
