/*
 * Holds the inputs for a Glia engagement call and runs that call when an RxJava Consumer receives
 * a Boolean. The two constructors choose between queueing for an engagement and requesting one.
 * They differ only in parameter order and in the type of callback they accept, and each fixes the
 * kind that accept dispatches on.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.comms.EngagementOptions;


import java.util.function.Consumer;

public final class GliaEngagementAction implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;
    /**
     * This holds either a java.util.function.Consumer (kind 0) or a RequestCallback (kind 1), and
     * accept casts it back according to the kind.
     */
    public final Object callback;
    public final String queueId;
    public final VisitorContext visitorContext;
    public final Engagement.MediaType mediaType;
    public final EngagementOptions engagementOptions;

    /**
     * The media type comes before the visitor context here. This constructor is the queueing
     * variant, kind 0.
     */
    public GliaEngagementAction(String queueId, Engagement.MediaType mediaType, VisitorContext visitorContext, EngagementOptions engagementOptions, Consumer callback) {
        this.kind = 0;
        this.queueId = queueId;
        this.mediaType = mediaType;
        this.visitorContext = visitorContext;
        this.engagementOptions = engagementOptions;
        this.callback = callback;
    }

    @Override // functions.Consumer2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // The Boolean received is passed unchanged as the last argument, so a null value
                // reaches the Glia call as null.
                Glia.queueForEngagementWithPermission(this.queueId, this.mediaType, this.visitorContext, this.engagementOptions, (Consumer) this.callback, bool);
                return;
            default:
                Glia.requestEngagementWithPermission(this.queueId, this.visitorContext, this.mediaType, this.engagementOptions, (RequestCallback) this.callback, (Boolean) obj);
                return;
        }
    }

    /**
     * The visitor context comes before the media type here. This constructor sets kind 1, the
     * direct engagement request.
     */
    public GliaEngagementAction(String queueId, VisitorContext visitorContext, Engagement.MediaType mediaType, EngagementOptions engagementOptions, RequestCallback callback) {
        this.kind = 1;
        this.queueId = queueId;
        this.visitorContext = visitorContext;
        this.mediaType = mediaType;
        this.engagementOptions = engagementOptions;
        this.callback = callback;
    }
}
