/*
 * Wraps an RxJava Observer so that its four callbacks can be delivered on the Android main thread.
 * Each callback first checks a static flag shared by the whole process. When the flag is off, the
 * call goes straight through on the caller's thread. When it is on, a call already on the main
 * looper runs directly, and any other call is posted to a Handler bound to the main looper. Posted
 * callbacks run later, in the order they were posted, after the emitting thread has moved on.
 */
package com.talvario.sdk.types;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public class AppServerResponseObserver<T extends AppServerResponse> implements Observer<T>
{
    /**
     * Static, so one call to setDeliverResultsOnMainThread changes delivery for every wrapper,
     * including ones already subscribed; it starts out as main-thread delivery.
     */
    private static boolean sShouldDeliverResultsOnMainThread = true;
    /**
     * Each instance builds its own handler on the main looper, so the wrapper can be constructed
     * on any thread while its posted runnables still run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public final Observer<T> responseObserver;

    public AppServerResponseObserver(Observer<T> observer)
    {
        responseObserver = observer;
    }

    /**
     * Takes effect from the next callback of any wrapper; runnables that were already posted still
     * run on the main thread.
     */
    public static void setDeliverResultsOnMainThread(boolean shouldDeliverResultsOnMainThread)
    {
        sShouldDeliverResultsOnMainThread = shouldDeliverResultsOnMainThread;
    }

    @Override
    public void onComplete()
    {
        // Comparing the current looper with the main looper is how the code tells whether it is
        // already on the main thread.
        if (!sShouldDeliverResultsOnMainThread)
        {
            responseObserver.onComplete();
        }
        else if (Looper.myLooper() == Looper.getMainLooper())
        {
            //Already on main thread so don't post
            responseObserver.onComplete();
        }
        else
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    responseObserver.onComplete();
                }
            });
        }
    }

    @Override
    public void onError(final Throwable e)
    {
        if (!sShouldDeliverResultsOnMainThread)
        {
            responseObserver.onError(e);
        }
        else if (Looper.myLooper() == Looper.getMainLooper())
        {
            //Already on main thread so don't post
            responseObserver.onError(e);
        }
        else
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    responseObserver.onError(e);
                }
            });
        }
    }

    @Override
    public void onSubscribe(final Disposable d)
    {
        if (!sShouldDeliverResultsOnMainThread)
        {
            responseObserver.onSubscribe(d);
        }
        else if (Looper.myLooper() == Looper.getMainLooper())
        {
            //Already on main thread so don't post
            responseObserver.onSubscribe(d);
        }
        else
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    responseObserver.onSubscribe(d);
                }
            });
        }
    }

    @Override
    public void onNext(final T value)
    {
        if (!sShouldDeliverResultsOnMainThread)
        {
            responseObserver.onNext(value);
        }
        else if (Looper.myLooper() == Looper.getMainLooper())
        {
            //Already on main thread so don't post
            responseObserver.onNext(value);
        }
        else
        {
            // The anonymous Runnable captures value, which is why the parameter is final; the same
            // holds for e and d in the other callbacks.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    responseObserver.onNext(value);
                }
            });
        }
    }
}
