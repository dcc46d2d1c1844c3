/*
 * Tracks whether the app process is in the foreground, in the background or destroyed. It observes
 * the process lifecycle and pushes each transition into a replay subject that keeps only the
 * latest state. The constructor posts observer registration to the main looper, and a destroy
 * event posts the observer's removal the same way. Subscribers of getStates therefore see
 * transitions only once the posted registration has run.
 */
package com.zenrolix.androidsdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.ReplaySubject;

public class AppLifecycle implements LifecycleObserver {
    public enum AppState {
        IN_FOREGROUND,
        IN_BACKGROUND,
        DESTROYED
    }

    private final ReplaySubject<AppState> stateSubject;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppLifecycle() {
        // Size 1 means a late subscriber gets only the most recent state, and gets nothing until
        // the first lifecycle event arrives.
        stateSubject = ReplaySubject.createWithSize(1);
        addObserverOnMainThread();
    }

    private Lifecycle getLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    private void addObserver() {
        getLifecycle().addObserver(this);
    }

    private void removeObserver() {
        getLifecycle().removeObserver(this);
    }

    // Observer registration is done on the main thread
    private void addObserverOnMainThread() {
        mainHandler.post(() -> addObserver());
    }

    private void removeObserverOnMainThread() {
        mainHandler.post(() -> removeObserver());
    }

    public Observable<AppState> getStates() {
        return stateSubject;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroyed() {
        stateSubject.onNext(AppState.DESTROYED);
        removeObserverOnMainThread();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        stateSubject.onNext(AppState.IN_BACKGROUND);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        stateSubject.onNext(AppState.IN_FOREGROUND);
    }
}
