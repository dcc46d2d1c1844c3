package com.zenrolix.widgets.chat;

import android.view.View;

/**
 * Passes the clicked view and the held ChatView to one of two static ChatView handlers: code 0 in
 * a picks the first, and every other code picks the second.
 */
public final class x_2 implements View.OnClickListener {
    public final int a;
    public final ChatView b;

    public x_2(ChatView chatView, int i) {
        this.a = i;
        this.b = chatView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                ChatView.F(this.b, view);
                return;
            default:
                ChatView.p(this.b, view);
                return;
        }
    }
}
