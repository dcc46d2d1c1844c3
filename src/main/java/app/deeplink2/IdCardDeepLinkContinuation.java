/*
 * Continuation object for the suspending getInitialIdCardAction of IdCardDeepLinkStarter. It keeps
 * the value it was resumed with, a state label and two saved locals. On resumption it re-enters
 * that method through its accessor, passing itself as the continuation so the method can read
 * label and result.
 */
package app.deeplink2;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import coroutines.Continuation;

@DebugMetadata(c = "com.calnoto.consumer.presentation.activity.deeplink.IdCardDeepLinkStarter", f = "IdCardDeepLinkStarter.kt", l = {90}, m = "getInitialIdCardAction")
public final class IdCardDeepLinkContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final IdCardDeepLinkStarter this$0;

    public IdCardDeepLinkContinuation(IdCardDeepLinkStarter idCardDeepLinkStarter, Continuation<? super IdCardDeepLinkContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = idCardDeepLinkStarter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the re-entered method can tell
        // a resume apart from a fresh call that happens to receive this object.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the link argument; on this resume path everything else travels in this
        // continuation's fields.
        return IdCardDeepLinkStarter.access$getInitialIdCardAction(this.this$0, null, this);
    }
}
