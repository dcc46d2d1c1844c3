/*
 * Runs one of three actions picked by the code in a: a static ChatView call, a controller action
 * dispatched through a ChatStateHolder's own dispatcher, or a static CMTRepositoryImpl call.
 */
package com.zenrolix.widgets.chat;

import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;

public final class q_2 implements Runnable {
    public final int a;
    public final Object b;

    public q_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ChatView.M((ChatView) this.b);
                return;
            case 1:
                chatstate.ChatStateHolder chatStateHolder = (chatstate.ChatStateHolder) this.b;
                // The holder is both the dispatch target and the argument of the action it
                // dispatches.
                chatStateHolder.dispatcher.dispatch(new com.zenrolix.widgets.chat.controller.a_2(chatStateHolder));
                return;
            default:
                CMTRepositoryImpl.invokeDeRegisterAccount((CMTRepositoryImpl) this.b);
                return;
        }
    }
}
