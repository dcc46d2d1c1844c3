/*
 * Defers a single static call on a stored target until the Runnable is run. The kind picks which
 * class's static method runs, and the target is cast to that class's type, so kind and target must
 * match.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.view.head.ChatHeadLayout;
import com.zenrolix.widgets.view.head.ChatHeadView;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here. A target of the wrong type fails with a ClassCastException only
     * when run() executes.
     */
    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 2 each have their own case, and any other value is treated as a ChatHeadView.
        switch (this.kind) {
            case 0:
                RequestCallback callback = (RequestCallback) this.target;
                Glia.p(callback);
                return;
            case 1:
                CallView callView = (CallView) this.target;
                CallView.A(callView);
                return;
            case 2:
                ChatHeadLayout layout = (ChatHeadLayout) this.target;
                ChatHeadLayout.c(layout);
                return;
            default:
                ChatHeadView view = (ChatHeadView) this.target;
                ChatHeadView.c(view);
                return;
        }
    }
}
