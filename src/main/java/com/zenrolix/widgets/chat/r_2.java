/*
 * Runs one of two static two-argument calls picked by the code in a, casting the objects held in b
 * and c to the types that call expects.
 */
package com.zenrolix.widgets.chat;

import com.zenrolix.widgets.core.dialog.DialogsState;

import org.webrtc.EglRenderer;

public final class r_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ChatView.W((ChatView) this.b, (DialogsState) this.c);
                return;
            // Every code other than 0, not only 1, goes to the EglRenderer call.
            default:
                EglRenderer.a((EglRenderer) this.b, (Runnable) this.c);
                return;
        }
    }
}
