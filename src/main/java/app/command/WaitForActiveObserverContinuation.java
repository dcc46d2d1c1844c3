/*
 * Holds the state of one suspended CommandLiveEvent.waitForActiveObserver call for its event. The
 * result field stores the value the call resumes with, label stores its progress, and
 * invokeSuspend feeds both back into that function.
 */
package app.command;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calnoto.consumer.presentation.shared.command.CommandLiveEvent", f = "CommandLiveEvent.kt", l = 49, m = "waitForActiveObserver")
public final class WaitForActiveObserverContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final CommandLiveEvent<Command> event;

    public WaitForActiveObserverContinuation(CommandLiveEvent<Command> event, Continuation<? super WaitForActiveObserverContinuation> continuation) {
        super((Continuation) continuation);
        this.event = event;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the high bit marks a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back in lets the function tell from label that it is resuming,
        // not starting a new call.
        return CommandLiveEvent.waitForActiveObserver(this.event, this);
    }
}
