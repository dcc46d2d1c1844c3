package com.zenrolix.widgets.chat;

import android.view.View;

/**
 * Passes the clicked view and the held ChatView to one of three static ChatView handlers: code 0
 * or 1 in a selects the first two, and every other code selects the last.
 */
public final class z_2 implements View.OnClickListener {
    public final int a;
    public final ChatView b;

    public z_2(ChatView chatView, int i) {
        this.a = i;
        this.b = chatView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                ChatView.A(this.b, view);
                return;
            case 1:
                ChatView.z(this.b, view);
                return;
            default:
                ChatView.G(this.b, view);
                return;
        }
    }
}
