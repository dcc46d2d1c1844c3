package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The trick of this class is that it doesn't have any strong references to the Activities. It only
 * keeps {@link WeakReference<Activity> weak references} for the resumed ones and notifies
 * subscribers about their state.
 */
public class ActivityTracker {
    /**
     * Replays only the latest resumed activity, so a new subscriber gets the current one at once.
     */
    private final io.reactivex.rxjava3.subjects.ReplaySubject<WeakReference<Activity>> resumedActivities
            = io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1);

    public ActivityTracker(Application application) {
        application.registerActivityLifecycleCallbacks(createCallbacks());
    }

    /**
     * Observe resumed {@link Activity}.
     * @return an observable that emits the {@link Activity activities} as soon as they are
     * resumed.
     */
    public io.reactivex.rxjava3.core.Observable<Activity> activityStream() {
        return resumedActivities.switchMap(ActivityTracker::getActivityOrEmpty);
    }

    /**
     * Cleared or destroyed activities resolve to empty, so the stream never emits a dead Activity.
     */
    private static io.reactivex.rxjava3.core.ObservableSource resolveActivity(WeakReference<Activity> ref) {
        Activity activity = ref.get();
        return activity == null || activity.isDestroyed()
                ? io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE
                : new io.reactivex.rxjava3.internal.operators.observable.ObservableJust<>(activity);
    }

    public static io.reactivex.rxjava3.core.ObservableSource getActivityOrEmpty(WeakReference<Activity> ref) {
        return resolveActivity(ref);
    }

    private Application.ActivityLifecycleCallbacks createCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume is tracked. Pausing or destroying an activity does not clear the
                // replayed entry; it is filtered out when read instead.
                resumedActivities.onNext(new WeakReference<>(activity));
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        };
    }
}
