/*
 * Provides two shared Consumer singletons. One ends a given engagement at once, and the other logs
 * a failed chat visitor-info update to the app logger. Both are stateless apart from their kind,
 * so the shared instances can be reused freely.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.calnoto.consumer.data.logging.LOG;

import java.util.function.Consumer;

public final class EngagementLogConsumer implements Consumer {
    public static final EngagementLogConsumer engagementConsumer = new EngagementLogConsumer(0);
    public static final EngagementLogConsumer errorConsumer = new EngagementLogConsumer(1);
    public final int kind;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Engagement engagement = (Engagement) obj;
                Glia.endEngagementNow(engagement);
                return;
            default:
                // A null exception is treated as success and logs nothing, while a non-null one is
                // logged at error level with its toString text appended.
                GliaException gliaException = (GliaException) obj;
                if (gliaException != null) {
                    LOG.INSTANCE.getApp().e("Failed to update chat visitor info: " + gliaException);
                    return;
                }
                return;
        }
    }

    /**
     * Callers use the two static instances. Kind 0 ends the engagement, and any other value
     * behaves like the error logger.
     */
    public EngagementLogConsumer(int i) {
        this.kind = i;
    }
}
