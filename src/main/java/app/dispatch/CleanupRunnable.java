/*
 * Defers a single static call on a stored target until the Runnable is run, choosing among six
 * target types by kind. The SDK callback, call and chat-head views, the trip repository and two
 * WebRTC renderers each get their own case. The target is cast inside run(), so the kind must
 * match the object passed in.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.view.head.ChatHeadView;
import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;

import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;

public final class CleanupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target type is not checked at construction. A mismatched kind and target shows up as a
     * ClassCastException on the thread that runs this.
     */
    public CleanupRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestCallback callback = (RequestCallback) this.target;
                Glia.k(callback);
                return;
            case 1:
                CallView callView = (CallView) this.target;
                CallView.r(callView);
                return;
            case 2:
                ChatHeadView view = (ChatHeadView) this.target;
                ChatHeadView.e(view);
                return;
            case 3:
                CMTRepositoryImpl cMTRepositoryImpl = (CMTRepositoryImpl) this.target;
                // The repository is passed to invokePullTrips as an explicit argument rather than
                // used as the receiver.
                CMTRepositoryImpl.invokePullTrips(cMTRepositoryImpl);
                return;
            case 4:
                EglRenderer eglRenderer = (EglRenderer) this.target;
                EglRenderer.e(eglRenderer);
                return;
            // Any kind other than 0 to 4, including a negative one, is treated as a
            // VideoFileRenderer target.
            default:
                VideoFileRenderer videoFileRenderer = (VideoFileRenderer) this.target;
                VideoFileRenderer.a(videoFileRenderer);
                return;
        }
    }
}
