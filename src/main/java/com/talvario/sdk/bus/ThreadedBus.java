/*
 * Otto bus that delivers every post on the main thread: a call from any other thread is queued to
 * a main-looper Handler, which re-enters post there.
 */
package com.talvario.sdk.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
public class ThreadedBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ThreadedBus.this.post(event);
                }
            });
        }
    }
}
