package com.zenrolix.androidsdk.internal;

import java.util.Optional;

/**
 * Forwards a consumer and a function to MediaController. The error function's return value is
 * whatever MediaController.onError returns.
 */
public final  class ErrorHandlerDelegate implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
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
