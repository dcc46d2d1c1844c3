/*
 * Runs one of three static callbacks on the object held in b, picked by the code in a: codes 0 and
 * 1 cast it to ChatView, and any other code casts it to ChatView$5.
 */
package com.zenrolix.widgets.chat;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b;

    public p_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ChatView.N((ChatView) this.b);
                return;
            case 1:
                ChatView.O((ChatView) this.b);
                return;
            default:
                ChatView$5.e((ChatView$5) this.b);
                return;
        }
    }
}
