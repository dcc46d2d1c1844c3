/*
 * Routes a dialog cancellation to one of three static handlers picked by the code in a, casting
 * the stored object b to ChatView for codes 0 and 1 and to CallView for any other code.
 */
package com.zenrolix.widgets.chat;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolix.widgets.call.CallView;

public final class o implements DialogInterface.OnCancelListener {
    public final int a;
    public final Object b;

    /**
     * Although the parameter is typed ConstraintLayout, onCancel casts it to ChatView or CallView,
     * so the object passed must match the branch its code selects.
     */
    public o(ConstraintLayout binding, int i) {
        this.a = i;
        this.b = binding;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.a) {
            case 0:
                ChatView.b((ChatView) this.b, dialogInterface);
                return;
            case 1:
                ChatView.v((ChatView) this.b, dialogInterface);
                return;
            // Every code other than 0 or 1, such as 2 or -1, ends up here.
            default:
                CallView.T((CallView) this.b, dialogInterface);
                return;
        }
    }
}
