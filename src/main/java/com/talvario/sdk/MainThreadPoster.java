/*
 * Base class for RemoteAction handlers whose post method queues work on the main thread through
 * one Handler bound to the main Looper.
 */
package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

abstract class MainThreadPoster {
    /**
     * Static, so every subclass instance posts through this same Handler, created when the class
     * first loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadPoster() {}

    public abstract void handleAction(RemoteAction action);

    public void post(Runnable runnable) { mainHandler.post(runnable); }
}
