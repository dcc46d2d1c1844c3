package com.talvario.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that only cares about the values; errors are logged.
 */
public abstract class OnNextObserver<T> implements Observer<T> {
    @Override
    public void onNext(T value) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        CLog.w("OnNextObserver", "onError " + e);
    }

    @Override
    public void onComplete() {
    }
}
