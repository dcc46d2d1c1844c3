/*
 * Ties a CallActivity to two callbacks. Minimizing finishes the activity, and test delegates to
 * CallActivity.acceptsPair with the object cast to c_2.
 */
package com.zenrolix.widgets.call;

import l0.c_2;

import kg.d_2;

public final class CallMinimizeListener
implements d_2,
CallView.OnMinimizeListener {
    public final CallActivity activity;

    public CallMinimizeListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override
    public final void onMinimize() {
        this.activity.finish();
    }

    @Override
    public final boolean test(Object object) {
        return CallActivity.acceptsPair(this.activity, (c_2)object);
    }
}
