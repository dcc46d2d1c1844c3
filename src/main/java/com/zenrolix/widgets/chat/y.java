package com.zenrolix.widgets.chat;

import android.view.View;

/**
 * Forwards a click, with the held ChatView, to one of three static ChatView handlers chosen by the
 * code in a: codes 0 and 1 pick the first two, and any other code picks the third.
 */
public final class y implements View.OnClickListener {
    public final int a;
    public final ChatView b;

    public y(ChatView chatView, int i) {
        this.a = i;
        this.b = chatView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                ChatView.E(this.b, view);
                return;
            case 1:
                ChatView.w(this.b, view);
                return;
            default:
                ChatView.R(this.b, view);
                return;
        }
    }
}
