/*
 * Wraps one target object and an integer kind so that a single Runnable type can run one of eight
 * unrelated actions. run casts target to the type each kind expects and makes exactly one call on
 * it. Kinds 0 to 6 each have their own branch, and any other value is treated as a ByteBuffer for
 * YuvConverter. Only kind 3 catches failures; the other branches let exceptions leave run.
 */
package app.dispatch;

import tags.TagDeliveryTask;

import app.analytics.work.GalileoRepoImpl;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.widgets.view.head.ChatHeadLayout;
import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;

import logs.LogUtil;

import java.nio.ByteBuffer;

import runtime.Intrinsics;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.YuvConverter;

import support.ErrorReporter;

import tasks.LogHelper;

public final class TaskRunnable implements Runnable {

    /**
     * The target must match the type for its kind, or the cast in run throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
public final void run() {
        switch (kind) {
            case 0:
    Glia.v((RequestCallback) target);
    return;
            case 1:
    ((LogUtil.Listener) (TagDeliveryTask) target).notifyListener();
    return;
            case 2:
    ChatHeadLayout.d((ChatHeadLayout) target);
    return;
            case 3:
    LogHelper task = (LogHelper) target;
            // ThreadDeath is rethrown so thread stop is honoured; any other failure in execute
            // goes to ErrorReporter and run returns normally.
            try {
                task.execute();
            } catch (ThreadDeath death) {
                throw death;
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
            }
    return;
            case 4:
    GalileoRepoImpl repo = (GalileoRepoImpl) target;
    // Throws at once if repo is null, before flushEvents runs.
    Intrinsics.checkNotNullParameter(repo, "this$0");
    repo.flushEvents();
    return;
            case 5:
    CMTRepositoryImpl.invokeShutdownCmt((CMTRepositoryImpl) target);
    return;
            case 6:
    SurfaceTextureHelper.b((SurfaceTextureHelper) target);
    return;
            default:
    // Every kind not handled above lands here, so the target must be a ByteBuffer.
    YuvConverter.a((ByteBuffer) target);
        }
    }
}
