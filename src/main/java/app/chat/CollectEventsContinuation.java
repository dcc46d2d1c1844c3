/*
 * Holds the saved state of a suspended ChatAnalytics.collectEvents call: label and result outlive
 * the suspension. On resumption, invokeSuspend stores the incoming result, sets the sign bit of
 * label and calls collectEvents again with this same object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "com.calnoto.consumer.data.chat.ChatAnalytics",
        f = "ChatAnalytics.kt",
        l = {25},
        m = "collectEvents")
public final class CollectEventsContinuation extends ContinuationImpl {
    
    public final ChatAnalytics owner;
    public int label;
    public Object result;
    
    public CollectEventsContinuation(ChatAnalytics chatAnalytics, Continuation<Object> continuation) {
        super(continuation);
        this.owner = chatAnalytics;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the top bit and leaves the other bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return ChatAnalytics.collectEvents(this.owner, this);
    }
}
