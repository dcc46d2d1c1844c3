/*
 * Routes accept to MediaController.onOptionalUpdate and apply to MediaController.onError, passing
 * the stored owner first and the cast argument second.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public final  class ErrorHandlerDelegate implements dh.e_2, dh.f_2 {
    public final MediaController owner;

    public ErrorHandlerDelegate(MediaController owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object param1) {
        MediaController.onOptionalUpdate(owner, (Optional) param1);
    }

    @Override
    public Object apply(Object param1) {
        return MediaController.onError(owner, (Throwable)param1);
    }
}
