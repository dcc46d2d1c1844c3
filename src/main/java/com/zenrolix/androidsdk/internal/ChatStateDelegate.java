/*
 * Forwards four callback interfaces to static handlers on one MediaController: the two-argument
 * boolean check goes to arePairsEqual, accept to onScreenSharingSession, the two-argument apply to
 * mergeOptionals and test to shouldHandle.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public final  class ChatStateDelegate implements dh.b_2, dh.e_2, dh.c_2, dh.g_2 {
    /**
     * Passed as the first argument to every handler.
     */
    public final MediaController owner;

    public ChatStateDelegate(MediaController owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(Object param1, Object param2) {
        return MediaController.arePairsEqual(owner, (l0.c_2)param1, (l0.c_2)param2);
    }

    @Override
    public void accept(Object param1) {
        MediaController.onScreenSharingSession(owner, (ScreenSharingSession) param1);
    }

    @Override
    public Object apply(Object param1, Object param2) {
        return MediaController.mergeOptionals(owner, (Optional) param1, (Optional) param2);
    }

    @Override
    public boolean test(Object param1) {
        return MediaController.shouldHandle(owner, (mi.n_2)param1);
    }
}
