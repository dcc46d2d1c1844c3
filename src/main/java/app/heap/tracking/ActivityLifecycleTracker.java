/*
 * Converts activity lifecycle callbacks into LifecycleEvent objects that carry the activity and
 * passes them to onLifecycleEvent. Every callback calls activityMonitor.a() before it builds any
 * event. Every callback wraps its work in a try that rethrows ThreadDeath and reports any other
 * Throwable. Stopping goes through dispatchActivityStopped, which may send an extra configuration
 * event first. Saving instance state only touches the monitor.
 */
package app.heap.tracking;

import analytics.ErrorReporter;
import analytics.LifecycleEvent;
import analytics.LifecycleListener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Turns activity lifecycle callbacks into lifecycle events, touching the
 * monitor first on each callback. Errors other than {@link ThreadDeath}
 * are reported instead of thrown.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, LifecycleListener {
    public final com.heapanalytics.android.internal.l_2 activityMonitor;

    public ActivityLifecycleTracker(com.heapanalytics.android.internal.l_2 activityMonitor) {
        this.activityMonitor = activityMonitor;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            this.activityMonitor.a();
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_PAUSED);
            lifecycleEvent.activity = activity;
            onLifecycleEvent(lifecycleEvent);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            this.activityMonitor.a();
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_CREATED);
            lifecycleEvent.activity = activity;
            onLifecycleEvent(lifecycleEvent);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            this.activityMonitor.a();
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_DESTROYED);
            lifecycleEvent.activity = activity;
            onLifecycleEvent(lifecycleEvent);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            this.activityMonitor.a();
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_RESUMED);
            lifecycleEvent.activity = activity;
            onLifecycleEvent(lifecycleEvent);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Unlike the other callbacks, the work lives in a separate public method, and the try
            // here is the only thing that keeps its errors from escaping this callback.
            dispatchActivityStopped(activity);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    /**
     * Has no try of its own, so a caller that invokes it directly gets any exception thrown by the
     * monitor, by the activity or by onLifecycleEvent.
     */
    public final void dispatchActivityStopped(Activity activity) {
        this.activityMonitor.a();
        // During a configuration change such as a rotation the activity is stopped and then
        // created again. CONFIGURATION_CHANGE_STARTED is sent before ACTIVITY_STOPPED so listeners
        // see it first, and unlike the other events it carries no activity.
        if (activity.isChangingConfigurations()) {
            onLifecycleEvent(new LifecycleEvent(LifecycleEvent.EventKind.CONFIGURATION_CHANGE_STARTED));
        }
        LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_STOPPED);
        lifecycleEvent.activity = activity;
        onLifecycleEvent(lifecycleEvent);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            this.activityMonitor.a();
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_STARTED);
            lifecycleEvent.activity = activity;
            onLifecycleEvent(lifecycleEvent);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }

    /**
     * Touches only the monitor: no event is built for saving state, and the bundle is never read.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            this.activityMonitor.a();
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable error) {
            ErrorReporter.report(error);
        }
    }
}
