package com.zenrolix.widgets.chat;

import android.view.View;

/**
 * Forwards a click, together with the held ChatView, to one of two static ChatView handlers picked
 * by the code in a: code 0 selects the first, and any other code selects the second.
 */
public final class w_2 implements View.OnClickListener {
    public final int a;
    public final ChatView b;

    public w_2(ChatView chatView, int i) {
        this.a = i;
        this.b = chatView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                ChatView.t(this.b, view);
                return;
            default:
                ChatView.r(this.b, view);
                return;
        }
    }
}
